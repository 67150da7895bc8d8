// Stand-in for androidx.constraintlayout's ViewTransition, with the minified app's accessor.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class ViewTransition {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$R5MnrVoAl7eqn8MpswIds_XSqNs(ViewTransition transition, View[] views) {
    }
}
