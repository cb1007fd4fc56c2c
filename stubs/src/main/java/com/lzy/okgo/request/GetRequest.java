// Stands in for OkGo 3.x (com.lzy.okgo) GetRequest: a GET whose params go into the query string.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    okhttp3.Request buildRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        return newBuilder().url(builder.build()).get().build();
    }
}
