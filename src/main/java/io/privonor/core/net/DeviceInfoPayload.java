/*
 * Builds a JSON object describing the device, OS and app: the constructor derives all three parts
 * from one DeviceDataSource, and toJson nests each part's own JSON under the keys "device", "os"
 * and "app".
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoPayload implements JsonSerializable {

    private DeviceInfo device;
    private OsContext os;
    private AppContext app;

    public DeviceInfoPayload(DeviceDataSource config) {
        this.device = new DeviceInfo(config);
        this.os = new OsContext(config);
        this.app = new AppContext(config);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // A null part leaves its key out of the object instead of storing a null value.
        if (device != null) {
            json.put("device", device.toJson());
        }

        if (os != null) {
            json.put("os", os.toJson());
        }

        if (app != null) {
            json.put("app", app.toJson());
        }

        return json;
    }

}
