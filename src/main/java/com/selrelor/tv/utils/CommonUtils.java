package com.selrelor.tv.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;
import java.util.Random;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Client secret joined into the login signature MD5(secretId + timestamp + nonce).
     */
    public static String secretId = "YOUR_SECRET_ID";

    /**
     * 62 symbols, so a 16-character nonce has 62^16 possible values.
     */
    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Transparent status bar over the layout, with dark icons where the platform allows.
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first because while it is set the status bar color
            // below has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content draw under the status bar. LAYOUT_STABLE keeps the
            // insets fixed when the bars change.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light status bar flag (dark icons) exists only from API 23. Below that the
                // icons stay light.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot set a status bar color, so the translucent flag is the only option.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dims the activity window behind a popup: 1.0f is normal, lower is darker.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1f removes the dim flag. Any other value, including one above 1, keeps
        // dimming on.
        if (bgAlpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public static boolean checkWeChatInstalled(Activity activity) {
        return PhoneState.isWeixinAvilible(activity);
    }

    public static boolean isWeiboInstalled(Activity activity) {
        return PhoneState.isInstalled(activity, "com.sina.weibo");
    }

    /**
     * Random 16-character string for the login signature.
     */
    public static String getNonce() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each of the 16 characters is drawn independently from NONCE_CHARS.
        for (int i = 0; i < 16; i++) {
            sb.append(NONCE_CHARS.charAt(random.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Count text: below 10000 as is, then in 万 with one decimal (12345 -> 1.2万).
     */
    public static String convertCountNumber(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.CHINA fixes '.' as the decimal point. %.1f rounds: 12345 -> 1.2345 -> "1.2万", and
        // 99999 -> "10.0万".
        return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }
}
