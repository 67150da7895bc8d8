/*
 * Passed to the reward listener on success; it has no fields.
 */
package io.privonor.sdk;

public class PrivonorRewardResponse {
}
