/*
 * Describes one Throwable: its class name split by JsonUtils.splitClassName into module and type,
 * its message, and its own stack trace. "module" is written only when that part is non-empty.
 */
package io.privonor.core.net;

import android.util.Pair;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class ExceptionEntry implements JsonSerializable {
    private final String module;
    private final String type;
    private final String value;
    private final StackTrace stacktrace;

    public ExceptionEntry(@NonNull Throwable throwable) {
        final Pair<String, String> nameAndType = JsonUtils.splitClassName(throwable.getClass().getName());
        module = nameAndType.first;
        type = nameAndType.second;
        // getMessage may return null; org.json removes a key when given a null value, so "value"
        // is then left out.
        value = throwable.getMessage();
        stacktrace = new StackTrace(throwable);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject map = new JSONObject();
        map.put("type", type).put("value", value).put("stacktrace", stacktrace.toJson());
        if (!JsonUtils.isEmpty(module)) {
            map.put("module", module);
        }
        return map;
    }
}
