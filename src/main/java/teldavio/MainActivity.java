/*
 * Runs the callbacks of an activity built on FormsAppCompatActivity in managed code. Registration
 * binds four native handlers, and onCreate, onResume, onConfigurationChanged and
 * onRequestPermissionsResult each forward their arguments unchanged. None of these Java overrides
 * calls super, so any base behaviour depends on the managed handlers.
 */
package teldavio;

import android.content.res.Configuration;
import android.os.Bundle;

import crc643f46942d9dd1fff9.FormsAppCompatActivity;

import java.util.ArrayList;

import mono.android.TypeManager;

/**
 * IGCUserPeer is absent from the implements list, so the monodroid reference methods below
 * override the superclass's.
 */
public class MainActivity
	extends FormsAppCompatActivity
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.MainActivity, Marketagent.App.Android", MainActivity.class, __md_methods);
	}


	public MainActivity ()
	{
		super ();
		if (getClass () == MainActivity.class)
			TypeManager.Activate ("Marketagent.App.Droid.MainActivity, Marketagent.App.Android", "", this, new Object[] {  });
	}


	/**
	 * Passes contentLayoutId to the superclass and, through the "System.Int32, mscorlib"
	 * signature, to the managed constructor that takes an int.
	 */
	public MainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MainActivity.class)
			TypeManager.Activate ("Marketagent.App.Droid.MainActivity, Marketagent.App.Android", "System.Int32, mscorlib", this, new Object[] { contentLayoutId });
	}


	@Override
	public void onConfigurationChanged (Configuration configuration)
	{
		n_onConfigurationChanged (configuration);
	}

	private native void n_onConfigurationChanged (Configuration configuration);


	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (Bundle savedInstanceState);


	/**
	 * requestCode, permissions and grantResults are forwarded as received; the two arrays are
	 * parallel, with one grant result for each requested permission.
	 */
	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults);


	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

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
