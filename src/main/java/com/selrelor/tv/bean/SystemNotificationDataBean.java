package com.selrelor.tv.bean;

import java.util.List;

public class SystemNotificationDataBean {
    /**
     * type : 1
     * title : 活动通知标题
     * content : 活动通知内容
     * gameId : 作品ID
     * fansId : 粉丝ID
     * avatar : 粉丝头像
     * nickname : 粉丝昵称
     * createdAt : 创建时间
     * funcCodeList : [1,2,3,4]
     * userType : 0
     */

    public int type;
    public String title;
    public String content;
    public String gameId;
    public String fansId;
    public String avatar;
    public String nickname;
    /**
     * The list sample sends createdAt as text; a non-numeric value there makes Gson throw when it
     * parses this long.
     */
    public long createdAt;
    public List<Integer> funcCodeList;
    public int userType;


}
