// Stands in for OkGo 3.x (com.lzy.okgo) PostRequest: a POST whose params go in a form body.
package com.lzy.okgo.request;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    okhttp3.Request buildRequest(HttpUrl url) {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] param : params) {
            if (param[1] != null) { // OkGo's HttpParams drops a null value
                body.add(param[0], param[1]);
            }
        }
        return newBuilder().url(url).post(body.build()).build();
    }
}
