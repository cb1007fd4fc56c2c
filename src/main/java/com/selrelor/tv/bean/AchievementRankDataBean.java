/*
 * Holds the current user's grade entry alongside a list of grade entries.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class AchievementRankDataBean {

    public AchievementTopBean myGrade;
    public ArrayList<AchievementTopBean> gradeList;

}
