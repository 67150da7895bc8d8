/*
 * Java side of a listener whose campaign callbacks are handled in managed code under the Mono for
 * Android runtime. Loading the class registers its native methods with the runtime, the
 * constructor binds a managed peer, and each public callback hands its argument straight to a
 * matching native method. The reference list keeps Java objects alive on behalf of the managed
 * side.
 */
package mono.io.privonor.sdk;

/**
 * Listener for Campaign request Response.
 */
public class PrivonorCampaignListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorCampaignListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One newline-ended entry per native method: name, JNI signature, handler and managed
		// invoker type; entries must match the native declarations below.
		__md_methods = 
			"n_onCampaignsReceived:(Lio/privonor/sdk/PrivonorCampaignResponse;)V:GetOnCampaignsReceived_Lio_privonor_sdk_PrivonorCampaignResponse_Handler:IO.Privonor.Sdk.IPrivonorCampaignListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onCampaignsReceivedError:(Lio/privonor/sdk/PrivonorCampaignResponseError;)V:GetOnCampaignsReceivedError_Lio_privonor_sdk_PrivonorCampaignResponseError_Handler:IO.Privonor.Sdk.IPrivonorCampaignListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("IO.Privonor.Sdk.IPrivonorCampaignListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorCampaignListenerImplementor.class, __md_methods);
	}


	public PrivonorCampaignListenerImplementor ()
	{
		super ();
		// Activation runs only for this exact class, so a subclass constructor does not trigger it
		// here.
		if (getClass () == PrivonorCampaignListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.IPrivonorCampaignListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	public void onCampaignsReceived (io.privonor.sdk.PrivonorCampaignResponse response)
	{
		n_onCampaignsReceived (response);
	}

	private native void n_onCampaignsReceived (io.privonor.sdk.PrivonorCampaignResponse response);


	public void onCampaignsReceivedError (io.privonor.sdk.PrivonorCampaignResponseError error)
	{
		n_onCampaignsReceivedError (error);
	}

	private native void n_onCampaignsReceivedError (io.privonor.sdk.PrivonorCampaignResponseError error);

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
