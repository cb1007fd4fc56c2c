package com.selrelor.tv.bean.netmodel;

/**
 * One choice of a scene. rstr is its unlock restriction (code "coin", "share" or "ad", and the coin
 * price); it is null for a free choice.
 */
public class OptionModel {

    private String text;
    /**
     * A null rstr, not an empty RstrEntity, marks a free choice. Test it for null before reading
     * code or qty.
     */
    private RstrEntity rstr;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public RstrEntity getRstr() {
        return rstr;
    }

    public void setRstr(RstrEntity rstr) {
        this.rstr = rstr;
    }

    public static class RstrEntity {

        private String code;
        /**
         * A missing key reads as 0.
         */
        private int qty;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }
}
