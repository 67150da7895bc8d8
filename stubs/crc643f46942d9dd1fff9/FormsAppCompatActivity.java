// Stand-in for Xamarin.Forms' FormsAppCompatActivity peer: a plain activity.
package crc643f46942d9dd1fff9;

public abstract class FormsAppCompatActivity extends android.app.Activity implements mono.android.IGCUserPeer
{
	public FormsAppCompatActivity ()
	{
	}

	public FormsAppCompatActivity (int contentLayoutId)
	{
	}
}
