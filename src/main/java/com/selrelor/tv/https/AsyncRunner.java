package com.selrelor.tv.https;

import android.net.Uri;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.tv.listener.RequestFragmentActivityListener;
import com.selrelor.tv.listener.RequestFragmentListener;
import com.selrelor.tv.listener.RequestListener;

/**
 * Sends the xUtils-style requests of the base classes (getData / getDataFragment /
 * getDataFragmentActivity) through OkGo and hands the reply body, with the request's tag, to the
 * listener on the main thread; a failed call (no answer or a non-2xx status) goes to the
 * listener's exception callback.
 * The query-string params go into the URL and the body params into the POST form (a GET sends
 * both in the query); a null value is sent empty. The cache flag changes nothing: every URL
 * carries a fresh "t", so no earlier reply could ever be reused.
 */
public class AsyncRunner {

    /**
     * Static helpers only; no instances.
     */
    private AsyncRunner() {
    }

    /**
     * The cache flag is accepted for the callers' sake and is never read. The tag is handed back
     * unchanged so the listener can tell replies apart.
     */
    public static void request(final int tag, String url, RequestParams params, HttpRequest.HttpMethod method,
                               final RequestListener listener, boolean cache) {
        send(url, params, method, listener, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onComplete(tag, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // Only the tag text reaches the listener; the response's status and body are
                // dropped.
                listener.onException(failure(tag));
            }
        });
    }

    public static void requestFragment(final int tag, String url, RequestParams params, HttpRequest.HttpMethod method,
                                       final RequestFragmentListener listener, boolean cache) {
        send(url, params, method, listener, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onFragmentComplete(tag, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                listener.onFragmentException(failure(tag));
            }
        });
    }

    public static void requestFragmentActivity(final int tag, String url, RequestParams params, HttpRequest.HttpMethod method,
                                               final RequestFragmentActivityListener listener, boolean cache) {
        send(url, params, method, listener, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                listener.onFragmentActivityComplete(tag, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                listener.onFragmentActivityException(failure(tag));
            }
        });
    }

    /**
     * A param without a value is sent empty.
     */
    private static String value(String value) {
        // Keeps the pair: a key with a null value is sent as "key=" rather than left out.
        return value == null ? "" : value;
    }

    /**
     * For tag 12 this gives "request 12 failed".
     */
    static String failure(int tag) {
        return "request " + tag + " failed";
    }

    /**
     * Builds the OkGo request (tagged with the listener, so it can be told apart) and runs it.
     */
    static void send(String url, RequestParams params, HttpRequest.HttpMethod method, Object owner,
                     StringCallback callback) {
        // For a POST, the query-string params are appended to the URL through Uri.Builder, which
        // encodes them, while the body params become form fields.
        if (method == HttpRequest.HttpMethod.POST) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String[] param : params.getQueryStringParams()) {
                builder.appendQueryParameter(param[0], value(param[1]));
            }
            // Tagging with the listener lets OkGo cancel every pending request of that listener by
            // one tag.
            PostRequest<String> request = OkGo.<String>post(builder.build().toString()).tag(owner);
            for (String[] param : params.getBodyParams()) {
                request.params(param[0], value(param[1]));
            }
            request.execute(callback);
        } else {
            // For a GET, OkGo puts all params in the query, so the body params are sent there too,
            // after the query-string ones.
            GetRequest<String> request = OkGo.<String>get(url).tag(owner);
            for (String[] param : params.getQueryStringParams()) {
                request.params(param[0], value(param[1]));
            }
            for (String[] param : params.getBodyParams()) {
                request.params(param[0], value(param[1]));
            }
            request.execute(callback);
        }
    }
}
