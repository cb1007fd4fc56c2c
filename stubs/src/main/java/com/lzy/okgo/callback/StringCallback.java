// Stands in for OkGo 3.x (com.lzy.okgo) StringCallback: receives the reply body as a String on
// the main thread; onSuccess for a 2xx reply, onError for a failed call or any other status.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Only onSuccess and onError are called here; OkGo's callback also has onStart and onFinish, which
 * it calls.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
