/*
 * Parses a subscription-list response: getBean reads the JSON with Gson, and data.games holds the
 * subscribed Game entries found under the key games.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SubscribeListBean {
    public static SubscribeListBean getBean(final String data) {
        return new Gson().fromJson(data, SubscribeListBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : {"games":[{"gameId":"string","title":"string","cover":"string","tag":"string","description":"string","online":0}]}
     */

    public int code;
    public String message;
    public Data data;

    public class Data {
        /**
         * Null when the response has no games key.
         */
        public ArrayList<Game> games;
    }
}
