/*
 * Parses a notification-list response in which data is a JSON array, each element becoming a
 * SystemNotificationDataBean.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SystemNotificationListBean {
    /**
     * Uses a fresh Gson on each call; a null input string yields null rather than an object.
     */
    public static SystemNotificationListBean getBean(final String data) {
        return new Gson().fromJson(data, SystemNotificationListBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : [{"type":1,"title":"活动通知标题","content":"活动通知内容","gameId":"作品ID","fansId":"粉丝ID","avatar":"粉丝头像","nickname":"粉丝昵称","createdAt":"创建时间","funcCodeList":[1,2,3,4],"userType":0}]
     */

    public int code;
    public String message;
    public ArrayList<SystemNotificationDataBean> data;

}
