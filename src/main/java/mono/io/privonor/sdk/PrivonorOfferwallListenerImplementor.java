/*
 * Relays offerwall opened and closed events, each carrying a string, from Java into managed code
 * via the Mono for Android runtime. Class loading registers the native method table, and the
 * constructor activates the managed peer for direct instances of this class.
 */
package mono.io.privonor.sdk;

/**
 * Listener to get triggered by a change in visibility
 */
public class PrivonorOfferwallListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorOfferwallListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Both entries use signature (Ljava/lang/String;)V, one String argument and no return
		// value.
		__md_methods = 
			"n_onOfferwallClosed:(Ljava/lang/String;)V:GetOnOfferwallClosed_Ljava_lang_String_Handler:IO.Privonor.Sdk.IPrivonorOfferwallListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onOfferwallOpened:(Ljava/lang/String;)V:GetOnOfferwallOpened_Ljava_lang_String_Handler:IO.Privonor.Sdk.IPrivonorOfferwallListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("IO.Privonor.Sdk.IPrivonorOfferwallListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorOfferwallListenerImplementor.class, __md_methods);
	}


	public PrivonorOfferwallListenerImplementor ()
	{
		super ();
		// Exact-class check keeps subclasses from activating through this constructor.
		if (getClass () == PrivonorOfferwallListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.IPrivonorOfferwallListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	public void onOfferwallClosed (java.lang.String offerwall)
	{
		n_onOfferwallClosed (offerwall);
	}

	private native void n_onOfferwallClosed (java.lang.String offerwall);


	public void onOfferwallOpened (java.lang.String offerwall)
	{
		n_onOfferwallOpened (offerwall);
	}

	private native void n_onOfferwallOpened (java.lang.String offerwall);

	/**
	 * Strong references held for the managed peer; clearing empties the list but keeps it
	 * allocated.
	 */
	private java.util.ArrayList refList;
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
