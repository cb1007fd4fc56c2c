/*
 * Holds the shop's list of coin packs, each pairing a coin amount with its diamond price; the
 * outer model wraps data, and data wraps the coins list.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the shop's coin packs, listed under "data.coins".
 */
public class ShopCoinBean extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Null when "coins" is absent; packs keep the server's order.
         */
        private List<CoinsEntity> coins;

        public List<CoinsEntity> getCoins() {
            return coins;
        }

        public void setCoins(List<CoinsEntity> coins) {
            this.coins = coins;
        }

        public static class CoinsEntity {

            /**
             * Coins the pack gives; for example, a row with coin 100 and diamond 10 sells 100
             * coins for 10 diamonds.
             */
            private int coin;
            /**
             * Price in diamonds.
             */
            private int diamond;

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getDiamond() {
                return diamond;
            }

            public void setDiamond(int diamond) {
                this.diamond = diamond;
            }
        }
    }
}
