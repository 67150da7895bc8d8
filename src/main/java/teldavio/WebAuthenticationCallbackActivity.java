/*
 * Registers an activity subclass with the managed runtime without binding any native methods, so
 * all callback behaviour comes from WebAuthenticatorCallbackActivity. The constructor only
 * activates the managed peer.
 */
package teldavio;

import crc64a0e0a82d0db9a07d.WebAuthenticatorCallbackActivity;

import java.util.ArrayList;

import mono.android.TypeManager;

public class WebAuthenticationCallbackActivity
	extends WebAuthenticatorCallbackActivity
{
	public static final String __md_methods;
	static {
		// The method table is empty, yet registration still links the managed type name to this
		// class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.WebAuthenticationCallbackActivity, Marketagent.App.Android", WebAuthenticationCallbackActivity.class, __md_methods);
	}


	public WebAuthenticationCallbackActivity ()
	{
		super ();
		if (getClass () == WebAuthenticationCallbackActivity.class)
			TypeManager.Activate ("Marketagent.App.Droid.WebAuthenticationCallbackActivity, Marketagent.App.Android", "", this, new Object[] {  });
	}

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
