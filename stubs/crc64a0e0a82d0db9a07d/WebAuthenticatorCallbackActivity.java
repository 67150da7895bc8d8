// Stand-in for Xamarin.Essentials' WebAuthenticatorCallbackActivity peer: a plain activity.
package crc64a0e0a82d0db9a07d;

public abstract class WebAuthenticatorCallbackActivity extends android.app.Activity implements mono.android.IGCUserPeer
{
}
