/*
 * Bridges a Google Play Services task-completion callback into the managed runtime. The static
 * block registers the class together with its native method table, and a constructor activates the
 * matching managed peer. onComplete then forwards each finished Task to the native n_onComplete.
 * The reference list keeps objects reachable from this Java peer until the runtime clears it.
 */
package elrivan;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GeoSpotServiceRegistrationCompleted
	implements
		IGCUserPeer,
		OnCompleteListener
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives the native method name, its JNI signature and its
		// handler getter, then the invoker type and assembly for interface methods; the trailing
		// empty string closes the list.
		__md_methods = 
			"n_onComplete:(Lcom/google/android/gms/tasks/Task;)V:GetOnComplete_Lcom_google_android_gms_tasks_Task_Handler:Android.Gms.Tasks.IOnCompleteListenerInvoker, Xamarin.GooglePlayServices.Tasks\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.Code.Services.GeoSpotServiceRegistrationCompleted, Marketagent.App.Android", GeoSpotServiceRegistrationCompleted.class, __md_methods);
	}


	public GeoSpotServiceRegistrationCompleted ()
	{
		super ();
		if (getClass () == GeoSpotServiceRegistrationCompleted.class)
			TypeManager.Activate ("Marketagent.App.Droid.Code.Services.GeoSpotServiceRegistrationCompleted, Marketagent.App.Android", "", this, new Object[] {  });
	}


	public GeoSpotServiceRegistrationCompleted (int value)
	{
		super ();
		if (getClass () == GeoSpotServiceRegistrationCompleted.class)
			TypeManager.Activate ("Marketagent.App.Droid.Code.Services.GeoSpotServiceRegistrationCompleted, Marketagent.App.Android", "System.Int32, mscorlib", this, new Object[] { value });
	}


	@Override
	public void onComplete (Task task)
	{
		n_onComplete (task);
	}

	private native void n_onComplete (Task task);

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
