package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the user's assets; "data" lists them in a fixed order, read by position
 * (index 1 is HP, index 2 diamonds).
 */
public class UserAssetBean extends BaseResponseModel implements Serializable {

    /**
     * Because items are read by position, a shorter list makes index 2 throw
     * IndexOutOfBoundsException. A two-item list has only indexes 0 and 1.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private int quantity;
        /**
         * Seconds until the next point regenerates (read for HP).
         */
        private long seconds;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public long getSeconds() {
            return seconds;
        }

        public void setSeconds(long seconds) {
            this.seconds = seconds;
        }
    }
}
