/*
 * Wraps a list of search history strings; getBean parses it from JSON with Gson.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchHistoryBean {

    public ArrayList<String> data;


    public static SearchHistoryBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,SearchHistoryBean.class);
    }
}
