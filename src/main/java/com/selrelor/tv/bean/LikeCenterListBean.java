/*
 * Response wrapper for like entries; getBean parses a JSON string into code, message and data
 * using a new Gson.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class LikeCenterListBean {

    public int code;
    public String message;
    public ArrayList<LikeCenterDataBean> data;


    public static LikeCenterListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,LikeCenterListBean.class);
    }
}
