/*
 * Told when the user gets a reward, or when that fails.
 */
package io.privonor.sdk;

public interface PrivonorRewardListener {
	void onUserReceivesReward(PrivonorRewardResponse response);

	void onUserReceivesRewardError(PrivonorRewardResponseError error);
}
