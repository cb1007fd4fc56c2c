package com.selrelor.tv.bean.netmodel;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Common part of every response, {"code": ..., "message": ..., "data": ...}; each subclass adds
 * its own "data". code 0 means success.
 */
public class BaseResponseModel implements Serializable {

    /**
     * Gson also reads these for every subclass. A subclass field with the same name makes Gson
     * throw when parsing.
     */
    private int code;
    private String message;

    /**
     * Parses a response body into the given model class with Gson; a body that is not valid JSON
     * throws JsonSyntaxException.
     */
    public static <T> T turn(String json, Class<T> cls) {
        // A null body returns null instead of throwing.
        return new Gson().fromJson(json, cls);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
