/*
 * Response wrapper holding code, message and an attribute list, which getBean builds from JSON.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AttributeListBean {

    public int code;
    public String message;
    public ArrayList<AttributeDataBean> data;


    public static AttributeListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,AttributeListBean.class);
    }

}
