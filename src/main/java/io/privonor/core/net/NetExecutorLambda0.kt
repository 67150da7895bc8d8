/*
 * A Runnable that carries two untyped values and, when run, picks one of sixteen actions by
 * classId, casting f0 and f1 to the types that action needs. Two branches hand a result or an
 * Exception to a ResultCallback, two pass a value or an Exception with a ProtectionCallback to
 * ProtectionManager, and the rest call into AndroidX view, font, fragment, profile, Room,
 * WorkManager and JobScheduler code. Any classId above 14 takes the final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.privonor.core.net

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.TypedArrayUtils
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import io.privonor.protection.core.ProtectionCallback
import io.privonor.protection.core.ProtectionManager

class NetExecutorLambda0(
    val classId: Int,
    val f0: Any?,
    val f1: Any?
) : Runnable {
    override fun run() {
        // Each branch does its own casts, so an id paired with the wrong values fails with
        // ClassCastException only when run() executes, not when the Runnable is built.
        when (classId) {
            // f0 is the callback, and f1 must be an Exception, which goes to onError.
            0 -> {
                (f0 as ResultCallback<Any?>).onError(f1 as Exception)
            }
            1 -> {
                val transition = f0 as ViewTransition
                val view = f1 as Array<View>
                // f1 is an array of views, passed with the transition to a static helper on
                // ViewTransition.
                ViewTransition.`$r8$lambda$R5MnrVoAl7eqn8MpswIds_XSqNs`(transition, view)
            }
            2 -> {
                val callback = f0 as TypedArrayUtils
                val typeface = f1 as Typeface
                callback.onFontRetrieved(typeface)
            }
            3 -> {
                val policy = f0 as FragmentStrictMode.Policy
                val violation = f1 as Violation
                policy.listener.onViolation()
            }
            4 -> {
                val target = f0 as String
                val violation = f1 as Violation
                // The violation is logged first because the throw below ends run(). It surfaces on
                // whatever thread runs this Runnable.
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $target",
                    violation
                )
                throw violation
            }
            5 -> {
                val initializer = f0 as ProfileInstallerInitializer
                val context = f1 as Context
                ProfileInstallerInitializer.`$r8$lambda$QGpANLTF0YGY0pXfe2eje4OKwkc`(initializer, context)
            }
            6 -> {
                val client = f0 as MultiInstanceInvalidationClient
                val tables = f1 as Array<String>
                // A copy of tables is spread into the call, so the receiver gets a separate array
                // from the one held in f1.
                client.invalidationTracker.notifyObserversByTableNames(*tables.copyOf())
            }
            7 -> {
                val runnable = f0 as Runnable
                val executor = f1 as TransactionExecutor
                // finally makes scheduleNext run even when runnable throws, so the executor moves
                // on while the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            8 -> {
                val wrapper = f0 as WorkerWrapper
                val result = f1 as ListenableFuture<*>
                WorkerWrapper.`$r8$lambda$kvXJJY1HDovvxFAySQ13T0sdA5Y`(wrapper, result)
            }
            9 -> {
                ConstraintTracker.`$r8$lambda$RK0TULesrSgb2ZBnJ6LX6irCfZ4`(f0 as List<*>,f1 as ConstraintTracker)
            }
            10->{
                val foregroundRunnable = f0 as WorkForegroundRunnable
                val future = f1 as SettableFuture<*>
                WorkForegroundRunnable.`$r8$lambda$x6ZBXcndBxIn8qTmHwgquxDmWno`(foregroundRunnable, future)
            }
            11->{
                val worker = f0 as ConstraintTrackingWorker
                val workFuture = f1 as ListenableFuture<*>
                ConstraintTrackingWorker.`$r8$lambda$Pq8ShJ1797iT4hh1l_us_0tEsV0`(worker, workFuture)
            }
            12 -> {
                val service = f0 as JobInfoSchedulerService
                val jobParameters = f1 as JobParameters
                // false tells JobScheduler that the job does not need to be rescheduled.
                service.jobFinished(jobParameters, false)
            }
            13 -> {
                (f0 as ResultCallback<Any?>).onSuccess(f1)
            }
            14 -> {
                val callback = f0 as ProtectionCallback
                // f1 is passed as it is, with no cast, unlike the final branch, which requires an
                // Exception.
                ProtectionManager.`$r8$lambda$nMCDzweeLAk_ypkWWgO76MJdtsI`(callback, f1)
            }
            else -> {
                val callback = f0 as ProtectionCallback
                val exception = f1 as Exception
                ProtectionManager.`$r8$lambda$Seod10FOdlFGT_jyfCwd5mhOJC8`(callback, exception)
            }
        }

    }
}
