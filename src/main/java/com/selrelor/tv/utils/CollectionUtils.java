/*
 * Treats a null collection the same as an empty one: both make isNullOrEmpty return true.
 */
package com.selrelor.tv.utils;

import java.util.Collection;

/****
 * description: 集合帮助类
 ***/

public class CollectionUtils {

    /**
     * 判断集合是否为空;为空返回true,反之返回false
     */
    public static boolean isNullOrEmpty(Collection collection) {
        if (null == collection || collection.isEmpty()) {
            return true;
        }
        return false;
    }

}
