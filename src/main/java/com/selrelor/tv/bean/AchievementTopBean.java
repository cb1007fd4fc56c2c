package com.selrelor.tv.bean;

import java.util.List;

public class AchievementTopBean {

    public String id;
    public String nickname;
    public String avatar;
    /**
     * Left null, not empty, when the JSON has no funcCodeList key.
     */
    public List<Integer> funcCodeList ;
    public String achievementGrade;
    public String text;
    public int achievementCount;
    public int rankIndex;
    public int userType;
//-1 封禁 0无权限用户 1编剧 2 演员 3片方 4合作方 5 红场 6制作 7 客服 8总编 9 后台 10 制作 11 料童

    
}
