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
     * parent must be an EventLogger or the cast throws. withContext passes the dispatcher itself,
     * which satisfies this.
     */
    ScopedLogger(@NonNull Logger parent, LogContext scope) {
        this.dispatcher = ((EventLogger) parent).getEventLogger();
        this.scope = new LogContext(scope);
    }

    @NonNull
    @Override
    public Logger withContext(@NonNull LogContext other) {
        // This scope's entries are added first and other's second, so other is applied last.
        // Neither this logger nor other is modified.
        final LogContext newScope = new LogContext();
        newScope.putAll(scope);
        newScope.putAll(other);
        return new ScopedLogger(dispatcher, newScope);
    }

    @Override
    public void warnThrowable(String message, Throwable throwable) {
        dispatcher.warnThrowableWithParams(message, throwable, scope.getParams());
    }

    @NonNull
    @Override
    public EventLogger getEventLogger() {
        return dispatcher;
    }

    @Override
    public void debug(String message, String optExceptionMessage, Throwable throwable) {
        dispatcher.debugWithError(message, optExceptionMessage, throwable, scope.getParams());
    }

    @Override
    public void error(String message, String optExceptionMessage, Throwable throwable) {
        dispatcher.logEvent(message, optExceptionMessage, throwable, LogLevel.ERROR, scope.getParams());
    }

    @Override
    public void warnWithCause(String message, String optExceptionMessage, Throwable throwable) {
        dispatcher.warnWithError(message, optExceptionMessage, throwable, scope.getParams());
    }

    @Override
    public void warn(@NonNull String message, @NonNull String message2) {
        dispatcher.warnWithParams(message, message2, scope.getParams());
    }

    @Override
    public void logThrowable(String message, String optExceptionMessage, Throwable throwable, LogLevel level) {
        dispatcher.logEvent(message, optExceptionMessage, throwable, level, scope.getParams());
    }

    @Override
    public void info(String message) {
        dispatcher.info(message, scope.getParams());
    }

    @Override
    public void fatal(@NonNull String message, @NonNull String message2) {
        dispatcher.fatalWithParams(message, message2, scope.getParams());
    }

    /**
     * Same level as error, but no throwable is attached.
     */
    @Override
    public void errorMessage(@NonNull String message, @NonNull String optExceptionMessage) {
        dispatcher.logEvent(message, optExceptionMessage, null, LogLevel.ERROR, scope.getParams());
    }

    @Override
    public void debug(@NonNull String message, @NonNull String optExceptionMessage) {
        dispatcher.debugWithParams(message, optExceptionMessage, scope.getParams());
    }

    @Override
    public void notice(@NonNull String message, @NonNull String optExceptionMessage) {
        dispatcher.infoWithParams(message, optExceptionMessage, scope.getParams());
    }
}
