package com.selrelor.tv.bean;

import com.google.gson.annotations.SerializedName;
import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a daily clock-in: the awards given and the new level state, under "data".
 */
public class UserClockInBean extends BaseResponseModel implements Serializable {

    /**
     * Null when the body has no "data" key, since Gson leaves absent fields at their defaults.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<AwardListEntity> awardList;
        /**
         * Null when absent. In that case neither level nor isUpgrade can be read, rather than
         * reading as 0.
         */
        private LevelInfoEntity levelInfo;

        public List<AwardListEntity> getAwardList() {
            return awardList;
        }

        public void setAwardList(List<AwardListEntity> awardList) {
            this.awardList = awardList;
        }

        public LevelInfoEntity getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(LevelInfoEntity levelInfo) {
            this.levelInfo = levelInfo;
        }

        /**
         * One award: code "coin" or "inf_coin" and its amount.
         */
        public static class AwardListEntity {

            /**
             * The JSON key is "code"; the annotation maps it to codeX, so it does not clash with
             * the response code.
             */
            @SerializedName("code")
            private String codeX;
            /**
             * A double, since inf_coin can be a fraction of an hour.
             */
            private double qty;

            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public double getQty() {
                return qty;
            }

            public void setQty(double qty) {
                this.qty = qty;
            }
        }

        /**
         * isUpgrade is 1 when the clock-in raised the level.
         */
        public static class LevelInfoEntity {

            /**
             * 0 when the key is absent, so a level of 0 cannot be told apart from a missing value.
             */
            private int level;
            /**
             * An int flag, not a boolean, so a JSON true or false here makes Gson throw. An absent
             * key gives 0, which reads as no upgrade.
             */
            private int isUpgrade;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getIsUpgrade() {
                return isUpgrade;
            }

            public void setIsUpgrade(int isUpgrade) {
                this.isUpgrade = isUpgrade;
            }
        }
    }
}
