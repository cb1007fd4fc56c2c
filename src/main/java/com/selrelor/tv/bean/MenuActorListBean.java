/*
 * Response wrapper holding code, message and menu actor entries, parsed from a JSON string by
 * getBean.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MenuActorListBean {

    public int code;
    public String message;
    public ArrayList<MenuActorDataBean> data;


    public static MenuActorListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,MenuActorListBean.class);
    }

   
}
