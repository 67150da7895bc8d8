/*
 * Relays an SDK's initialisation outcome to managed code. The class implements the SDK's listener
 * interface, and registration binds two native handlers. The two callbacks forward either the
 * exception or the finished signal unchanged. Objects added through monodroidAddReference stay
 * referenced until monodroidClearReferences empties the list.
 */
package elrivan;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PrivonorInitialisationListener
	implements
		IGCUserPeer,
		io.privonor.sdk.PrivonorInitialisationListener
{
	public static final String __md_methods;
	static {
		// There is one entry per listener method, and both name the interface invoker type so that
		// the runtime resolves their handlers through it.
		__md_methods = 
			"n_onInitialisationError:(Ljava/lang/Exception;)V:GetOnInitialisationError_Ljava_lang_Exception_Handler:IO.Privonor.Sdk.IPrivonorInitialisationListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"n_onInitialisationFinished:()V:GetOnInitialisationFinishedHandler:IO.Privonor.Sdk.IPrivonorInitialisationListenerInvoker, Marketagent.App.Android.PrivoNor\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.Code.Services.PrivonorInitialisationListener, Marketagent.App.Android", PrivonorInitialisationListener.class, __md_methods);
	}


	public PrivonorInitialisationListener ()
	{
		super ();
		if (getClass () == PrivonorInitialisationListener.class)
			TypeManager.Activate ("Marketagent.App.Droid.Code.Services.PrivonorInitialisationListener, Marketagent.App.Android", "", this, new Object[] {  });
	}


	@Override
	public void onInitialisationError (Exception exception)
	{
		n_onInitialisationError (exception);
	}

	private native void n_onInitialisationError (Exception exception);


	@Override
	public void onInitialisationFinished ()
	{
		n_onInitialisationFinished ();
	}

	private native void n_onInitialisationFinished ();

	/**
	 * Created lazily on the first added reference; clearing empties the list but keeps it, and
	 * clearing before any add does nothing.
	 */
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
