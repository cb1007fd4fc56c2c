package com.selrelor.tv.activity.activitymodel;

import java.io.Serializable;

/**
 * What the code-entry screen (PhoneCodeActivity) is opened with, passed as the Intent extra
 * "access_page_data_key": the phone number the code was sent to, its area code (e.g. "86"), and
 * what the code is for (type, e.g. login, bind or change of phone).
 */
public class PhoneCodeActivityModel implements Serializable {

    /**
     * These are the values type takes. The class is Serializable so the whole model fits into one
     * Intent extra.
     */
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_BIND = "bind";
    public static final String TYPE_CHANGE = "change";

    private String phone;
    private String areaCode;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
