/*
 * Wraps a copy of a collection as a JSON object with a single "values" array built by
 * JsonUtils.toJsonArray.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class ValuesPayload implements  JsonSerializable {

    @NonNull private final Collection values = new ArrayList<>();

    public ValuesPayload(Collection values) {
        // Copied at construction, so later changes to the caller's collection do not reach the
        // payload; a null argument throws NullPointerException.
        this.values.addAll(values);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", JsonUtils.toJsonArray(values));
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
