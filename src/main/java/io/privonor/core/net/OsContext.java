/*
 * Collects operating system details once at construction: release version and build id from Build,
 * kernel version from the os.version system property, and root status from a DeviceDataSource.
 * toJson writes each value only when it is non-empty or, for rooted, non-null.
 */
package io.privonor.core.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class OsContext implements JsonSerializable {

    private static final String PLATFORM = "Android";

    @Nullable
    private final String version;	    // Operating system version
    @Nullable
    private final String build;	    	    // Build ID
    @Nullable
    private final String kernelVersion;
    @Nullable
    private final Boolean rooted;		    // Whether the operating system was rooted.

    public OsContext(@NonNull DeviceDataSource deviceDataSource) {
        version = Build.VERSION.RELEASE;
        build = Build.ID;
        kernelVersion = readKernelVersion();
        rooted = deviceDataSource.isRooted();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject o = new JSONObject();

        if (!JsonUtils.isEmpty(PLATFORM)) {
            o.put("name", PLATFORM);
        }

        if (!JsonUtils.isEmpty(version)) {
            o.put("version", version);
        }
        if (!JsonUtils.isEmpty(build)) {
            o.put("build", build);
        }
        if (!JsonUtils.isEmpty(kernelVersion)) {
            o.put("kernel_version", kernelVersion);
        }

        // A null Boolean means unknown and omits the key; false is still written.
        if (rooted != null) {
            o.put("rooted", rooted.booleanValue());
        }

        return o;
    }

    /**
     * System.getProperty can throw, for instance a SecurityException. Any exception yields null,
     * which toJson then leaves out.
     */
    private static final String readKernelVersion() {
        try {
            return System.getProperty("os.version");
        } catch (Exception e) {
            return null;
        }

    }
}
