package io.privonor.protection.core;

/**
 * Runs requests through the protection steps. The static members are the bodies of the deferred
 * calls that NetExecutorLambda0 and NetExecutorLambda1 make.
 */
public class ProtectionManager {

    /**
     * Runs the request through step, then next, and hands the outcome, or the error of the step
     * that failed, to the callback.
     */
    public static void $r8$lambda$qXDRxvf1D2JJtv5EgyTKUKwNDoU(ProtectionManager manager, ProtectionRequest request,
            ProtectionStep step, ProtectionStep next, ProtectionCallback callback) {
        final ProtectionRequest result;
        try {
            result = next.process(step.process(request));
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(result);
    }

    public static void $r8$lambda$nMCDzweeLAk_ypkWWgO76MJdtsI(ProtectionCallback callback, Object result) {
        callback.onSuccess(result);
    }

    public static void $r8$lambda$Seod10FOdlFGT_jyfCwd5mhOJC8(ProtectionCallback callback, Exception exception) {
        callback.onError(exception);
    }
}
