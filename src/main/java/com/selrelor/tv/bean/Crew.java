/*
 * Serializable crew member record: role name, nickname, user id, avatar, one function code and a
 * user type.
 */
package com.selrelor.tv.bean;

import java.io.Serializable;

public class Crew implements Serializable {

    /**
     * 角色名 */
    public String roleName;

    /**
     * nickName */
    public String nickname;

    /**
     * uid */
    public String userId;

    /**
     * 头像 */
    public String avatar;

    /**
     * 功能码 */
    public int funcCode;

    /**
     * 用户类型 */
    public int userType;
}
