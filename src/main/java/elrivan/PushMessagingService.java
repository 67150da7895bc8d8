/*
 * Forwards Firebase messaging events to managed code. The class extends FirebaseMessagingService,
 * and registration binds n_onMessageReceived and n_onNewToken. The two overrides pass each
 * received RemoteMessage or new token string straight through. The parameterless constructor is
 * the only one, and it activates the managed peer.
 */
package elrivan;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PushMessagingService
	extends FirebaseMessagingService
	implements
		IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Unlike the interface listeners, these entries carry no invoker type, because the methods
		// override a superclass rather than implement an interface.
		__md_methods = 
			"n_onMessageReceived:(Lcom/google/firebase/messaging/RemoteMessage;)V:GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler\n" +
			"n_onNewToken:(Ljava/lang/String;)V:GetOnNewToken_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.Code.Services.PushMessagingService, Marketagent.App.Android", PushMessagingService.class, __md_methods);
	}


	public PushMessagingService ()
	{
		super ();
		if (getClass () == PushMessagingService.class)
			TypeManager.Activate ("Marketagent.App.Droid.Code.Services.PushMessagingService, Marketagent.App.Android", "", this, new Object[] {  });
	}


	@Override
	public void onMessageReceived (RemoteMessage message)
	{
		n_onMessageReceived (message);
	}

	private native void n_onMessageReceived (RemoteMessage message);


	@Override
	public void onNewToken (String token)
	{
		n_onNewToken (token);
	}

	private native void n_onNewToken (String token);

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
