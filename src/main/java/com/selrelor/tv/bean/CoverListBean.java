/*
 * Response wrapper whose data is a single cover object; getBean parses JSON with Gson.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

public class CoverListBean {

    public int code;
    public String message;
    public CoverDataBean data;


    public static CoverListBean getBean(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,CoverListBean.class);
    }
}
