/*
 * Response wrapper around a history data object; getBean maps a JSON string onto it with Gson.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

public class HistoryListBean {

    public int code;
    public String message;
    public HistoryDataBean data;


    public static HistoryListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,HistoryListBean.class);
    }
}
