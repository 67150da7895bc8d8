package io.privonor.core.net;

/**
 * Receives HttpClient.download's progress: the bytes written so far and the total, -1 when the
 * server sends no length.
 */
public interface ProgressListener {
    void onProgress(int bytesSoFar, int total);
}
