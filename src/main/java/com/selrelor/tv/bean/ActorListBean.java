/*
 * Response wrapper with code, message and actor list. getBean parses a JSON string into it using a
 * new Gson.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ActorListBean {

    public int code;
    public String message;
    public ArrayList<ActorDataBean> data;


    public static ActorListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,ActorListBean.class);
    }
}
