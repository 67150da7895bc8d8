package io.privonor.sdk;

/**
 * Told when the SDK's initialisation finished or failed.
 */
public interface PrivonorInitialisationListener {
	void onInitialisationError(Exception exception);

	void onInitialisationFinished();
}
