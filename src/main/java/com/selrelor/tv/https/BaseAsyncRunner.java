package com.selrelor.tv.https;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.listener.RequestListener;

/**
 * The request helper of base/BaseService: the same work as AsyncRunner.request, without the cache
 * flag.
 */
public class BaseAsyncRunner {

    /**
     * Static helper only; no instances.
     */
    private BaseAsyncRunner() {
    }

    public static void request(int tag, String url, RequestParams params, HttpRequest.HttpMethod method,
                               RequestListener listener) {
        // Always passes false, which AsyncRunner ignores in any case.
        AsyncRunner.request(tag, url, params, method, listener, false);
    }
}
