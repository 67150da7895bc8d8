package io.privonor.core.net;

class ResultAdapter implements ResultCallback {

    final HttpResponseListener callback;

    ResultAdapter(HttpResponseListener callback) {
        this.callback = callback;
    }

     @Override
     public void onSuccess(Object result) {
        // The result must be an HttpResult; anything else throws ClassCastException. A null
        // callback is ignored.
        HttpResult result2 = (HttpResult) result;
        if (callback != null) {
            callback.onResponse(result2);
         }
     }

     @Override
     public void onError(Exception throwable) {
        if (callback != null) callback.onError(throwable);
     }

}
