/*
 * One Robolectric test runs all of the app's components and listener callbacks in a single pass
 * and prints each message the runtime logged under its tag, without asserting anything. Activities
 * are built and changed first. Next, broadcasts, the geofence service and the registration task
 * are delivered by idling loopers. Last, the push service and every listener callback are called
 * directly.
 */
import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import elrivan.GeoSpotServiceRegistrationCompleted;
import elrivan.GeoSpotTriggerService;
import elrivan.PrivonorInitialisationListener;
import elrivan.PushMessagingService;
import io.privonor.sdk.*;
import mono.io.privonor.sdk.*;
import teldavio.MainActivity;
import teldavio.WebAuthenticationCallbackActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (Robolectric is the host here) and prints what the Mono runtime's
 * stand-in logged: each activation and each callback forwarded to the managed side.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start () throws Exception
	{
		Application app = RuntimeEnvironment.getApplication ();

		// setup takes the activity through create, start and resume before it is turned to
		// landscape.
		ActivityController<MainActivity> main = Robolectric.buildActivity (MainActivity.class).setup ();
		// A copy, so the application's own configuration is not changed.
		Configuration landscape = new Configuration (app.getResources ().getConfiguration ());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		main.configurationChange (landscape);
		// Request code 1 with PERMISSION_GRANTED for fine location, handed straight to the
		// activity.
		main.get ().onRequestPermissionsResult (1, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new int[] { PackageManager.PERMISSION_GRANTED });

		// Starts the callback activity from a VIEW intent whose data is a callback URI.
		Robolectric.buildActivity (WebAuthenticationCallbackActivity.class,
				new Intent (Intent.ACTION_VIEW, Uri.parse ("com.example.app://callback#access_token=abc"))).setup ();

		// setPackage keeps both broadcasts to this app's receivers; they run only once the main
		// looper is idled.
		app.sendBroadcast (new Intent (AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage (app.getPackageName ())
				.putExtra (AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 1, 2 }));
		app.sendBroadcast (new Intent (Intent.ACTION_BOOT_COMPLETED).setPackage (app.getPackageName ()));
		shadowOf (Looper.getMainLooper ()).idle ();

		Robolectric.buildService (GeoSpotTriggerService.class, new Intent (app, GeoSpotTriggerService.class)
				.putExtra ("geofence", "home")).create ().startCommand (0, 1);
		// Idling every looper, not only main, runs whatever the service queued on any of them.
		for (Looper looper : ShadowLooper.getAllLoopers ())
			shadowOf (looper).idle ();

		// The task is already complete, but its listener runs through the main-thread executor, so
		// the main looper must be idled afterwards.
		Tasks.forResult ("registered").addOnCompleteListener (new GeoSpotServiceRegistrationCompleted ());
		shadowOf (Looper.getMainLooper ()).idle ();

		PushMessagingService push = Robolectric.setupService (PushMessagingService.class);
		push.onNewToken ("token-1");
		// google.message_id gives the RemoteMessage its message id; title is plain data.
		Bundle message = new Bundle ();
		message.putString ("google.message_id", "m-1");
		message.putString ("title", "Hello");
		push.onMessageReceived (new RemoteMessage (message));

		// The single-type import of the elrivan listener wins over the wildcard imports, so this
		// is the app's own class. Each listener then has its success and error callbacks called
		// once.
		PrivonorInitialisationListener initialisation = new PrivonorInitialisationListener ();
		initialisation.onInitialisationFinished ();
		initialisation.onInitialisationError (new Exception ("offline"));
		PrivonorInitialisationListenerImplementor initialisationImplementor = new PrivonorInitialisationListenerImplementor ();
		initialisationImplementor.onInitialisationFinished ();
		initialisationImplementor.onInitialisationError (new Exception ("offline"));
		PrivonorCampaignListenerImplementor campaign = new PrivonorCampaignListenerImplementor ();
		campaign.onCampaignsReceived (new PrivonorCampaignResponse ());
		campaign.onCampaignsReceivedError (new PrivonorCampaignResponseError ());
		PrivonorOfferwallListenerImplementor offerwall = new PrivonorOfferwallListenerImplementor ();
		offerwall.onOfferwallOpened ("main");
		offerwall.onOfferwallClosed ("main");
		PrivonorPayoutListenerImplementor payout = new PrivonorPayoutListenerImplementor ();
		payout.onPayoutExecuted (250);
		payout.onPayoutError (new PrivonorPayoutError ());
		PrivonorRewardListenerImplementor reward = new PrivonorRewardListenerImplementor ();
		reward.onUserReceivesReward (new PrivonorRewardResponse ());
		reward.onUserReceivesRewardError (new PrivonorRewardResponseError ());
		PrivonorPartnerApp_ClickListenerImplementor click = new PrivonorPartnerApp_ClickListenerImplementor ();
		click.onAlreadyClicking ();
		click.onError ();
		click.onFinished ();
		PrivonorPartnerApp_ViewListenerImplementor view = new PrivonorPartnerApp_ViewListenerImplementor ();
		view.onAlreadyViewing ();
		view.onError ();
		view.onFinished ();

		// Only messages under the runtime's tag are printed, in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag (mono.android.Runtime.TAG))
			System.out.println (item.msg);
	}
}
