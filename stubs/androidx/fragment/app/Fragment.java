// Stand-in for androidx.fragment's Fragment, of which the app's classes call nothing.
package androidx.fragment.app;

public class Fragment {
}
