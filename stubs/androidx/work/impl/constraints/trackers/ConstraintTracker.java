// Stand-in for androidx.work's ConstraintTracker, with the minified app's accessor.
package androidx.work.impl.constraints.trackers;

import java.util.List;

public class ConstraintTracker {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$RK0TULesrSgb2ZBnJ6LX6irCfZ4(List<?> listeners, ConstraintTracker tracker) {
    }
}
