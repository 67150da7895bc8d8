// Stand-in for the Mono (Xamarin.Android) runtime's IntentService peer: a plain android.app.IntentService.
package mono.android.app;

public abstract class IntentService extends android.app.IntentService
{
	public IntentService ()
	{
		super (null);
	}

	public IntentService (String name)
	{
		super (name);
	}
}
