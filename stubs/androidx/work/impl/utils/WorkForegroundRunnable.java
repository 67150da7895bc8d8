// Stand-in for androidx.work's WorkForegroundRunnable, with the minified app's accessor.
package androidx.work.impl.utils;

import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$x6ZBXcndBxIn8qTmHwgquxDmWno(WorkForegroundRunnable runnable, SettableFuture<?> future) {
    }
}
