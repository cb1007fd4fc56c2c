/*
 * Holds a pair of integers, id and code, with no behaviour.
 */
package com.selrelor.tv.bean;

public class StaffTypeBean {
    /**
     * id : 27
     * code : 0
     */

    public int id;
    public int code;
}
