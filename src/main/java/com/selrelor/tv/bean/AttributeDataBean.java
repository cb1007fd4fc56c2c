/*
 * One named attribute with current, initial and maximum integer values.
 */
package com.selrelor.tv.bean;

public class AttributeDataBean {
    public String name;
    public int number;
    public int initial;
    public int max;
    //0：隐，1：现
    public int showAnimation;
}
