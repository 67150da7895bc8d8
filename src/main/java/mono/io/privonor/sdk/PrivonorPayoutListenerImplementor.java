/*
 * Passes payout results from Java to managed code through the Mono for Android runtime: a payout
 * error object or an executed amount. The static block registers both native methods and the
 * constructor activates the managed peer for direct instances.
 */
package mono.io.privonor.sdk;

/**
 * An implementation of {@link io.privonor.sdk.PrivonorPayoutListener}
 */
public class PrivonorPayoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.privonor.sdk.PrivonorPayoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The executed entry's signature (I)V takes a primitive int, so the amount arrives
		// unboxed.
		__md_methods = 
			"n_onPayoutError:(Lio/privonor/sdk/PrivonorPayoutError;)V:GetOnPayoutError_Lio_privonor_sdk_PrivonorPayoutError_Handler:IO.Privonor.Sdk.IPrivonorPayoutListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onPayoutExecuted:(I)V:GetOnPayoutExecuted_IHandler:IO.Privonor.Sdk.IPrivonorPayoutListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("IO.Privonor.Sdk.IPrivonorPayoutListenerImplementor, Marketagent.App.Android.PrivoNor", PrivonorPayoutListenerImplementor.class, __md_methods);
	}


	public PrivonorPayoutListenerImplementor ()
	{
		super ();
		if (getClass () == PrivonorPayoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Privonor.Sdk.IPrivonorPayoutListenerImplementor, Marketagent.App.Android.PrivoNor", "", this, new java.lang.Object[] {  });
	}


	public void onPayoutError (io.privonor.sdk.PrivonorPayoutError error)
	{
		n_onPayoutError (error);
	}

	private native void n_onPayoutError (io.privonor.sdk.PrivonorPayoutError error);


	public void onPayoutExecuted (int amount)
	{
		// The int amount is forwarded as is, with no range check on the Java side.
		n_onPayoutExecuted (amount);
	}

	private native void n_onPayoutExecuted (int amount);

	/**
	 * Keeps objects reachable for the managed peer until monodroidClearReferences runs.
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
