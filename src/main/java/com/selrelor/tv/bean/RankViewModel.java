package com.selrelor.tv.bean;

import com.google.gson.annotations.SerializedName;
import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the ranking rewards; "data" lists the rank bands and what each one wins.
 */
public class RankViewModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the response has no "data" key, since Gson leaves a missing field at its default.
     * An empty array gives an empty list.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Gson keeps the order of the JSON array, so the bands come in the server's order.
     */
    public static class DataEntity {

        /**
         * The band's label, shown after "前".
         */
        private String rank;
        /**
         * Null, not empty, when the band has no "awardList" key.
         */
        private List<AwardListEntity> awardList;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public List<AwardListEntity> getAwardList() {
            return awardList;
        }

        public void setAwardList(List<AwardListEntity> awardList) {
            this.awardList = awardList;
        }

        /**
         * One award: code "coin", "inf_coin" or "rmb" and its amount.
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
    }
}
