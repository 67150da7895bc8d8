/*
 * Passed to the reward listener's error callback; it has no fields.
 */
package io.privonor.sdk;

public class PrivonorRewardResponseError {
}
