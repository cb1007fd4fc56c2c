package com.selrelor.tv.bean.netmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the backpack; "data" lists the items the user owns.
 */
public class ShopBackPackModel extends BaseResponseModel implements Serializable {

    /**
     * Here "data" is an array. Null when absent.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String name;
        /**
         * A missing key reads as 0.
         */
        private int quantity;
        /**
         * The JSON key is "code"; the annotation maps it to codeX, so it does not clash with the
         * response code.
         */
        @SerializedName("code")
        private String codeX;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        /**
         * Renaming this getter or the field leaves the JSON key as "code", because only the
         * annotation sets it.
         */
        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }
    }
}
