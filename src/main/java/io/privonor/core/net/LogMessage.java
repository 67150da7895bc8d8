/*
 * Wraps an already formatted message string and writes it as a JSON object with a single
 * "formatted" key.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class LogMessage implements JsonSerializable {

    @NonNull
    private final String formatted;

    public LogMessage(@NonNull String formatted) {
        this.formatted = formatted;
    }


    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("formatted", this.formatted);
    }
}
