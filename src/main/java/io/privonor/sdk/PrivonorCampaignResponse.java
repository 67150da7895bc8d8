/*
 * Passed to the campaign listener's onCampaignsReceived; it has no fields.
 */
package io.privonor.sdk;

public class PrivonorCampaignResponse {
}
