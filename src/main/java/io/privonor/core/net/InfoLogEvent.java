package io.privonor.core.net;

import androidx.annotation.NonNull;

/**
 * A breadcrumb of type "info" that is always logged at INFO level.
 */
public class InfoLogEvent extends Breadcrumb {

    public InfoLogEvent(@NonNull String category) {
        super(category, LogLevel.INFO);
    }

    @Override
    @NonNull
    String getType() {
        return "info";
    }
}
