/*
 * Bridges ResultCallback to HttpResponseListener: a success result is cast to HttpResult and
 * passed to onResponse, errors go to onError, and a null listener drops both.
 */
package io.privonor.core.net;

class ResultAdapter implements ResultCallback {

    final HttpResponseListener callback;

    ResultAdapter(HttpResponseListener callback) {
        this.callback = callback;
    }

     @Override
     public void onSuccess(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (callback != null) {
            callback.onResponse(httpResult);
         }
     }

     @Override
     public void onError(Exception throwable) {
        if (callback != null) callback.onError(throwable);
     }

}
