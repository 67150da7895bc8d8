/*
 * Expands a Throwable and its chain of causes into ExceptionEntry objects and writes them as an
 * array under "values".
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionList implements JsonSerializable {

    private final Deque exceptions = new ArrayDeque();

    /**
     * Walks getCause outward from the given throwable, adding the outermost first. The set stops
     * the walk if a cause repeats, so a cycle of A caused by B caused by A yields two entries
     * instead of looping forever.
     */
    public ExceptionList(@NonNull Throwable throwable) {
        HashSet throwables = new HashSet();
        while (throwable != null && !throwables.contains(throwable)) {
            exceptions.add(new ExceptionEntry(throwable));
            throwables.add(throwable);
            throwable = throwable.getCause();
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject map = new JSONObject();
        map.put("values", JsonUtils.toJsonArray(exceptions));
        return map;
    }
}
