package io.privonor.core.net

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * NetExecutor's executors, each made once: the main one runs tasks on Android's main looper, the
 * background and default ones are thread pools whose threads NamedThreadFactory names.
 */
class ExecutorProvider {

    private val main: ExecutorService by lazy { MainThreadExecutor() }
    private val background: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(NamedThreadFactory("background"))
    }
    private val default: ExecutorService by lazy {
        Executors.newCachedThreadPool(NamedThreadFactory("network"))
    }

    fun mainExecutor(): ExecutorService = main

    fun backgroundExecutor(): ExecutorService = background

    fun defaultExecutor(): ExecutorService = default

    /** Posts each task to the main looper; it lives as long as the app, so it never shuts down. */
    private class MainThreadExecutor : AbstractExecutorService() {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        override fun shutdown() {}

        override fun shutdownNow(): List<Runnable> = emptyList()

        override fun isShutdown(): Boolean = false

        override fun isTerminated(): Boolean = false

        override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean = false
    }
}
