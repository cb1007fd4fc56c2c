// Stands in for OkGo 3.x (com.lzy.okgo) request base: the chained setters (tag, cache key and
// mode, headers, params) and execute(), which runs the call over OkHttp on a background thread and
// hands the reply to the callback on the main thread.
// Server address: when the system property "selrelor.server" is set (for example
// http://127.0.0.1:8080), the scheme, host and port of every URL are replaced by it, keeping the
// path and query; unset, the URL is sent as written.
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    private static final String TAG = "OkGo";
    public static final String SERVER_PROPERTY = "selrelor.server";

    private static OkHttpClient client;

    private final String url;
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private final List<String[]> headers = new ArrayList<>();
    final List<String[]> params = new ArrayList<>();

    Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Kept for the cache modes that store replies; CacheMode.DEFAULT stores none. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, String value) {
        params.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    abstract okhttp3.Request buildRequest(HttpUrl url);

    okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return builder;
    }

    public void execute(final StringCallback callback) {
        final okhttp3.Request request;
        try {
            request = buildRequest(targetUrl(url));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad url " + url, e);
            deliverError(callback);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call goes straight to onError here; OkGo first retries it, three times
                // by default.
                Log.w(TAG, request.method() + " " + request.url() + " failed", e);
                deliverError(callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    Log.w(TAG, request.method() + " " + request.url() + " body failed", e);
                    deliverError(callback);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    Log.w(TAG, request.method() + " " + request.url() + " -> " + code);
                    deliverError(callback);
                    return;
                }
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new Response<>(body));
                    }
                });
            }
        });
    }

    private static void deliverError(final StringCallback callback) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<String>(null));
            }
        });
    }

    /** The URL as written, or with the scheme, host and port of the server setting. */
    static HttpUrl targetUrl(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return parsed;
        }
        HttpUrl base = HttpUrl.get(server.trim());
        return parsed.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Daemon worker threads, so idle calls never keep a JVM (tests) alive.
            ThreadFactory daemons = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "OkGo");
                    thread.setDaemon(true);
                    return thread;
                }
            };
            // OkHttp's default 10-second timeouts apply here, not OkGo's default of 60 seconds.
            client = new OkHttpClient.Builder()
                    .dispatcher(new Dispatcher(Executors.newCachedThreadPool(daemons)))
                    .build();
        }
        return client;
    }
}
