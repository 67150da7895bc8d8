/*
 * Passes home-screen widget events to managed code. The class extends AppWidgetProvider,
 * registration binds n_onUpdate and n_onReceive, and both overrides forward their arguments
 * unchanged. Because onReceive is overridden as well, every broadcast reaching this provider goes
 * to managed code first; the framework's own dispatch to onUpdate runs only if that managed
 * handler calls the base.
 */
package teldavio;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AppWidget
	extends AppWidgetProvider
	implements
		IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onUpdate:(Landroid/content/Context;Landroid/appwidget/AppWidgetManager;[I)V:GetOnUpdate_Landroid_content_Context_Landroid_appwidget_AppWidgetManager_arrayIHandler\n" +
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Marketagent.App.Droid.AppWidget, Marketagent.App.Android", AppWidget.class, __md_methods);
	}


	public AppWidget ()
	{
		super ();
		if (getClass () == AppWidget.class)
			TypeManager.Activate ("Marketagent.App.Droid.AppWidget, Marketagent.App.Android", "", this, new Object[] {  });
	}


	/**
	 * appWidgetIds holds the ids of the widget instances to update, and the same array is handed
	 * on without copying.
	 */
	@Override
	public void onUpdate (Context context, AppWidgetManager manager, int[] appWidgetIds)
	{
		n_onUpdate (context, manager, appWidgetIds);
	}

	private native void n_onUpdate (Context context, AppWidgetManager manager, int[] appWidgetIds);


	@Override
	public void onReceive (Context context, Intent intent)
	{
		n_onReceive (context, intent);
	}

	private native void n_onReceive (Context context, Intent intent);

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
