/*
 * Wraps an EventLogger with a fixed LogContext. Each Logger method routes to one dispatcher method
 * and passes scope.getParams() along. withContext builds a new ScopedLogger over the combined
 * contexts instead of changing this one.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

/**
 * Forwards each call to the dispatcher together with this logger's scope parameters, at the level
 * the calling method's name gives.
 */
public class ScopedLogger implements Logger {

    @NonNull
    private final EventLogger dispatcher;
    @NonNull
    private final LogContext scope;

    /**
     * The dispatcher is taken from parent.getEventLogger(), so nested scopes keep reusing the same
     * dispatcher.
     */
    ScopedLogger(@NonNull Logger parent, LogContext scope) {
        this.dispatcher = parent.getEventLogger();
        this.scope = new LogContext(scope);
    }

    @NonNull
    @Override
    public Logger withContext(@NonNull LogContext other) {
        // This scope is added first and other second, so the entries of other are applied after
        // those of this scope.
        final LogContext newScope = new LogContext();
        newScope.putAll(scope);
        newScope.putAll(other);
        // dispatcher is passed as the parent Logger, and the constructor calls its
        // getEventLogger() to pick the dispatcher for the new instance.
        return new ScopedLogger(dispatcher, newScope);
    }

    @Override
    public void warnThrowable(String tag, Throwable throwable) {
        dispatcher.warnThrowableWithParams(tag, throwable, scope.getParams());
    }

    @NonNull
    @Override
    public EventLogger getEventLogger() {
        return dispatcher;
    }

    @Override
    public void debug(String tag, String message, Throwable throwable) {
        dispatcher.debugWithError(tag, message, throwable, scope.getParams());
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        // error and logThrowable both use logEvent; error fixes the level at ERROR, while
        // logThrowable takes the level from the caller.
        dispatcher.logEvent(tag, message, throwable, LogLevel.ERROR, scope.getParams());
    }

    @Override
    public void warnWithCause(String tag, String message, Throwable throwable) {
        dispatcher.warnWithError(tag, message, throwable, scope.getParams());
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String message) {
        dispatcher.warnWithParams(tag, message, scope.getParams());
    }

    @Override
    public void logThrowable(String tag, String message, Throwable throwable, LogLevel level) {
        dispatcher.logEvent(tag, message, throwable, level, scope.getParams());
    }

    @Override
    public void info(String message) {
        // The only method without a tag; the message and params go to dispatcher.info.
        dispatcher.info(message, scope.getParams());
    }

    @Override
    public void fatal(@NonNull String tag, @NonNull String message) {
        dispatcher.fatalWithParams(tag, message, scope.getParams());
    }

    /**
     * Same level as error, but no throwable is attached.
     */
    @Override
    public void errorMessage(@NonNull String tag, @NonNull String message) {
        dispatcher.logEvent(tag, message, null, LogLevel.ERROR, scope.getParams());
    }

    @Override
    public void debug(@NonNull String tag, @NonNull String message) {
        dispatcher.debugWithParams(tag, message, scope.getParams());
    }

    @Override
    public void notice(@NonNull String tag, @NonNull String message) {
        // notice is routed to the dispatcher's infoWithParams, so it is logged at the info level.
        dispatcher.infoWithParams(tag, message, scope.getParams());
    }
}
