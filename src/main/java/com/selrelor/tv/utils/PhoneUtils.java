package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕尺寸与导航栏
 */
public class PhoneUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // +0.5 rounds to the nearest pixel: 10 dp at density 2.625 = 26.25 -> 26, 3 dp at 1.5 =
        // 4.5 -> 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * True when the navigation bar takes screen space: the real screen is taller (or wider) than
     * the area the app may use.
     */
    public static boolean isNavigationBarShowing(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Both axes are compared so that a bar at the side in landscape also counts.
        return real.y != usable.y || real.x != usable.x;
    }

    /**
     * Height in px of the system navigation bar, 0 when the platform defines none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension. The value is the
        // defined height even while the bar is hidden.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
