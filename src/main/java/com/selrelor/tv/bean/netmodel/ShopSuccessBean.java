package com.selrelor.tv.bean.netmodel;

/**
 * Event payload for a finished purchase: what was bought (type) and how many (num), as
 * ShopSucessView shows them.
 */
public class ShopSuccessBean {

    /**
     * Not a response, so it does not extend BaseResponseModel. Both ints stay 0 until set.
     */
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
