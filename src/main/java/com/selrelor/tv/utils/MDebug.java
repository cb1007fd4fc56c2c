/*
 * Debug logging with a fixed tag or one the caller chooses; "" + msg prints a null message as
 * "null".
 */
package com.selrelor.tv.utils;

import android.util.Log;

/**
 * 调试日志。
 */
public class MDebug {

    private static final String TAG = "MDebug";

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }
}
