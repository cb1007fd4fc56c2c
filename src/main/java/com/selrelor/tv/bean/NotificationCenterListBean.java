/*
 * Response wrapper with code, message and a list of notification items; getBean maps a JSON string
 * onto it using a new Gson.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NotificationCenterListBean {

    public int code;
    public String message;
    public ArrayList<NotificationCenterDataBean> data;


    public static NotificationCenterListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,NotificationCenterListBean.class);
    }
}
