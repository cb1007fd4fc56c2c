// Stands in for xUtils 2 (com.lidroid.xutils) RequestParams: name/value pairs for the query string
// and the form body of a request, read back by the app's https.AsyncRunner.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> queryStringParams = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** The query string pairs in the order added: {name, value}. */
    public List<String[]> getQueryStringParams() {
        return queryStringParams;
    }

    /** The form body pairs in the order added: {name, value}. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }
}
