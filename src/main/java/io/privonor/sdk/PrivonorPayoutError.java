/*
 * Passed to the payout listener's onPayoutError; it has no fields.
 */
package io.privonor.sdk;

public class PrivonorPayoutError {
}
