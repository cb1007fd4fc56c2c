package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;

/**
 * Response wrapper for the user's level and VIP state, under "data".
 */
public class UserHomeModel extends BaseResponseModel implements Serializable {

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

    /**
     * vip is 1 for a VIP user and vipExpire is the end of the VIP period in ms.
     */
    public static class DataEntity {

        private int level;
        /**
         * These are ints, and each reads as 0 when its key is absent.
         */
        private int coinPlus;
        private int expPlus;
        /**
         * A missing key reads as 0, the same as not VIP.
         */
        private int vip;
        /**
         * Must be a long. An int holds at most 2,147,483,647 ms, which is about 24.8 days.
         */
        private long vipExpire;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCoinPlus() {
            return coinPlus;
        }

        public void setCoinPlus(int coinPlus) {
            this.coinPlus = coinPlus;
        }

        public int getExpPlus() {
            return expPlus;
        }

        public void setExpPlus(int expPlus) {
            this.expPlus = expPlus;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public long getVipExpire() {
            return vipExpire;
        }

        public void setVipExpire(long vipExpire) {
            this.vipExpire = vipExpire;
        }
    }
}
