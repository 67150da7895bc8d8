package io.privonor.core.net;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A scope's params, added to each breadcrumb and report that a ScopedLogger makes.
 */
public class LogContext {

    @NonNull
    private final Map<String, String> params = new HashMap<>();

    public LogContext() {
    }

    public LogContext(@NonNull LogContext other) {
        putAll(other);
    }

    /**
     * Entries already present are overwritten by other's.
     */
    public void putAll(@NonNull LogContext other) {
        params.putAll(other.params);
    }

    /**
     * The live map: callers put their entries in it.
     */
    @NonNull
    public Map<String, String> getParams() {
        return params;
    }
}
