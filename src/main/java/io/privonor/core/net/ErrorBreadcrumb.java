/*
 * Breadcrumb fixed at ERROR level whose JSON "type" is "error".
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

public class ErrorBreadcrumb extends Breadcrumb {

    public ErrorBreadcrumb(@NonNull String category) {
        super(category, LogLevel.ERROR);
    }

    @Override
    @NonNull
    String getType() {
        return "error";
    }
}
