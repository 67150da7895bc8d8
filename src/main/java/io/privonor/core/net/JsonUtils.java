package io.privonor.core.net;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtils {

    private static final String TAG = "PrivonorEvents";

    /**
     * The setting that holds the URL event reports are sent to.
     */
    static final String REPORT_URL_PROPERTY = "privonor.report.url";
    private static final String DEFAULT_REPORT_URL = "https://prod.example";

    private static final String[] SYSTEM_PACKAGES = {
            "java.", "javax.", "jdk.", "sun.", "android.", "androidx.", "dalvik.", "libcore.",
            "kotlin.", "kotlinx.", "com.android.", "com.google.android.", "org.json."
    };

    private JsonUtils() {
    }

    static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    static boolean isEmpty(@Nullable Map map) {
        return map == null || map.isEmpty();
    }

    @NonNull
    static JSONObject mapToJson(@NonNull Map map) {
        return new JSONObject(map);
    }

    @NonNull
    static JSONArray toJsonArray(@NonNull Collection<? extends JsonSerializable> values) throws JSONException {
        final JSONArray array = new JSONArray();
        for (JsonSerializable value : values) {
            array.put(value.toJson());
        }
        return array;
    }

    /**
     * True for a class of the platform or its libraries, which a stack frame marks as not in app.
     */
    static boolean isSystemClass(@NonNull String className) {
        for (String prefix : SYSTEM_PACKAGES) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits "a.b.C" into ("a.b", "C"); a class in the default package gives ("", "C").
     */
    @NonNull
    static Pair<String, String> splitClassName(@NonNull String name) {
        final int dot = name.lastIndexOf('.');
        return new Pair<>(dot < 0 ? "" : name.substring(0, dot), name.substring(dot + 1));
    }

    /**
     * Sends the event as a gzip JSON POST to the report URL, on the network executor; the
     * outcome is logged.
     */
    static void report(@NonNull Event event) {
        final String body;
        try {
            body = event.toJson().toString();
        } catch (JSONException e) {
            Log.e(TAG, "Unable to serialise the event", e);
            return;
        }
        final Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        final HttpRequest request = new HttpRequest(
                System.getProperty(REPORT_URL_PROPERTY, DEFAULT_REPORT_URL), "POST", headers, null, body);
        request.enableGzip();
        HttpClient.fetchAsync(request, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    Log.i(TAG, "Event reported: " + result.getCode());
                } else {
                    Log.w(TAG, "Event report failed: " + result);
                }
            }

            @Override
            public void onError(Exception exception) {
                Log.e(TAG, "Event report failed", exception);
            }
        });
    }
}
