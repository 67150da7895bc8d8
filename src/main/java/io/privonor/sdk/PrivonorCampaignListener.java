package io.privonor.sdk;

/**
 * Listener for Campaign request Response.
 */
public interface PrivonorCampaignListener {
	void onCampaignsReceived(PrivonorCampaignResponse response);

	void onCampaignsReceivedError(PrivonorCampaignResponseError error);
}
