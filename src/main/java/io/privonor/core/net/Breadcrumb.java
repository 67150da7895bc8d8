/*
 * Holds one breadcrumb (a category, a level, an optional message, a data map that grows with each
 * addData call and a creation time) and writes it to a JSONObject. The "type" key comes from
 * getType, which subclasses override. Setters return this, so calls can be chained before toJson.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Breadcrumb implements JsonSerializable {

    @NonNull
    private final LogLevel level;
    @Nullable
    private String message;
    @NonNull
    private final String category;
    /**
     * Whole seconds since the epoch, fixed when the object is built. Integer division truncates,
     * so 12999 ms gives 12.
     */
    private final long timestamp = System.currentTimeMillis() / 1000L;
    @NonNull
    private final Map data = new HashMap();

    @Override
    public final JSONObject toJson() throws JSONException {
        // data starts as JSONObject.NULL so the key is always present. It is replaced below only
        // when the map has at least one entry.
        final JSONObject map = new JSONObject().put("type", getType()).put("category", category).put("timestamp", timestamp).put("data", JSONObject.NULL);
        if (!JsonUtils.isEmpty(message)) {
            map.put("message", message);
        }
        if (!JsonUtils.isEmpty(data)) {
            map.put("data", JsonUtils.mapToJson(data));
        }

        if (level != null) {
            map.put("level", level.toString());
        }
        return map;
    }

    public Breadcrumb(@NonNull String category, @NonNull LogLevel level) {
        this.category = category;
        this.level = level;
    }

    /**
     * Merges into the existing map, so repeated calls accumulate and a key given twice keeps the
     * later value. A null argument is ignored.
     */
    public Breadcrumb addData(Map data) {
        if (data != null) {
            this.data.putAll(data);
        }
        return this;
    }

    public Breadcrumb setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    /**
     * Package-private hook; subclasses return their own string here for the "type" key.
     */
    @NonNull
    String getType() {
        return "default";
    }
}
