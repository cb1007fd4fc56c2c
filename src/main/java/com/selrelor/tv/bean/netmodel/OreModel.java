/*
 * Response object whose payload sits in a nested DataEntity reached through getData and setData;
 * it extends BaseResponseModel and is marked Serializable. The nested payload is a set of plain
 * numeric fields with no logic of its own, so each value is exactly what was last set or what the
 * default left.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;

public class OreModel extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Only the outer class implements Serializable; this nested payload does not, and every field
     * starts at 0 or 0.0 until a setter writes it.
     */
    public static class DataEntity {

        private long gatherDate;
        private int coinPlus;
        private int coinRadix;
        /**
         * coin is the only floating-point field here, so it can hold fractions such as 2.5, while
         * coinPlus, coinRadix and second are ints and cannot.
         */
        private double coin;
        private int second;

        public long getGatherDate() {
            return gatherDate;
        }

        public void setGatherDate(long gatherDate) {
            this.gatherDate = gatherDate;
        }

        public int getCoinPlus() {
            return coinPlus;
        }

        public void setCoinPlus(int coinPlus) {
            this.coinPlus = coinPlus;
        }

        public int getCoinRadix() {
            return coinRadix;
        }

        public void setCoinRadix(int coinRadix) {
            this.coinRadix = coinRadix;
        }

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }
}
