// Stand-in for the Mono (Xamarin.Android) runtime: the interface of every Java peer of a managed object.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
