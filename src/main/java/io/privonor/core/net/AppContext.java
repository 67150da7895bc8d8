/*
 * Snapshots four app facts from a DeviceDataSource when it is built and maps them to report keys
 * in toJson; the package name, for one, goes out as app_identifier.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app part of an event's contexts. Each value is written only when not empty.
 */
public class AppContext implements JsonSerializable {

    @Nullable
    private final String identifier;
    @Nullable
    private final String name;
    @Nullable
    private final String version;
    @Nullable
    private final String buildType;

    /**
     * Each getter is called once here, so toJson reports the values as they stood at construction,
     * and a source whose four values are all null or empty gives {}.
     */
    public AppContext(@NonNull DeviceDataSource deviceDataSource) {
        identifier = deviceDataSource.getPackageName();
        name = deviceDataSource.getAppName();
        version = deviceDataSource.getVersionName();
        buildType = deviceDataSource.getBuildType();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject o = new JSONObject();
        if (!JsonUtils.isEmpty(identifier)) {
            o.put("app_identifier", identifier);
        }
        if (!JsonUtils.isEmpty(name)) {
            o.put("app_name", name);
        }
        if (!JsonUtils.isEmpty(version)) {
            o.put("app_version", version);
        }
        if (!JsonUtils.isEmpty(buildType)) {
            o.put("build_type", buildType);
        }
        return o;
    }
}
