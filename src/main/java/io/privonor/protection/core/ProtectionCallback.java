package io.privonor.protection.core;

import io.privonor.core.net.ResultCallback;

/**
 * Receives the outcome of a request run through the protection steps.
 */
public interface ProtectionCallback extends ResultCallback<Object> {
}
