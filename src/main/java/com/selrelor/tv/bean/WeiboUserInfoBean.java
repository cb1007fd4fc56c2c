package com.selrelor.tv.bean;

/**
 * Only id and name are mapped; other keys are ignored.
 */
public class WeiboUserInfoBean {
    /**
     * id : string
     * name : string
     */

    public String id;
    public String name;


}
