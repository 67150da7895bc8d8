/*
 * Broadcast receiver whose handling is done in native code through the Mono Android runtime. The
 * static block registers this class with the onReceive signature, the constructor activates the
 * managed peer, and onReceive forwards each broadcast to the native n_onReceive.
 */
package valvimex;

public class BootReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.Code.Receiver.BootReceiver, Marketagent.App.Android", BootReceiver.class, __md_methods);
	}


	public BootReceiver ()
	{
		super ();
		// The class check skips activation for subclasses, so only a direct BootReceiver instance
		// triggers TypeManager.Activate here.
		if (getClass () == BootReceiver.class)
			mono.android.TypeManager.Activate ("Marketagent.App.Droid.Code.Receiver.BootReceiver, Marketagent.App.Android", "", this, new java.lang.Object[] {  });
	}


	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);

	private java.util.ArrayList refList;
	/**
	 * The list is created on first add and holds references until monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
