/*
 * Parses a search-suggestion response whose data is a plain JSON array of strings, so data becomes
 * an ArrayList of those strings.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchSuggestListBean {
    public static SearchSuggestListBean getBean(final String data) {
        return new Gson().fromJson(data, SearchSuggestListBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : ["string",""]
     */

    public int code;
    public String message;
    public ArrayList<String> data;

}
