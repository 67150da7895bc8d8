package io.privonor.core.net;

/**
 * The result is an untyped Object. ResultAdapter, for example, casts it to HttpResult.
 */
public interface ResultCallback {
    void onSuccess(Object result);
    void onError(Exception throwable);
}
