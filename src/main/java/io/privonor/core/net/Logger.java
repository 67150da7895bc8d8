/*
 * Declares the logging calls the SDK's code makes: tagged and untagged messages at each level, and
 * calls that also carry a Throwable. withContext gives a Logger for a LogContext, and
 * getEventLogger gives the EventLogger behind it.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

/**
 * The SDK's logging operations. EventLogger records them; ScopedLogger adds its scope's params
 * and hands them to an EventLogger.
 */
public interface Logger {

    @NonNull
    Logger withContext(@NonNull LogContext logContext);

    @NonNull
    EventLogger getEventLogger();

    void debug(@NonNull String tag, @NonNull String message);

    void info(@NonNull String message);

    void notice(@NonNull String tag, @NonNull String message);

    void debug(String tag, String message, Throwable error);

    void warnWithCause(String tag, String message, Throwable error);

    void warn(@NonNull String tag, @NonNull String message);

    void warnThrowable(String tag, Throwable throwable);

    void error(String tag, String message, Throwable throwable);

    void errorMessage(@NonNull String tag, @NonNull String message);

    void fatal(@NonNull String tag, @NonNull String message);

    /**
     * The one call that takes its level as an argument instead of naming it.
     */
    void logThrowable(String tag, String message, Throwable throwable, @NonNull LogLevel logLevel);
}
