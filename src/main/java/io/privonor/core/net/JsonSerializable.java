package io.privonor.core.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of an event report.
 */
public interface JsonSerializable {
    JSONObject toJson() throws JSONException;
}
