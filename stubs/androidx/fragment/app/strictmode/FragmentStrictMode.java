// Stand-in for androidx.fragment's FragmentStrictMode as the minified app calls it.
package androidx.fragment.app.strictmode;

public final class FragmentStrictMode {
    public interface OnViolationListener {
        void onViolation();
    }

    public static final class Policy {
        public final OnViolationListener listener;

        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }
}
