/*
 * Reads app and screen facts from the platform: version name and code from the package manager, a
 * launch-image bucket from the display's aspect ratio, and whether a package is installed.
 */
package com.selrelor.tv.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 手机与应用信息
 */
public class PhoneState {

    /**
     * Delegates to FileUtils, so both classes return the same "" when the name cannot be read.
     */
    public static String getVersionName(Context context) {
        return FileUtils.getVersionName(context);
    }

    /**
     * versionCode of this app, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Screen shape for choosing the launch image: 1 up to 16:9, 2 up to 18:9, 3 for longer screens.
     */
    public static int toGetPhoneSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taking max and min gives the same ratio in portrait and landscape.
        float longSide = Math.max(dm.widthPixels, dm.heightPixels);
        float shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        float ratio = shortSide == 0 ? 0 : longSide / shortSide;
        // The 0.01 slack keeps exact ratios in the lower bucket despite float rounding: 1920x1080
        // is 1.777, bucket 1; 2160x1080 is 2.0, bucket 2; 2340x1080 is about 2.17, bucket 3; a
        // zero short side gives 0, bucket 1.
        if (ratio <= 16f / 9f + 0.01f) {
            return 1;
        } else if (ratio <= 2f + 0.01f) {
            return 2;
        }
        return 3;
    }

    /**
     * Whether the WeChat app (com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            // A NameNotFoundException is read as not installed.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
