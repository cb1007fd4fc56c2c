/*
 * Response object whose nested DataEntity gathers several nested types: one LevelInfoEntity, a
 * list of TaskAwardsEntity and a list of EndEntity, plus two int counters. Gson is imported for
 * one annotation, which ties the field codeX to the JSON key code; every other field has no
 * annotation, so Gson would bind it by its own field name, and renaming any of them changes which
 * key it reads. All the types are plain getter and setter holders with no checks, so fields that
 * were never set read as 0, 0.0 or null. Only the outermost class implements Serializable.
 */
package com.selrelor.tv.bean.netmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoEndModel extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Top-level payload; levelInfo, taskAwards and end are references and stay null when unset,
     * while the two counters default to 0.
     */
    public static class DataEntity {

        private int clickAwardCoin;
        private LevelInfoEntity levelInfo;
        private int lockCount;
        /**
         * Both lists are stored and returned as given, with no copy, so a caller that changes a
         * returned list changes this object's data.
         */
        private List<TaskAwardsEntity> taskAwards;
        private List<EndEntity> end;

        public int getLockCount() {
            return lockCount;
        }

        public void setLockCount(int lockCount) {
            this.lockCount = lockCount;
        }

        public LevelInfoEntity getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(LevelInfoEntity levelInfo) {
            this.levelInfo = levelInfo;
        }

        public int getClickAwardCoin() {
            return clickAwardCoin;
        }

        public void setClickAwardCoin(int clickAwardCoin) {
            this.clickAwardCoin = clickAwardCoin;
        }

        public List<TaskAwardsEntity> getTaskAwards() {
            return taskAwards;
        }

        public void setTaskAwards(List<TaskAwardsEntity> taskAwards) {
            this.taskAwards = taskAwards;
        }

        public List<EndEntity> getEnd() {
            return end;
        }

        public void setEnd(List<EndEntity> end) {
            this.end = end;
        }

        public static class TaskAwardsEntity {
            /**
             * The annotation makes Gson read and write this field under the key code, so the Java
             * name codeX can change without changing the JSON, while the key string itself must
             * stay as it is.
             */
            @SerializedName("code")
            private String codeX;
            private int qty;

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

        /**
         * Level snapshot whose exp and expPercent are doubles while expPlus, coinPlus, level and
         * nextExp are ints, so only the first two can carry fractions; isUpgrade is an int, not a
         * boolean, and is stored as given.
         */
        public static class LevelInfoEntity {

            private int coinPlus;
            private int expPlus;
            private int level;
            private double expPercent;
            private double exp;
            private int isUpgrade;
            private int nextExp;

            public int getCoinPlus() {
                return coinPlus;
            }

            public void setCoinPlus(int coinPlus) {
                this.coinPlus = coinPlus;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public double getExpPercent() {
                return expPercent;
            }

            public void setExpPercent(double expPercent) {
                this.expPercent = expPercent;
            }

            public int getIsUpgrade() {
                return isUpgrade;
            }

            public void setIsUpgrade(int isUpgrade) {
                this.isUpgrade = isUpgrade;
            }

            public double getExp() {
                return exp;
            }

            public void setExp(double exp) {
                this.exp = exp;
            }

            public int getExpPlus() {
                return expPlus;
            }

            public void setExpPlus(int expPlus) {
                this.expPlus = expPlus;
            }

            public int getNextExp() {
                return nextExp;
            }

            public void setNextExp(int nextExp) {
                this.nextExp = nextExp;
            }
        }

        /**
         * One entry of the end list: an int id, count and serialNum, two int markers (isCurrent
         * and obtain) and two strings.
         */
        public static class EndEntity {

            private int id;
            private String title;
            private int count;
            private int serialNum;
            /**
             * Kept as an int and passed through unchanged, so any value the data holds reaches the
             * caller, not only 0 or 1.
             */
            private int isCurrent;
            private int obtain;
            private String img;

            public int getObtain() {
                return obtain;
            }

            public void setObtain(int obtain) {
                this.obtain = obtain;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsCurrent() {
                return isCurrent;
            }

            public void setIsCurrent(int isCurrent) {
                this.isCurrent = isCurrent;
            }

            public int getSerialNum() {
                return serialNum;
            }

            public void setSerialNum(int serialNum) {
                this.serialNum = serialNum;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
