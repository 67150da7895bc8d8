/*
 * Runs network work on executors from ExecutorProvider and, for callables, hands the outcome to a
 * ResultCallback on a chosen executor. submitCallable wraps the callable in an
 * InterruptibleFutureTask and queues a block on the worker executor. That block runs
 * runAndDeliver, which runs the task and sends its value to deliverResult or its exception to
 * deliverError. When the worker and delivery types are equal, the callback runs inline on the
 * worker thread; otherwise it is posted to the delivery executor. A single shared instance comes
 * from getInstance.
 */
package io.privonor.core.net

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

class NetExecutor private constructor() {

    /**
     * The constructor is private and getInstance keeps one instance, so every caller shares these
     * executors.
     */
    private val executorProvider = ExecutorProvider()

    fun submit(
        executorType: ExecutorType,
        runnable: Runnable
    ): InterruptibleFutureTask<Unit> {
        // No callback is attached; the caller learns of completion only through the returned task.
        val futureTask = InterruptibleFutureTask<Unit>(runnable)
        getExecutor(executorType).submit(futureTask)
        return futureTask
    }

    fun <T> submitCallable(
        workerDispatcher: ExecutorType,
        deliveryDispatcher: ExecutorType,
        callable: Callable<T>,
        callback: ResultCallback<T>?
    ): InterruptibleFutureTask<T> {
        val futureTask = InterruptibleFutureTask(callable)
        return futureTask.apply {
            // The queued block both runs the task and delivers its outcome. The future is returned
            // at once, before the block has run.
            getExecutor(workerDispatcher).execute {
                runAndDeliver(futureTask, workerDispatcher, deliveryDispatcher, callback)
            }
        }
    }

    internal fun <T> runAndDeliver(
        futureTask: InterruptibleFutureTask<T>,
        workerDispatcher: ExecutorType,
        deliveryDispatcher: ExecutorType,
        callback: ResultCallback<T>?
    ) {
        val result = try {
            futureTask.run()
            // After run() has finished, get() returns at once; an exception thrown by the callable
            // comes out of get() and is sent to deliverError. One thrown by onSuccess is not.
            futureTask.get()
        } catch (e: Exception) {
            // Any exception from run() or get() ends here, and the early return keeps
            // deliverResult from also being called.
            deliverError(workerDispatcher, deliveryDispatcher, e, callback)
            return
        }
        deliverResult(workerDispatcher, deliveryDispatcher, result, callback)
    }

    fun postToMain(runnable: Runnable) {
        getExecutor(ExecutorType.MAIN).execute(runnable)
    }

    // MAIN maps to the main executor, BACKGROUND to the background one, every other type to the
    // default one.
    internal fun getExecutor(type: ExecutorType): ExecutorService {
        return when (type) {
            ExecutorType.MAIN -> executorProvider.mainExecutor()
            ExecutorType.BACKGROUND -> executorProvider.backgroundExecutor()
            else -> executorProvider.defaultExecutor()
        }
    }

    private fun <T> deliverResult(
        workerDispatcher: ExecutorType,
        deliveryDispatcher: ExecutorType,
        result: T?,
        callback: ResultCallback<T>?
    ) {
        // With no callback, the result is dropped after the work has already run.
        callback ?: return
        // Types are compared, not executors. BACKGROUND to BACKGROUND calls onSuccess inline, and
        // BACKGROUND to MAIN posts it. Two different types that both map to the default executor
        // are still posted rather than called inline.
        if (workerDispatcher == deliveryDispatcher) {
            callback.onSuccess(result)
            return
        }
        getExecutor(deliveryDispatcher).execute {
            callback.onSuccess(result)
        }
    }

    private fun <T> deliverError(
        workerDispatcher: ExecutorType,
        deliveryDispatcher: ExecutorType,
        exception: Exception,
        callback: ResultCallback<T>?
    ) {
        callback ?: return
        // Uses the same thread choice as deliverResult, so success and error reach the callback
        // the same way.
        if (workerDispatcher == deliveryDispatcher) {
            callback.onError(exception)
            return
        }
        getExecutor(deliveryDispatcher).execute {
            callback.onError(exception)
        }
    }

    companion object {
        @Volatile
        private var instance: NetExecutor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NetExecutor {
            // @Synchronized makes the check and the creation one step, so concurrent first calls
            // still create only one instance.
            if (instance == null) {
                instance = NetExecutor()
            }
            return instance!!
        }
    }
}
