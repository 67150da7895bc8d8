// Stand-in for the Mono (Xamarin.Android) runtime: activation of a Java peer's managed type, which
// can't be had here, is logged.
package mono.android;

import java.util.Arrays;

public class TypeManager
{
	public static void Activate (String typeName, String signature, Object instance, Object[] parameterList)
	{
		android.util.Log.i (Runtime.TAG, "activate " + typeName + " (" + signature + ") " + Arrays.deepToString (parameterList));
	}
}
