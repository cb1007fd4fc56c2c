package com.selrelor.tv.bean.netmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a claimed task: the new level state and the awards given, under "data".
 */
public class UserTaskReceiveModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the response has no "data" key.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Null when the key is absent.
         */
        private LevelInfoEntity levelInfo;
        /**
         * Null, not empty, when the key is absent.
         */
        private List<TaskAwardsEntity> taskAwards;

        public LevelInfoEntity getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(LevelInfoEntity levelInfo) {
            this.levelInfo = levelInfo;
        }

        public List<TaskAwardsEntity> getTaskAwards() {
            return taskAwards;
        }

        public void setTaskAwards(List<TaskAwardsEntity> taskAwards) {
            this.taskAwards = taskAwards;
        }

        public static class LevelInfoEntity {

            /**
             * Held as a double so a fractional percentage is kept.
             */
            private double expPercent;

            /**
             * With an int field, Gson would reject a value such as 37.5 rather than round it.
             */
            public double getExpPercent() {
                return expPercent;
            }

            public void setExpPercent(double expPercent) {
                this.expPercent = expPercent;
            }
        }

        /**
         * One award: code "exp" or "coin" and its amount.
         */
        public static class TaskAwardsEntity {

            /**
             * The JSON key is "code"; the annotation maps it to codeX, so it does not clash with
             * the response code.
             */
            @SerializedName("code")
            private String codeX;
            /**
             * A missing key reads as 0.
             */
            private int qty;

            /**
             * This is its own class, apart from the TaskAwardsEntity in TaskTodayModel. A change
             * here does not reach that one.
             */
            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }
    }
}
