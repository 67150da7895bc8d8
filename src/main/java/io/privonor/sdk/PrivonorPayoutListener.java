/*
 * Told of a payout: its amount on success, an error otherwise.
 */
package io.privonor.sdk;

public interface PrivonorPayoutListener {
	void onPayoutError(PrivonorPayoutError error);

	void onPayoutExecuted(int amount);
}
