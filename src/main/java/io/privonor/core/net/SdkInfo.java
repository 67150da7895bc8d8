/*
 * Writes fixed SDK name and version strings into a new JSONObject on each call; the class holds no
 * state.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo implements JsonSerializable {

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", "example.java.android").put("version", "1.0.0");
    }
}
