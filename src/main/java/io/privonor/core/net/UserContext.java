/*
 * Reads the user id and username from a DeviceDataSource once at construction. toJson writes them,
 * followed by every entry of the extras map, into a JSONObject.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContext implements JsonSerializable {

    private final String id;
    private final String username;
    private final Map extras;

    public UserContext(DeviceDataSource deviceDataSource) {
        this.extras = new HashMap();
        this.id = deviceDataSource.getUserId();
        this.username = deviceDataSource.getUsername();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // A null id or username leaves its key out, because org.json removes a key when given a
        // null value.
        JSONObject map = new JSONObject().put("id", this.id).put("username", this.username);
        Iterator iterator = this.extras.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Extras are written after id and username, so an extra keyed "id" or "username" would
            // replace them. Keys must be Strings, or the cast throws ClassCastException.
            map.put((String) entry.getKey(), entry.getValue());
        }

        return map;
    }
}
