/*
 * Plain data holder for achievement data: the user's own grade, a top list, two lists of
 * achievement items and a count of those obtained.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class AchievementDataBean {

    public int obtainCount;
    public AchievementTopBean myGrade;
    public ArrayList<AchievementItem> special;
    public ArrayList<AchievementTopBean> top;
    public ArrayList<AchievementItem> end;

    public class AchievementItem {

        public int id;
        public String title;
        public String description;
        public int count;
        public int obtain;

        public String img;
        public int type;

    }

}
