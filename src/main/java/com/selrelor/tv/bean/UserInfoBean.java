package com.selrelor.tv.bean;

/**
 * Read from UserState.getUserInfo() for the request user id. That string holds a
 * UserLoginResModel.DataBean, whose id is under "userInfo", so id stays null here and the callers
 * fall back to "0".
 */
public class UserInfoBean {

    /**
     * Gson skips keys with no matching field, so a payload of another shape parses without error.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
