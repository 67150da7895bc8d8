// Stand-in for androidx.work's WorkerWrapper, with the minified app's accessor.
package androidx.work.impl;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkerWrapper {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$kvXJJY1HDovvxFAySQ13T0sdA5Y(WorkerWrapper wrapper, ListenableFuture<?> future) {
    }
}
