/*
 * Wraps the default thread factory so that each thread it creates gets a numbered name, which
 * tells a pool's threads apart.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final String prefix;
    private final ThreadFactory defaultFactory;
    private final AtomicInteger counter;

    public NamedThreadFactory(@NonNull String prefix) {
        this.prefix = prefix;
        this.defaultFactory = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // The counter starts at 0 and increments before use, so prefix "net" yields "net-th-1",
        // then "net-th-2", with no repeats across threads.
        thread.setName(prefix + "-th-" + counter.incrementAndGet());
        return thread;
    }
}
