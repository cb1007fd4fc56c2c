package com.selrelor.tv.bean;

/**
 * Event payload for a favorability change: which value (valueId) of which kind (type) changed, and
 * its new total.
 */
public class FeelBean {

    /**
     * Unset int fields read as 0, so a valueId of 0 cannot be told apart from one that was never
     * set.
     */
    private int type;
    private int total;
    private int valueId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }
}
