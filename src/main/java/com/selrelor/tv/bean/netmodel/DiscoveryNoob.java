package com.selrelor.tv.bean.netmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the novice gift; "data" is the list of awards, each an asset code ("coin",
 * "diamond", "inf_coin") and its quantity.
 */
public class DiscoveryNoob extends BaseResponseModel implements Serializable {

    /**
     * Null when absent. Awards keep the JSON array order, and nothing here merges two entries with
     * the same code.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * A code other than the three listed still parses, and codeX just holds that string.
     */
    public static class DataEntity {

        /**
         * The JSON key is "code"; the annotation maps it to codeX, so it does not clash with the
         * response code.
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
