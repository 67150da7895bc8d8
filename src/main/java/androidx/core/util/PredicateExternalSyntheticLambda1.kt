/*
 * One object implements several single-method interfaces at once, and the classId given at
 * construction picks the branch that apply and extract take. apply either turns a nullable list of
 * WorkSpec.WorkInfoPojo into WorkInfo objects or encodes a MessagingClientEventExtension. extract
 * turns a Context into a target SDK number, a min SDK number, a form-factor label or a
 * FirebaseCommonRegistrar value. test, getInterpolation and then ignore classId, and classId is
 * the only state held.
 */
package androidx.core.util

import android.content.Context
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.work.impl.model.WorkSpec
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor

class PredicateExternalSyntheticLambda1(val classId: Int) : Interpolator,
    Predicate<Any?>, Function<Any?, Any?>
    , VersionExtractor<Context>
    , Continuation<Any?, Any?>
    , Transformer<Any?, Any?>
{
    override fun apply(value: Any?): Any? {
        when(classId){
            10 ->{
                // A null list yields null, not an empty list. Every classId other than 10 falls to
                // the encoding branch, so that branch's cast needs a
                // MessagingClientEventExtension.
                val input = value as List<WorkSpec.WorkInfoPojo>?
                return input?.map { it.toWorkInfo() }
            }
            else -> {
                val event = value as MessagingClientEventExtension
                return ProtoEncoderDoNotUse.encode(event)
            }
        }
    }

    override fun extract(context: Context): String {
        when(classId){
            11 ->{
                // A null applicationInfo gives an empty string; otherwise a targetSdkVersion of 33
                // gives "33".
                return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            }
            12 ->{
                return context.applicationInfo?.minSdkVersion?.toString() ?: ""

            }
            13 ->{
                // Features are checked in this order, so a device that reports both television and
                // watch gives "tv". A device with none of the four gives an empty string.
                return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    "tv"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    "watch"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    "auto"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    "embedded"
                } else {
                    ""
                }
            }
            else -> {
                // Every classId other than 11, 12 and 13 hands the Context to a static helper on
                // FirebaseCommonRegistrar.
                return FirebaseCommonRegistrar.`$r8$lambda$4z_FoKjSmKejlSwMYYMZeC7LsMo`(context)
            }
        }
    }

    override fun test(value: Any?): Boolean {
        // The check never reads classId and always goes to the same static helper on Predicate.
        return Predicate.`$r8$lambda$c1xpOSQv97DVgcNkcl2YqANiPCE`(value)
    }

    override fun getInterpolation(v: Float): Float {
        // Linear: the fraction is returned as it is.
        return v
    }

    /**
     * The task and classId are ignored, and the result is always the boxed Int 403.
     */
    override fun then(task: Task<Any?>): Any {
        return 403
    }
}
