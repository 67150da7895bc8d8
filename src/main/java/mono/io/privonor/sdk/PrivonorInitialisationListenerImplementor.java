/*
 * Forwards initialisation success and failure callbacks to managed code through the Mono for
 * Android runtime. The static block registers the two native methods, construction activates the
 * managed peer, and each callback passes straight through to its native counterpart.
 */
package mono.io.privonor.sdk;

/**
 * Initialisation Listener
 * provides callbacks when the initialization was successful or a
 * exception occurs.
 */
public class PrivonorInitialisationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorInitialisationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The error entry's signature takes a java.lang.Exception and the finished entry takes no
		// arguments; both must stay in step with the native methods declared below.
		__md_methods = 
			"n_onInitialisationError:(Ljava/lang/Exception;)V:GetOnInitialisationError_Ljava_lang_Exception_Handler:IO.Privonor.Sdk.IPrivonorInitialisationListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onInitialisationFinished:()V:GetOnInitialisationFinishedHandler:IO.Privonor.Sdk.IPrivonorInitialisationListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("IO.Privonor.Sdk.IPrivonorInitialisationListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorInitialisationListenerImplementor.class, __md_methods);
	}


	public PrivonorInitialisationListenerImplementor ()
	{
		super ();
		if (getClass () == PrivonorInitialisationListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.IPrivonorInitialisationListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	public void onInitialisationError (java.lang.Exception exception)
	{
		// The exception object is handed over unchanged; no wrapping or logging happens on the
		// Java side.
		n_onInitialisationError (exception);
	}

	private native void n_onInitialisationError (java.lang.Exception exception);


	public void onInitialisationFinished ()
	{
		n_onInitialisationFinished ();
	}

	private native void n_onInitialisationFinished ();

	/**
	 * Created lazily on first add; objects stay strongly reachable until monodroidClearReferences
	 * empties the list.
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
