package com.selrelor.tv.bean;

/**
 * One button of the home text bar.
 */
public class HomeBtnBean {

    /**
     * This is the only field; a bean whose id was never set has id 0.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
