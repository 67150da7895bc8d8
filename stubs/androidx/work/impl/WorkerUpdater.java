// Stand-in for androidx.work's WorkerUpdater, with the minified app's accessor.
package androidx.work.impl;

import androidx.work.WorkRequest;

import kotlin.jvm.functions.Function0;

public final class WorkerUpdater {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$7opHgdrAWKd7YI0k0hRwdd6vZCE(WorkManagerImpl workManager, String name,
            OperationImpl operation, Function0<?> enqueueNew, WorkRequest request) {
    }
}
