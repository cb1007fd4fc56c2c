/*
 * Holds the shop's HP bottle rows, each with an item key, a name, a tip line and a diamond price.
 * It reuses the key "coins" and the class name CoinsEntity from ShopCoinBean, but the rows have a
 * different shape, so the two CoinsEntity types are not interchangeable.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the shop's HP bottles, listed under "data.coins".
 */
public class ShopDayBean extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Null when "coins" is absent; rows keep the server's order.
         */
        private List<CoinsEntity> coins;

        public List<CoinsEntity> getCoins() {
            return coins;
        }

        public void setCoins(List<CoinsEntity> coins) {
            this.coins = coins;
        }

        /**
         * Compare the ticket with equals, as in "ticket0".equals(ticket), to single out the
         * ad-paid row without failing on a null ticket.
         */
        public static class CoinsEntity {

            /**
             * Item key, "ticket0" to "ticket5"; ticket0 is the row paid by watching an ad.
             */
            private String ticket;
            /**
             * name and tips are the row's display text and are null when their keys are absent.
             */
            private String name;
            private String tips;
            /**
             * Price in diamonds.
             */
            private int diamond;

            public String getTicket() {
                return ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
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
