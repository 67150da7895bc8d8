/*
 * Converts a Throwable's stack trace elements into StackFrame objects and writes them as an array
 * under "frames".
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTrace implements JsonSerializable {

    final Deque frames = new ArrayDeque();

    public StackTrace(@NonNull Throwable throwable) {
        StackTraceElement[] elements = throwable.getStackTrace();

        for (int i = 0; i < elements.length; ++i) {
            // push adds at the head, which reverses the order. For elements [throwSite, caller,
            // main] the deque reads main, caller, throwSite, so the outermost call comes first and
            // the throw site last.
            frames.push(new StackFrame(elements[i]));
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject map = new JSONObject();
        map.put("frames", JsonUtils.toJsonArray(frames));
        return map;
    }
}
