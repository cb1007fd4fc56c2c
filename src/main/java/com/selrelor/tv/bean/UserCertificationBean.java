/*
 * Parses a user-certification response: getBean maps the JSON, and data carries contact and social
 * account details, a game count, an int status with a remark and reject cause, and an update time.
 */
package com.selrelor.tv.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class UserCertificationBean {
    public static UserCertificationBean getBean(final String data) {
        return new Gson().fromJson(data, UserCertificationBean.class);
    }
    /**
     * code : 200
     * message : string
     * data : {"phone":"string","douyin":"string","weiboNick":"string","weiboId":"string","gameCount":0,"funcCodeList":[0],"status":0,"remark":"string","rejectCause":"string","updatedAt":0}
     */

    public int code;
    public String message;
    public UserCertificationData data;

    public class UserCertificationData {
        /**
         * phone : string
         * douyin : string
         * weiboNick : string
         * weiboId : string
         * gameCount : 0
         * funcCodeList : [0]
         * status : 0
         * remark : string
         * rejectCause : string
         * updatedAt : 0
         */

        public String phone;
        public String douyin;
        public String weiboNick;
        public String weiboId;
        public int gameCount;
        public int status;
        public String remark;
        public String rejectCause;
        /**
         * updatedAt is read as a long, wide enough for timestamps beyond int range.
         */
        public long updatedAt;
        /**
         * funcCodeList stays null, not empty, when the JSON omits it.
         */
        public ArrayList<Integer> funcCodeList;
    }
}
