/*
 * Robolectric tests start each app component and each SDK listener implementor the way Android or
 * the SDK would. They then check the entries the runtime logs under its tag: an activate line with
 * the managed type name, and an invoke line per forwarded callback naming the type, the handler
 * and the printed arguments. The tests share only the log() and idle() helpers and Robolectric's
 * per-test application.
 */
package app;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.stream.Collectors;

import elrivan.GeoSpotServiceRegistrationCompleted;
import elrivan.GeoSpotTriggerService;
import elrivan.PrivonorInitialisationListener;
import elrivan.PushMessagingService;
import io.privonor.sdk.*;
import mono.io.privonor.sdk.*;
import teldavio.MainActivity;
import teldavio.WebAuthenticationCallbackActivity;
import valvimex.BootReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each component of the app, as Android starts it, reaches its managed type through the Mono runtime. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Suffixes the log puts after a managed type name: APP for the app's own components, SDK for
	 * the listener implementors.
	 */
	private static final String APP = ", Marketagent.App.Android";
	private static final String SDK = ", Marketagent.App.Android.PrivoNor";

	private final Application app = RuntimeEnvironment.getApplication ();

	/**
	 * Joins every message under the runtime's tag with newlines and adds one at the end, so each
	 * entry, the last included, ends in \n. Assertions can then use \n as an entry boundary; two
	 * entries a and b read "a\nb\n".
	 */
	private static String log ()
	{
		return ShadowLog.getLogsForTag (mono.android.Runtime.TAG).stream ().map (item -> item.msg).collect (Collectors.joining ("\n")) + "\n";
	}

	/**
	 * Runs what is queued on every looper, not only the main one, since broadcasts, service work
	 * and task listeners are delivered through looper queues.
	 */
	private static void idle ()
	{
		for (Looper looper : ShadowLooper.getAllLoopers ())
			shadowOf (looper).idle ();
	}

	/**
	 * Builds the activity, turns it to landscape, then hands it a permission result, and checks
	 * each step reaches the managed type.
	 */
	@Test
	public void a1_startForwardsTheMainActivitysCallbacks ()
	{
		ActivityController<MainActivity> main = Robolectric.buildActivity (MainActivity.class).setup ();
		// A copy, so the application's own configuration object is left as it is.
		Configuration landscape = new Configuration (app.getResources ().getConfiguration ());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		main.configurationChange (landscape);
		// Request code 7 and grant result 0 (PERMISSION_GRANTED) must show up as [7,
		// [android.permission.CAMERA], [0]] in the last entry.
		main.get ().onRequestPermissionsResult (7, new String[] { "android.permission.CAMERA" }, new int[] { 0 });

		String type = "Marketagent.App.Droid.MainActivity" + APP;
		// The first entry must be the application's context line, which holds only if the log
		// starts empty for this test.
		assertTrue (log ().startsWith ("context torlalio.MainApplication\n"));
		// Activation, then onCreate with a null Bundle, then onResume, as adjacent entries.
		assertTrue (log ().contains ("activate " + type + " () []\n"
				+ "invoke " + type + " GetOnCreate_Landroid_os_Bundle_Handler [null]\n"
				+ "invoke " + type + " GetOnResumeHandler []\n"));
		assertTrue (log ().contains ("invoke " + type + " GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler [{"));
		// The configuration's printed form carries " land " for landscape; this shows the new
		// orientation reached the managed side.
		assertTrue (log ().contains (" land "));
		assertTrue (log ().endsWith ("invoke " + type + " GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler [7, [android.permission.CAMERA], [0]]\n"));
	}

	/**
	 * The activity must keep the VIEW intent's URI as its data and activate its managed type.
	 */
	@Test
	public void a2_webSignInCallbackActivates ()
	{
		Uri callback = Uri.parse ("com.example.app://callback#access_token=abc");
		WebAuthenticationCallbackActivity activity = Robolectric.buildActivity (WebAuthenticationCallbackActivity.class,
				new Intent (Intent.ACTION_VIEW, callback)).setup ().get ();

		assertEquals (callback, activity.getIntent ().getData ());
		assertTrue (log ().contains ("activate Marketagent.App.Droid.WebAuthenticationCallbackActivity" + APP + " () []\n"));
	}

	@Test
	public void a3_widgetUpdateReachesOnReceiveThenOnUpdate ()
	{
		// setPackage keeps the broadcast to this app's receivers; ids 4 and 9 must come back
		// printed as [4, 9].
		app.sendBroadcast (new Intent (AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage (app.getPackageName ())
				.putExtra (AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 4, 9 }));
		// Broadcast delivery is queued, so nothing reaches the receiver until the loopers run.
		idle ();

		String type = "Marketagent.App.Droid.AppWidget" + APP;
		String log = log ();
		// indexOf gives -1 when absent. receive >= 0 and update > receive together prove onReceive
		// was logged and onUpdate after it: receive 120 with update 340 passes, update -1 fails.
		int receive = log.indexOf ("invoke " + type + " GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler [");
		int update = log.indexOf ("invoke " + type + " GetOnUpdate_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_arrayIHandler [");
		assertTrue (receive >= 0 && update > receive);
		// Searching from update checks the onUpdate entry's own arguments: an AppWidgetManager in
		// its default printed form, then the ids array last.
		assertTrue (log.substring (update).contains ("AppWidgetManager@") && log.substring (update).contains (", [4, 9]]"));
	}

	@Test
	public void a4_bootCompletedReachesTheBootReceiver ()
	{
		app.sendBroadcast (new Intent (Intent.ACTION_BOOT_COMPLETED).setPackage (app.getPackageName ()));
		idle ();

		assertTrue (log ().contains ("invoke Marketagent.App.Droid.Code.Receiver.BootReceiver" + APP
				+ " GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler ["));
		// The intent's printed form carries its action, which ties the entry to the boot
		// broadcast.
		assertTrue (log ().contains ("act=android.intent.action.BOOT_COMPLETED"));
	}

	@Test
	public void a5_geofenceTriggerReachesOnHandleIntent ()
	{
		// startCommand(0, 1) means no flags and start id 1; the extra makes the intent print "(has
		// extras)".
		Robolectric.buildService (GeoSpotTriggerService.class, new Intent (app, GeoSpotTriggerService.class).putExtra ("spot", "home"))
				.create ().startCommand (0, 1);
		// idle() runs whatever startCommand queued, on any looper.
		idle ();

		String type = "Marketagent.App.Droid.Code.Services.GeoSpotTriggerService" + APP;
		assertTrue (log ().contains ("activate " + type + " () []\n"
				+ "invoke " + type + " GetOnHandleIntent_Landroid_content_Intent_Handler [Intent { cmp=com.example.app/elrivan.GeoSpotTriggerService (has extras) }]\n"));
	}

	@Test
	public void a6_completedRegistrationTaskReachesOnComplete ()
	{
		// Tasks.forResult gives a task that is already finished, yet the listener still runs
		// through the main-thread executor, so it is logged only after idle().
		Tasks.forResult ("registered").addOnCompleteListener (new GeoSpotServiceRegistrationCompleted ());
		idle ();

		// Only the package of the task's class is matched, since the rest of its printed name is
		// not fixed here.
		assertTrue (log ().contains ("invoke Marketagent.App.Droid.Code.Services.GeoSpotServiceRegistrationCompleted" + APP
				+ " GetOnComplete_Lcom_google_android_gms_tasks_Task_Handler [com.google.android.gms.tasks."));
	}

	@Test
	public void a7_pushServiceForwardsTokenAndMessage ()
	{
		// setupService creates the service; the token and message are then passed by calling its
		// callbacks directly.
		PushMessagingService push = Robolectric.setupService (PushMessagingService.class);
		push.onNewToken ("token-1");
		Bundle message = new Bundle ();
		message.putString ("google.message_id", "m-1");
		RemoteMessage remoteMessage = new RemoteMessage (message);
		push.onMessageReceived (remoteMessage);

		String type = "Marketagent.App.Droid.Code.Services.PushMessagingService" + APP;
		// endsWith over both entries proves the token came before the message and nothing was
		// logged after; the message's expected text is its own toString.
		assertTrue (log ().endsWith ("invoke " + type + " GetOnNewToken_Ljava_lang_String_Handler [token-1]\n"
				+ "invoke " + type + " GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler [" + remoteMessage + "]\n"));
	}

	/**
	 * Calls one callback on each listener and expects exactly one invoke entry per call.
	 */
	@Test
	public void a8_sdkListenersForwardEachCallback ()
	{
		Exception failure = new Exception ("offline");
		// The single-type import of the elrivan listener wins over the wildcard imports, so this
		// is the app's listener, logged under an APP type.
		new PrivonorInitialisationListener ().onInitialisationError (failure);
		new PrivonorInitialisationListenerImplementor ().onInitialisationFinished ();
		new PrivonorCampaignListenerImplementor ().onCampaignsReceivedError (new PrivonorCampaignResponseError ());
		new PrivonorOfferwallListenerImplementor ().onOfferwallClosed ("wall");
		new PrivonorPayoutListenerImplementor ().onPayoutExecuted (250);
		new PrivonorRewardListenerImplementor ().onUserReceivesReward (new PrivonorRewardResponse ());
		new PrivonorPartnerApp_ClickListenerImplementor ().onAlreadyClicking ();
		new PrivonorPartnerApp_ViewListenerImplementor ().onFinished ();

		String log = log ();
		assertTrue (log.contains ("invoke Marketagent.App.Droid.Code.Services.PrivonorInitialisationListener" + APP
				+ " GetOnInitialisationError_Ljava_lang_Exception_Handler [java.lang.Exception: offline]\n"));
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.IPrivonorInitialisationListenerImplementor" + SDK + " GetOnInitialisationFinishedHandler []\n"));
		// The response classes print as class name, @ and a hash, so only the part up to @ is
		// matched.
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.IPrivonorCampaignListenerImplementor" + SDK + " GetOnCampaignsReceivedError_Lio_privonor_sdk_PrivonorCampaignResponseError_Handler [io.privonor.sdk.PrivonorCampaignResponseError@"));
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.IPrivonorOfferwallListenerImplementor" + SDK + " GetOnOfferwallClosed_Ljava_lang_String_Handler [wall]\n"));
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.IPrivonorPayoutListenerImplementor" + SDK + " GetOnPayoutExecuted_IHandler [250]\n"));
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.IPrivonorRewardListenerImplementor" + SDK + " GetOnUserReceivesReward_Lio_privonor_sdk_PrivonorRewardResponse_Handler [io.privonor.sdk.PrivonorRewardResponse@"));
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.PrivonorPartnerApp+IClickListenerImplementor" + SDK + " GetOnAlreadyClickingHandler []\n"));
		assertTrue (log.contains ("invoke IO.Privonor.Sdk.PrivonorPartnerApp+IViewListenerImplementor" + SDK + " GetOnFinishedHandler []\n"));
		// Counts "invoke " occurrences: split with limit -1 keeps trailing empty parts, so n
		// matches give n + 1 parts. "x invoke a invoke b" gives 3 parts, hence 2, and the eight
		// calls must give exactly eight.
		assertEquals (8, log.split ("invoke ", -1).length - 1);
	}

	/**
	 * A subclass, so the receiver can be tried on an object whose class is not exactly
	 * BootReceiver.
	 */
	static class LateBootReceiver extends BootReceiver {
	}

	@Test
	public void onlyTheExactClassActivatesItsManagedType ()
	{
		// Drops what app start logged, so any activate line can only come from this test's own
		// calls.
		ShadowLog.clear ();
		// Building the subclass logs no activate line, yet its onReceive is still forwarded,
		// ending with the intent printed as Intent { act=late }.
		new LateBootReceiver ().onReceive (app, new Intent ("late"));
		assertFalse (log ().contains ("activate "));
		assertTrue (log ().endsWith ("Intent { act=late }]\n"));

		// Building BootReceiver itself is what logs the activation.
		new BootReceiver ();
		assertTrue (log ().endsWith ("activate Marketagent.App.Droid.Code.Receiver.BootReceiver" + APP + " () []\n"));
	}
}
