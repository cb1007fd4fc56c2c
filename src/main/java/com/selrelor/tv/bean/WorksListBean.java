/*
 * Parses a works-list response whose data is a JSON array; Gson maps each element to a
 * WorksDataBean, and data is null when the key is absent.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class WorksListBean {
    public static WorksListBean getBean(final String data) {
        return new Gson().fromJson(data, WorksListBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : [{"id":"string","title":"string","description":"string","cover":"string","process":"NotActivated","createdAt":0,"updatedAt":0,"opMaterialIds":["string"],"subNum":0,"online":0}]
     */

    public int code;
    public String message;
    public ArrayList<WorksDataBean> data;

}
