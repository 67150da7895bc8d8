/*
 * FutureTask whose get methods absorb thread interruption instead of throwing
 * InterruptedException. The waiting thread logs a warning, sets its interrupt flag again and
 * receives null.
 */
package io.privonor.core.net;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterruptibleFutureTask<T> extends FutureTask<T> {

    private final AtomicBoolean finished = new AtomicBoolean(false);
    public static final String TAG = "l";

    /**
     * Runnable tasks complete with a null result, so a null from get can mean either success or
     * interruption.
     */
    public InterruptibleFutureTask(Runnable runnable) {
        super(runnable, null);
    }

    public InterruptibleFutureTask(Callable<T> callable) {
        super(callable);
    }

    @Override
    protected void done() { }

    /**
     * Failures inside the task still surface as ExecutionException, and cancellation as the
     * unchecked CancellationException thrown by FutureTask.
     */
    @Override
    @Nullable
    public T get() throws ExecutionException {
        T result = null;
        try {
            result = super.get();
        } catch (InterruptedException e) {
            Log.w(TAG, "future.get() Interrupted on Thread " + Thread.currentThread().getName());
            // Setting the flag again keeps the interruption visible to code further up, since the
            // exception itself is swallowed here.
            Thread.currentThread().interrupt();
        }

        return result;
    }

    @Nullable
    @Override
    public T get(long timeout, @NonNull TimeUnit unit) throws ExecutionException, TimeoutException {
        T result = null;

        try {
            result = super.get(timeout, unit);
        } catch (InterruptedException e) {
            Log.w(TAG, "future.get() Interrupted on Thread " + Thread.currentThread().getName());
            Thread.currentThread().interrupt();
        }

        return result;
    }
}
