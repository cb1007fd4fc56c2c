/*
 * Wraps one private preferences file named by FILE_NAME, opened lazily from the application
 * context the first time any method needs it. Writes create an editor on the cached handle, put
 * one value and commit at once. remove(Context, String) and clear(Context) open the same file
 * through the given context instead of the cache, so they change the same data.
 */
package com.selrelor.tv.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelor.tv.activity.AppContext;

/**
 * sharedpreference
 *
 */
public class AppSharedPreferences {

    /**
     * Filled only by the private constructor, which getInstance calls once; later calls reuse it.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Overwritten by every write method; it holds only the latest editor and carries no state
     * between calls.
     */
    private static SharedPreferences.Editor editor;
    public static final String FILE_NAME = "share_data";

    /**
     * Built only for its side effect of setting the static field; the instance itself is thrown
     * away.
     */
    private AppSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInstance() {
        if (null == sharedPreferences) {
            new AppSharedPreferences(AppContext.getInstance().getAppContext());
        }
        return sharedPreferences;
    }

    public static void editorPutString(String mKey, String mValues) {
        // commit writes to disk before returning, so a following getString sees the new value even
        // in a new process.
        editor = getInstance().edit();
        editor.putString(mKey, mValues);
        editor.commit();
    }

    public static void editorPutInt(String mKey, int mValues) {
        editor = getInstance().edit();
        editor.putInt(mKey, mValues);
        editor.commit();
    }

    public static void editorPutBoolean(String mKey, boolean mHeadName) {
        editor = getInstance().edit();
        editor.putBoolean(mKey, mHeadName);
        editor.commit();
    }

    public static void editorPutFloat(String mKey, float mtrack) {
        editor = getInstance().edit();
        editor.putFloat(mKey, mtrack);
        editor.commit();
    }

    public static int getInt(String mKey, int value) {
        return getInstance().getInt(mKey, value);
    }

    public static String getString(String mKey, String value) {
        return getInstance().getString(mKey, value);
    }

    public static boolean getBoolean(String mKey, boolean value) {
        return getInstance().getBoolean(mKey, value);
    }

    public static float getFloat(String mKey, float value) {
        return getInstance().getFloat(mKey, value);
    }

    public static void remove(String key) {
        editor = getInstance().edit();
        editor.remove(key);
        editor.commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Clears every key in the file; any exception is printed and not passed to the caller.
     */
    public static void clean() {
        try {
            if (getInstance() != null)
                getInstance().edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
