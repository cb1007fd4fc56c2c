package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the favorability list; "data" holds one entry per crew member (avatar url
 * and value).
 */
public class FeelingDataBean extends BaseResponseModel implements Serializable {

    /**
     * Null when the response has no "data" key.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String img;
        /**
         * An int, so an absent value gives 0. A fractional value such as 2.5 makes Gson throw
         * instead of rounding.
         */
        private int number;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
