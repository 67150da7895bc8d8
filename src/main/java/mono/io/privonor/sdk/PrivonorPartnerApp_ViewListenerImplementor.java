/*
 * Bridges a partner app view listener with three no-argument callbacks (already viewing, error,
 * finished) to managed code through the Mono for Android runtime. Registration happens once when
 * the class loads, and every public callback simply invokes its private native counterpart.
 */
package mono.io.privonor.sdk;

/**
 * A listener that is called when an error occurred, the view already happened or the view was
 * executed successful
 */
public class PrivonorPartnerApp_ViewListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorPartnerApp.ViewListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The onError and onFinished entries share method names with the click listener but point
		// to the view listener's invoker type.
		__md_methods = 
			"n_onAlreadyViewing:()V:GetOnAlreadyViewingHandler:IO.Privonor.Sdk.PrivonorPartnerApp/IViewListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onError:()V:GetOnErrorHandler:IO.Privonor.Sdk.PrivonorPartnerApp/IViewListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onFinished:()V:GetOnFinishedHandler:IO.Privonor.Sdk.PrivonorPartnerApp/IViewListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("IO.Privonor.Sdk.PrivonorPartnerApp+IViewListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorPartnerApp_ViewListenerImplementor.class, __md_methods);
	}


	public PrivonorPartnerApp_ViewListenerImplementor ()
	{
		super ();
		// Skipped for subclasses, which do not match this exact class.
		if (getClass () == PrivonorPartnerApp_ViewListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.PrivonorPartnerApp+IViewListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	public void onAlreadyViewing ()
	{
		n_onAlreadyViewing ();
	}

	private native void n_onAlreadyViewing ();


	public void onError ()
	{
		n_onError ();
	}

	private native void n_onError ();


	public void onFinished ()
	{
		n_onFinished ();
	}

	private native void n_onFinished ();

	/**
	 * Null until the first monodroidAddReference call; clearing leaves an empty list rather than
	 * null.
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
