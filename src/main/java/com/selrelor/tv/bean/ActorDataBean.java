/*
 * Plain holder for one actor's profile fields; isFollow is an int flag, not a boolean.
 */
package com.selrelor.tv.bean;

import java.util.List;

public class ActorDataBean {
    public String nickname;
    public String avatar;
    public String bio;
    public int isFollow;
    public List<Integer> funcCodeList;
    public String userId;
    public String userType;

}
