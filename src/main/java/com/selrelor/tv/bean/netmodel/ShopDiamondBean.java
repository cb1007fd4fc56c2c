/*
 * Response object whose payload is a list of DiamondsEntity rows, reached through getData and then
 * getDiamonds. Each row pairs an int amount with a BigDecimal price and a text field. Only the
 * outer class is marked Serializable, and no member checks or copies the values it stores.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ShopDiamondBean extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Stays null until set, so an unset payload yields null here, not an empty list.
         */
        private List<DiamondsEntity> diamonds;

        public List<DiamondsEntity> getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(List<DiamondsEntity> diamonds) {
            this.diamonds = diamonds;
        }

        public static class DiamondsEntity {

            private String ticket;
            private int diamond;
            /**
             * BigDecimal keeps the amount as an exact decimal. Its equals also compares scale, so
             * 1.0 and 1.00 are not equal, while compareTo treats them as the same value.
             */
            private BigDecimal rmb;

            public int getDiamond() {
                return diamond;
            }

            public void setDiamond(int diamond) {
                this.diamond = diamond;
            }

            public String getTicket() {
                return ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }

            public BigDecimal getRmb() {
                return rmb;
            }

            public void setRmb(BigDecimal rmb) {
                this.rmb = rmb;
            }
        }
    }
}
