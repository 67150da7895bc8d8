/*
 * Collects log calls into a rolling buffer of the most recent breadcrumbs, and error, fatal and
 * logThrowable calls also send a report. The levels string gates every call. Debug, notice and
 * warn variants, and infoWithParams, need their level's text inside it. The tagless info calls,
 * errors and fatal calls only need it to be non-empty. Each entry point normalizes its tag, builds
 * a breadcrumb of the matching kind and passes it to enqueue. logEvent and fatalWithParams then
 * give JsonUtils.report an Event built from the config, the level and the shared queue.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventLogger implements Logger {

    /**
     * Written by concurrent callers and also passed as the same object to each reported Event;
     * enqueue caps it at ten when adding.
     */
    @NonNull private final ConcurrentLinkedQueue<Breadcrumb> queue = new ConcurrentLinkedQueue<>();
    @NonNull private final String tag;
    /**
     * Level names held in one string; a value JsonUtils.isEmpty treats as empty turns off every
     * method, because both isEnabled and isLevelEnabled fail.
     */
    private final String levels;
    private final DeviceDataSource config;

    public EventLogger(@NonNull DeviceDataSource config, @NonNull String tag, String levels) {
        this.config = config;
        this.tag = tag;
        this.levels = levels;
    }

    // ============== contexto ==============

    @Override
    @NonNull
    public Logger withContext(@NonNull LogContext logContext) {
        return new ScopedLogger(this, logContext);
    }

    @Override
    @NonNull
    public EventLogger getEventLogger() {
        return this;
    }

    // keeps only the latest 10 breadcrumbs
    private synchronized void enqueue(@NonNull Breadcrumb breadcrumb) {
        // Synchronized so the size check and the poll/add pair act as one step; with ten entries
        // held, adding another first drops the oldest.
        if (queue.size() >= 10) queue.poll();
        queue.add(breadcrumb);
    }

    private boolean isLevelEnabled(LogLevel level) {
        // This is a substring test: a level is on when its toString() text appears anywhere in
        // levels, so one string can list several levels.
        return !JsonUtils.isEmpty(levels) && levels.contains(level.toString());
    }

    private boolean isEnabled() {
        return !JsonUtils.isEmpty(levels);
    }

    // sanitize tags: trim, lower-case and replace whitespace with dots
    private static String normalizeTag(@NonNull String tag) {
        // For example "  Net Client " becomes "net.client"; each whitespace character is replaced
        // on its own, so "a  b" becomes "a..b".
        return tag.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", ".");
    }

    @Override
    public void debug(@NonNull String tag, @NonNull String message) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        // Messages beginning with "JSONObject" are dropped without a breadcrumb, and every debug
        // path applies the same filter.
        if (message != null && message.startsWith("JSONObject")) return;
        enqueue(new DebugBreadcrumb(normalizeTag(tag)).setMessage(message));
    }

    @Override
    public void info(@NonNull String message) {
        // Needs only logging to be on, not INFO in levels, and uses the tag given to the
        // constructor rather than a per-call one.
        if (!isEnabled()) return;
        enqueue(new InfoLogEvent(normalizeTag(tag)).setMessage(message));
    }

    @Override
    public void notice(@NonNull String tag, @NonNull String message) {
        // Gated by the INFO level and stored as an InfoLogEvent, the same as infoWithParams.
        if (!isLevelEnabled(LogLevel.INFO)) return;
        enqueue(new InfoLogEvent(normalizeTag(tag)).setMessage(message));
    }

    @Override
    public void debug(String tag, String message, Throwable error) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        if (message != null && message.startsWith("JSONObject")) return;
        // The error's toString() is appended after " - ", so error must be non-null here.
        enqueue(new DebugBreadcrumb(normalizeTag(tag)).setMessage(message + " - " + error.toString()));
    }

    @Override
    public void warnWithCause(String tag, String message, Throwable error) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new Breadcrumb(normalizeTag(tag), LogLevel.WARN).setMessage(message + " - " + error.toString()));
    }
    @Override
    public void warn(@NonNull String tag, @NonNull String message) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new Breadcrumb(normalizeTag(tag), LogLevel.WARN).setMessage(message));
    }

    @Override
    public void warnThrowable(String tag, Throwable throwable) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new Breadcrumb(normalizeTag(tag), LogLevel.WARN).setMessage(throwable.toString()));
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        logEvent(tag, message, throwable,LogLevel.ERROR, null);
    }

    @Override
    public void errorMessage(@NonNull String tag, @NonNull String message) {
        logEvent(tag, message, null, LogLevel.ERROR, null);
    }

    @Override
    public void fatal(@NonNull String tag, @NonNull String message) {
        // Delegates with null params, so fatal uses the same enabled check and report as
        // fatalWithParams.
        fatalWithParams(tag, message, null);
    }

    @Override
    public void logThrowable(String tag, String message, Throwable throwable, @NonNull LogLevel logLevel) {
        logEvent(tag, message, throwable, logLevel, null);
    }

    void logEvent(String tag, String message, Throwable throwable,@NonNull LogLevel logLevel, @Nullable Map<String, String> params) {
        // Reporting ignores which levels are listed: any non-empty levels string lets every error,
        // fatal or logThrowable call through, whatever logLevel is.
        if (!isEnabled()) return;
        // The breadcrumb text gets the throwable appended, for example "timeout -
        // java.io.IOException: reset", while the reported LogMessage keeps only the bare message.
        StringBuilder sb = new StringBuilder(message);
        if (throwable != null) {
            sb.append(" - ").append(throwable.toString());
        }
        // The breadcrumb is an ErrorBreadcrumb even when logLevel is lower, and it is queued
        // before the Event is built, so it is already in queue at that point.
        enqueue(new ErrorBreadcrumb(normalizeTag(tag)).setMessage(sb.toString()).addData(params));
        JsonUtils.report(new Event(config, logLevel, queue,new LogMessage(message), throwable).addTags(params));
    }

    void debugWithParams(@NonNull String tag, @NonNull String message, Map<String, String> params) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        if (message != null && message.startsWith("JSONObject")) return;
        enqueue(new DebugBreadcrumb(normalizeTag(tag)).setMessage(message).addData(params));
    }

    void debugWithError(String tag, String message, Throwable error, Map<String, String> params) {
        if (!isLevelEnabled(LogLevel.DEBUG)) return;
        if (message != null && message.startsWith("JSONObject")) return;
        enqueue(new DebugBreadcrumb(normalizeTag(tag)).setMessage(message + " - " + error.toString()).addData(params));
    }

    public void warnWithParams(@NonNull String tag, @NonNull String message, Map<String, String> params) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new Breadcrumb(normalizeTag(tag), LogLevel.WARN).setMessage(message).addData(params));
    }

    void warnThrowableWithParams(String tag, Throwable throwable, Map<String, String> params) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new Breadcrumb(normalizeTag(tag), LogLevel.WARN).setMessage(throwable.toString()).addData(params));
    }

    void warnWithError(String tag, String message, Throwable error, Map<String, String> params) {
        if (!isLevelEnabled(LogLevel.WARN)) return;
        enqueue(new Breadcrumb(normalizeTag(tag), LogLevel.WARN)
                .setMessage(message + " - " + error.toString()).addData(params));
    }

    void infoWithParams(String tag, String message, Map<String, String> params) {
        if (!isLevelEnabled(LogLevel.INFO)) return;
        enqueue(new InfoLogEvent(normalizeTag(tag)).setMessage(message).addData(params));
    }

    void fatalWithParams(@NonNull String tag, @NonNull String message, Map<String, String> params) {
        // Same order as logEvent: the FATAL breadcrumb is queued first, then an Event with no
        // throwable is reported.
        if (!isEnabled()) return;
        LogLevel logLevel = LogLevel.FATAL;
        enqueue(new Breadcrumb(normalizeTag(tag), logLevel).setMessage(message).addData(params));
        JsonUtils.report(new Event(config, logLevel, queue,new LogMessage(message),null).addTags(params));
    }

    /**
     * Tagless overload that uses the constructor's tag and is gated only on logging being enabled.
     */
    void info(String message, Map<String, String> params) {
        if (!isEnabled()) return;
        enqueue(new InfoLogEvent(normalizeTag(tag)).setMessage(message).addData(params));
    }

    public DeviceDataSource getConfig() {
        return config;
    }

}
