/*
 * Response wrapper with code, message and comment entries. getBean builds it from a JSON string
 * using a new Gson on each call.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CommentCenterListBean {

    public int code;
    public String message;
    public ArrayList<CommentCenterDataBean> data;


    public static CommentCenterListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,CommentCenterListBean.class);
    }
}
