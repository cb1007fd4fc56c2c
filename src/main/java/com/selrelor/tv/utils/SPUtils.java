/*
 * Wraps one private SharedPreferences file named "config" with typed put and get helpers, and
 * holds the key names the app stores there. Each call opens the file through the given Context.
 * Each put writes one key and commits it synchronously. Each get returns a fixed default when the
 * key is absent.
 */
package com.selrelor.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * Name of the single preferences file used by every helper; renaming it leaves all previously
     * saved values unread.
     */
    private static String CONFIG = "config";
    /**
     * The keys are non-final statics, so reassigning one changes which entry every later read and
     * write uses.
     */
    public static String WECHAT = "wechat";
    public static String WECHAT_BIND = "wechat_bind";
    public static String WECHAT_LOGIN = "wechat_login";
    public static String WEIBO = "weibo";
    public static String WEIBO_BIND = "weibo_bind";
    public static String WEIBO_LOGIN = "weibo_login";
    public static String QQ = "qq";
    public static String QQ_BIND = "qq_bind";
    public static String QQ_LOGIN = "qq_login";
    public static String NEW_VIDEO_UPDATE = "new_video_update";
    public static String MINE_VIDEO_UPDATE = "mine_video_update";
    public static String DRAFT_VIDEO_UPDATE = "draft_video_update";
    public static String DRAFT_SERIES_ID = "draft_series_id";
    public static String SERIES_DETAIL = "series_detail";
    public static String RECOMMEND_COUNT = "recommend_count";
    public static String FEELING_DATA = "feeling_data";
    public static String FEELING_DATA_TIME = "feeling_data_time";
    public static String SEARCH_HISTORY_DATA = "search_history_data";
    public static String COMMENT_BIND_DATA = "comment_bind_data";
    public static String TOURIST_LOGIN = "tourist_login";
    /**
     * Private so that the class is used only through its static helpers.
     */
    private SPUtils() {
    }

    public static void putString(Context context, String target, String str) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(target, str);
        // commit writes on the calling thread before returning; its boolean result is dropped, so
        // a failed write goes unreported.
        editor.commit();
    }

    public static String getString(Context context, String target) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // An absent key reads as "", so an empty stored value cannot be told apart from a missing
        // one.
        return sp.getString(target,"");
    }

    public static void putBoolean(Context context, String target, boolean b) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(target, b);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String target) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // Absent keys read as false; here and in the other getters, a key stored under a different
        // type makes SharedPreferences throw ClassCastException.
        return sp.getBoolean(target, false);
    }

    public static void putLong(Context context, String target, long l) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(target, l);
        editor.commit();
    }

    public static long getLong(Context context, String target) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // Absent keys read as 0; for example, a time key that was never written comes back as 0.
        return sp.getLong(target, 0);
    }

    public static void putInt(Context context, String target, int i) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(target, i);
        editor.commit();
    }

    public static int getInt(Context context, String target) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // Returns 0 when the key is missing, so a stored 0 and an unset count look the same.
        return sp.getInt(target, 0);
    }
}
