/*
 * Runs intent work in the managed runtime. Registration binds n_onHandleIntent, either constructor
 * activates the managed peer with matching argument types, and onHandleIntent hands each delivered
 * Intent to that native method.
 */
package elrivan;

import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import mono.android.app.IntentService;

public class GeoSpotTriggerService
	extends IntentService
	implements
		IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onHandleIntent:(Landroid/content/Intent;)V:GetOnHandleIntent_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.Code.Services.GeoSpotTriggerService, Marketagent.App.Android", GeoSpotTriggerService.class, __md_methods);
	}


	public GeoSpotTriggerService (String name)
	{
		super (name);
		// Activation only runs when the exact runtime class is this one, so for a subclass
		// instance this constructor skips it. The signature string "System.String, mscorlib"
		// selects the managed constructor that takes the name.
		if (getClass () == GeoSpotTriggerService.class)
			TypeManager.Activate ("Marketagent.App.Droid.Code.Services.GeoSpotTriggerService, Marketagent.App.Android", "System.String, mscorlib", this, new Object[] { name });
	}


	public GeoSpotTriggerService ()
	{
		super ();
		if (getClass () == GeoSpotTriggerService.class)
			TypeManager.Activate ("Marketagent.App.Droid.Code.Services.GeoSpotTriggerService, Marketagent.App.Android", "", this, new Object[] {  });
	}


	@Override
	public void onHandleIntent (Intent intent)
	{
		n_onHandleIntent (intent);
	}

	private native void n_onHandleIntent (Intent intent);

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
