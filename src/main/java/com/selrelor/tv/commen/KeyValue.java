/*
 * Keeps one string key constant so every reader and writer shares it.
 */
package com.selrelor.tv.commen;

public class KeyValue {

    /** 首页菜单上方的轮播活动页面保存数据的key */
    public static final String ACCESS_ACTIVITY_DATA_KEY = "access_page_data_key";
}
