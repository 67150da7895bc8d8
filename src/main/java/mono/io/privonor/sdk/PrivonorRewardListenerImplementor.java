/*
 * Bridges reward-listener callbacks from Java into managed code through the Mono runtime. A static
 * block registers the two native bindings, and the constructor activates a matching managed peer.
 * Each interface callback passes its argument to a native method. A reference list keeps Java
 * objects reachable for the managed side until it is cleared.
 */
package mono.io.privonor.sdk;


public class PrivonorRewardListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorRewardListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives a native method, its JNI signature, a managed handler
		// getter and an invoker type, and the final empty string adds nothing.
		__md_methods = 
			"n_onUserReceivesReward:(Lio/privonor/sdk/PrivonorRewardResponse;)V:GetOnUserReceivesReward_Lio_privonor_sdk_PrivonorRewardResponse_Handler:IO.Privonor.Sdk.IPrivonorRewardListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onUserReceivesRewardError:(Lio/privonor/sdk/PrivonorRewardResponseError;)V:GetOnUserReceivesRewardError_Lio_privonor_sdk_PrivonorRewardResponseError_Handler:IO.Privonor.Sdk.IPrivonorRewardListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		// Registration runs once, when the class loads, so it comes before any native callback can
		// be called.
		mono.android.Runtime.register ("IO.Privonor.Sdk.IPrivonorRewardListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorRewardListenerImplementor.class, __md_methods);
	}


	public PrivonorRewardListenerImplementor ()
	{
		super ();
		// Activation runs only when this exact class is constructed, so a subclass instance skips
		// it here.
		if (getClass () == PrivonorRewardListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.IPrivonorRewardListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onUserReceivesReward (io.privonor.sdk.PrivonorRewardResponse response)
	{
		n_onUserReceivesReward (response);
	}

	private native void n_onUserReceivesReward (io.privonor.sdk.PrivonorRewardResponse response);


	@Override
	public void onUserReceivesRewardError (io.privonor.sdk.PrivonorRewardResponseError error)
	{
		n_onUserReceivesRewardError (error);
	}

	private native void n_onUserReceivesRewardError (io.privonor.sdk.PrivonorRewardResponseError error);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add finds null and does
		// nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it, so later adds reuse the same object.
		if (refList != null)
			refList.clear ();
	}
}
