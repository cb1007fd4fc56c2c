// Stands in for OkGo 3.x (com.lzy.okgo) Response: the reply handed to a callback.
package com.lzy.okgo.model;

/**
 * Only the body is kept; OkGo's Response also carries code() and getException().
 */
public final class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The reply body; null when the call failed (the failure is logged under the tag "OkGo"). */
    public T body() {
        return body;
    }
}
