/*
 * Plain holder pairing an int count with a text grade, read and written only through its getters
 * and setters, with unset fields left at 0 and null; toString prints both and puts the grade in
 * single quotes.
 */
package com.selrelor.tv.bean.netmodel;

public class GradeEntity {
    private int achievementCount;
    private String achievementGrade;

    public int getAchievementCount() {
        return achievementCount;
    }

    public void setAchievementCount(int achievementCount) {
        this.achievementCount = achievementCount;
    }

    public String getAchievementGrade() {
        return achievementGrade;
    }

    public void setAchievementGrade(String achievementGrade) {
        this.achievementGrade = achievementGrade;
    }

    /**
     * For example, a count of 3 and a grade of A print as GradeEntity{achievementCount=3,
     * achievementGrade='A'}, and a null grade prints as 'null'.
     */
    @Override
    public String toString() {
        return "GradeEntity{" +
                "achievementCount=" + achievementCount +
                ", achievementGrade='" + achievementGrade + '\'' +
                '}';
    }
}
