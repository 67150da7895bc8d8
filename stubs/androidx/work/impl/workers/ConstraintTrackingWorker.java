// Stand-in for androidx.work's ConstraintTrackingWorker, with the minified app's accessor.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$Pq8ShJ1797iT4hh1l_us_0tEsV0(ConstraintTrackingWorker worker, ListenableFuture<?> future) {
    }
}
