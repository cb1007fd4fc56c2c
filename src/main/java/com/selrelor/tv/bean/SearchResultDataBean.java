/*
 * Maps a search-result JSON response: getBean parses the string with a fresh Gson instance, and
 * the nested Data holds two lists, matching users and matching games, read from the JSON keys
 * users and games.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchResultDataBean {
    /**
     * A new Gson is built on every call; fields absent from the JSON stay null or zero.
     */
    public static SearchResultDataBean getBean(final String data) {
        return new Gson().fromJson(data, SearchResultDataBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : {"users":[{"id":"string","pid":"string","nickname":"string","avatar":"string","userType":0,"bio":"string","funcCodeList":[0]}],"games":[{"id":"string","gameId":"string","title":"string","shortTitle":"string","cover":"string","tag":"string","online":true}]}
     */

    public int code;
    public String message;
    public Data data;

    public class Data {
        public ArrayList<User> users;
        public ArrayList<Game> games;

        /***
         * users : [{"id":"string","pid":"string","nickname":"string","avatar":"string","userType":0,"bio":"string","funcCodeList":[0]}]
         * games : [{"id":"string","gameId":"string","title":"string","shortTitle":"string","cover":"string","tag":"string","online":true}]
         */

    }
}
