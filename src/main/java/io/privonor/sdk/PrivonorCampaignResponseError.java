/*
 * Passed to the campaign listener's error callback; it has no fields.
 */
package io.privonor.sdk;

public class PrivonorCampaignResponseError {
}
