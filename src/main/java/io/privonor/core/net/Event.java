/*
 * Builds one reportable event. The constructor gathers SDK info and the user and device contexts
 * from a DeviceDataSource, wraps any breadcrumbs, and expands a Throwable into its cause chain;
 * toJson then writes it all as one JSONObject. Each event gets a random id and a creation time in
 * whole seconds. Optional parts are written only when present, so an event without a throwable or
 * breadcrumbs has no "exception" or "breadcrumbs" key.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements JsonSerializable {

    @Nullable
    private LogLevel level;
    @Nullable
    private String logger;
    @Nullable
    private String release;

    @Nullable
    private Map tags;
    @Nullable
    private String serverName;
    @Nullable
    private String environment;
    @Nullable
    private SdkInfo sdk;

    @Nullable
    private ValuesPayload breadcrumbs;
    @Nullable
    private UserContext user;
    @Nullable
    private DeviceInfoPayload contexts;

    @NonNull
    private final UUID eventId = UUID.randomUUID();
    private final long timestamp = System.currentTimeMillis() / 1000L;

    @Nullable
    private LogMessage message;
    @Nullable
    private ExceptionList exception;

    /**
     * tags is a HashMap from construction on, so merging works. Incoming keys overwrite existing
     * ones and a null argument is ignored. Returns this for chaining.
     */
    @NonNull
    public Event addTags(final Map tags) {
        if (tags != null && this.tags != null) {
            this.tags.putAll(tags);
        }
        return this;
    }

    /**
     * level may be null, in which case no "level" key is written. breadcrumbs and throwable are
     * wrapped only when non-null.
     */
    public Event(@NonNull DeviceDataSource deviceDataSource,
                 @Nullable LogLevel level,
                 @Nullable Collection breadcrumbs,
                 @Nullable LogMessage message,
                 @Nullable Throwable throwable) {


        this.sdk = new SdkInfo();
        this.level = level;
        this.logger = deviceDataSource.getLoggerName();
        this.release = "2.1.0";
        // Starts empty so that addTags has a map to merge into.
        this.tags = new HashMap();
        this.serverName = "https://prod.example";
        this.environment = "production";
        if (breadcrumbs != null) {
            this.breadcrumbs = new ValuesPayload(breadcrumbs);
        }
        this.user = new UserContext(deviceDataSource);
        this.contexts = new DeviceInfoPayload(deviceDataSource);
        if (throwable != null) {
            this.exception = new ExceptionList(throwable);
        }
        this.message = message;
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject map = new JSONObject();
        // UUID.toString gives 36 characters including four dashes; removing them leaves a
        // 32-character hex id.
        map.put("event_id", eventId.toString().replace("-", ""));
        map.put("timestamp", timestamp);
        map.put("platform", "java");

        if (level != null) {
            map.put("level", level.toString());
        }
        if (!JsonUtils.isEmpty(logger)) {
            map.put("logger", logger);
        }

        if (!JsonUtils.isEmpty((String) null)) {
            map.put("transaction", null);
        }
        if (!JsonUtils.isEmpty(serverName)) {
            map.put("server_name", serverName);
        }

        if (!JsonUtils.isEmpty(release)) {
            map.put("release", release);
        }
        if (!JsonUtils.isEmpty((String) null)) {
            map.put("dist", null);
        }
        // Written only when at least one tag has been added through addTags.
        if (tags != null && !tags.isEmpty()) {
            map.put("tags", JsonUtils.mapToJson(tags));
        }
        if (!JsonUtils.isEmpty(environment)) {
            map.put("environment", environment);
        }
        if (!JsonUtils.isEmpty((Map) null)) {
            map.put("modules", JsonUtils.mapToJson((Map) null));
        }
        if (!JsonUtils.isEmpty((Map) null)) {
            map.put("extra", JsonUtils.mapToJson((Map) null));
        }
        if (sdk != null) {
            map.put("sdk", sdk.toJson());
        }
        if (exception != null) {
            map.put("exception", exception.toJson());
        }
        // A breadcrumb collection that is non-null but empty still leaves the key out.
        if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
            map.put("breadcrumbs", breadcrumbs.toJson());
        }

        if (message != null) {
            map.put("message", message.toJson());
        }

        if (user != null) {
            map.put("user", user.toJson());
        }
        if (contexts != null) {
            map.put("contexts", contexts.toJson());
        }

        return map;
    }
}
