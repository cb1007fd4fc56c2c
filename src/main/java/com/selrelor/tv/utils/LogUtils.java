/*
 * Debug logging under the app-wide tag; "" + msg prints a null message as "null".
 */
package com.selrelor.tv.utils;

import android.util.Log;

import com.selrelor.tv.commen.ConstantValue;

/**
 * 日志输出，统一使用 ConstantValue.TAG。
 */
public class LogUtils {

    public static void d(String msg) {
        Log.d(ConstantValue.TAG, "" + msg);
    }
}
