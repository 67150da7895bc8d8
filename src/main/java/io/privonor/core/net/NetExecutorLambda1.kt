/*
 * A Runnable that holds five untyped values and an id, and forwards the values, cast to fixed
 * types, to one of three calls. Id 0 makes the same NetExecutor.runAndDeliver call that
 * submitCallable queues, id 1 calls a WorkerUpdater helper, and any other id calls a
 * ProtectionManager helper.
 */
package io.privonor.core.net

import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import io.privonor.protection.core.ProtectionManager
import io.privonor.protection.core.ProtectionRequest
import io.privonor.protection.core.ProtectionStep
import io.privonor.protection.core.ProtectionCallback

/**
 * classId is the last constructor parameter here, while NetExecutorLambda0 takes it first.
 */
class NetExecutorLambda1(
    val f0: Any?,
    val f1: Any?,
    val f2: Any?,
    val f3: Any?,
    val f4: Any?,
    val classId:Int
) : Runnable {

    override fun run() {
        when(classId){
            // f4 may be null; runAndDeliver then runs the task and drops the outcome.
            0 ->{
                (f0 as NetExecutor).runAndDeliver(
                    f1 as InterruptibleFutureTask<Any?>,
                    f2 as ExecutorType,
                    f3 as ExecutorType,
                    f4 as ResultCallback<Any?>?
                )
            }
            1 ->{
                WorkerUpdater.`$r8$lambda$7opHgdrAWKd7YI0k0hRwdd6vZCE`(
                    f0 as WorkManagerImpl,
                    f1 as String,
                    f2 as OperationImpl,
                    f3 as Function0<*>,
                    f4 as WorkRequest
                )
            }
            else -> {
                // Every id other than 0 and 1 lands here, with f2 and f3 both cast to
                // ProtectionStep.
                ProtectionManager.`$r8$lambda$qXDRxvf1D2JJtv5EgyTKUKwNDoU`(
                    f0 as ProtectionManager,
                    f1 as ProtectionRequest,
                    f2 as ProtectionStep,
                    f3 as ProtectionStep,
                    f4 as ProtectionCallback
                )
            }
        }

    }
}
