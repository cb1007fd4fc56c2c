/*
 * Models the achievement-ranking response as Gson parses it. DataEntity pairs the user's own
 * position (myGrade) with one page of other users' rows (gradeList), and each row gives an avatar,
 * a nickname and an achievement count. Fields are matched to JSON keys by name.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the achievement ranking: the user's own rank under "data.myGrade" and one
 * page of rows under "data.gradeList".
 */
public class GameAchievementRankModel extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Null when the "myGrade" key is missing. That is a different case from an object whose
         * rankIndex is 0, so check the reference before reading the rank.
         */
        private MyGradeEntity myGrade;
        /**
         * Holds only the rows of one page, in the order of the JSON array. It is null, not empty,
         * when the key is missing.
         */
        private List<GradeListEntity> gradeList;

        public MyGradeEntity getMyGrade() {
            return myGrade;
        }

        public void setMyGrade(MyGradeEntity myGrade) {
            this.myGrade = myGrade;
        }

        public List<GradeListEntity> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<GradeListEntity> gradeList) {
            this.gradeList = gradeList;
        }

        /**
         * rankIndex is 1-based; 0 when the user is not ranked.
         */
        public static class MyGradeEntity {

            private int rankIndex;

            public int getRankIndex() {
                return rankIndex;
            }

            public void setRankIndex(int rankIndex) {
                this.rankIndex = rankIndex;
            }
        }

        public static class GradeListEntity {

            private String avatar;
            private String nickname;
            /**
             * Defaults to 0 when a row has no such key, so a missing count looks the same as a
             * user with no achievements.
             */
            private int achievementCount;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getAchievementCount() {
                return achievementCount;
            }

            public void setAchievementCount(int achievementCount) {
                this.achievementCount = achievementCount;
            }
        }
    }
}
