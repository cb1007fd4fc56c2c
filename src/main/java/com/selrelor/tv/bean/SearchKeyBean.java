/*
 * Holds a parsed search-keyword response: getBean turns a JSON string into this object, whose data
 * field carries the suggested key strings and a list of Crew entries.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchKeyBean implements Serializable {
    /**
     * Gson returns null for a null input string, and malformed JSON makes it throw instead of
     * returning a partial bean.
     */
    public static SearchKeyBean getBean(final String data) {
        return new Gson().fromJson(data, SearchKeyBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : {"keys":["string"],"crew":[{"id":"string","pid":"string","nickname":"string","avatar":"string","userType":0,"bio":"string","funcCodeList":[0]}]}
     */

    public int code;
    public String message;
    public SearchKeyData data;

    public class SearchKeyData implements Serializable {
        public ArrayList<Crew> crew;
        public ArrayList<String> keys;

    }
}
