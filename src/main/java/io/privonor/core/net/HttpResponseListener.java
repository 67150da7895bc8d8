package io.privonor.core.net;

/**
 * Receives the outcome of HttpClient.fetchAsync on the main thread.
 */
public interface HttpResponseListener {
    void onResponse(HttpResult result);

    void onError(Exception exception);
}
