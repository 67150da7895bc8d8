// Stand-in for androidx.work's SettableFuture, of which the app's classes call nothing.
package androidx.work.impl.utils.futures;

public class SettableFuture<V> {
}
