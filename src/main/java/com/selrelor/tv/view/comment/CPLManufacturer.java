/*
 * Reports whether the device maker name contains "meizu", case-insensitively; null gives false.
 */
package com.selrelor.tv.view.comment;

import android.os.Build;

/**
 * Device maker checks (Build.MANUFACTURER).
 */
public class CPLManufacturer {

    public static boolean isMeizu() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("meizu");
    }
}
