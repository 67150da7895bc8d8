/*
 * Bridges a partner app click listener with three no-argument callbacks to managed code through
 * the Mono for Android runtime. The Java class name joins the outer class and nested interface
 * with an underscore, while the managed names registered below use "+" and "/" for that nesting.
 * Each callback calls its private native twin.
 */
package mono.io.privonor.sdk;

/**
 * A listener that is called when an error occurred, the click already happened or the click was
 * executed successful
 */
public class PrivonorPartnerApp_ClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorPartnerApp.ClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each of the three entries has signature ()V and must name a native method declared in
		// this class.
		__md_methods = 
			"n_onAlreadyClicking:()V:GetOnAlreadyClickingHandler:IO.Privonor.Sdk.PrivonorPartnerApp/IClickListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onError:()V:GetOnErrorHandler:IO.Privonor.Sdk.PrivonorPartnerApp/IClickListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onFinished:()V:GetOnFinishedHandler:IO.Privonor.Sdk.PrivonorPartnerApp/IClickListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("IO.Privonor.Sdk.PrivonorPartnerApp+IClickListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorPartnerApp_ClickListenerImplementor.class, __md_methods);
	}


	public PrivonorPartnerApp_ClickListenerImplementor ()
	{
		super ();
		// Only a direct instance of this class activates the managed peer here.
		if (getClass () == PrivonorPartnerApp_ClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.PrivonorPartnerApp+IClickListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	public void onAlreadyClicking ()
	{
		n_onAlreadyClicking ();
	}

	private native void n_onAlreadyClicking ();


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
	 * Lazily created list that pins objects for the managed side until cleared.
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
