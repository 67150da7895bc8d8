// Stand-in for the Mono (Xamarin.Android) runtime: keeps the application context it is handed.
package mono;

import android.content.Context;

public class MonoPackageManager
{
	static Context context;

	public static void setContext (Context context)
	{
		MonoPackageManager.context = context;
		android.util.Log.i (mono.android.Runtime.TAG, "context " + context.getClass ().getName ());
	}
}
