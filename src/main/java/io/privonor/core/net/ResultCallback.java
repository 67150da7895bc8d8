package io.privonor.core.net;

/**
 * The result has the task's type T. ResultAdapter, which implements it raw, casts it to HttpResult.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(Exception throwable);
}
