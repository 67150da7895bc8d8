package io.privonor.sdk;

/**
 * Listener to get triggered by a change in visibility
 */
public interface PrivonorOfferwallListener {
	void onOfferwallClosed(String offerwall);

	void onOfferwallOpened(String offerwall);
}
