/*
 * Breadcrumb fixed at INFO level whose JSON "type" is "debug".
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

public class DebugBreadcrumb extends Breadcrumb {

    public DebugBreadcrumb(@NonNull String category) {
        super(category, LogLevel.INFO);
    }

    @Override
    @NonNull
    String getType() {
        return "debug";
    }
}
