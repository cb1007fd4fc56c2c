/*
 * Holds one user's profile: identity, contact and social bindings, level and achievement figures,
 * login history and flags. phone, birthday and location are typed as nested PhoneData,
 * BirthdayData and LocationData objects rather than strings.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class UserData {
    /**
     * id : string
     * pid : 0
     * avatar : string
     * nickname : string
     * phone : {}
     * bio :
     * gender : Female
     * birthday : {}
     * location : {}
     */

    public String id;
    /**
     * pid is an int here, unlike the String pid in User.
     */
    public int pid;
    public String avatar;
    public String nickname;
    public PhoneData phone;
    public String douyin;

    public String lastLoginMethod;
    public String bio;
    public String gender;
    public String weiboId;
    public String weiboNick;
    public BirthdayData birthday;
    public LocationData location;

    public int level;
    public int rank;
    public int expPlus;


    public String achievementGrade;
    public int achievementCount;
    public int coinPlus;

    public boolean isWechatBind;
    public boolean isQQBind;
    public boolean isWeiboBind;
    public long lastLoginTime;
    public long createdAt;
    public int userType;
    public ArrayList<Integer> funcCodeList;
    public ArrayList<String> bgImgList;
    /**
     * isNew and isFollow are ints rather than booleans, unlike the is...Bind flags above.
     */
    public int isNew;

    //是否已经关注
    public int isFollow;

}
