// Stands in for OkGo 3.x (com.lzy.okgo) PostRequest: a POST whose params go in a form body, or in
// a multipart body with one file part per File param once any is given, as OkGo sends them.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private final List<Object[]> fileParams = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        fileParams.add(new Object[]{key, file});
        return this;
    }

    @Override
    okhttp3.Request buildRequest(HttpUrl url) {
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : params) {
            if (param[1] != null) { // OkGo's HttpParams drops a null value
                form.add(param[0], param[1]);
                multipart.addFormDataPart(param[0], param[1]);
            }
        }
        for (Object[] param : fileParams) {
            File file = (File) param[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            multipart.addFormDataPart((String) param[0], file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        return newBuilder().url(url).post(fileParams.isEmpty() ? form.build() : multipart.build()).build();
    }
}
