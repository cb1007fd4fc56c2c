package com.selrelor.tv.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** What a test does with the screen: read texts, find and tap views as a finger would. */
public final class Ui {

    private Ui() {
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The visible TextView showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the view with the given id in the list row that shows the text. */
    public static void tapRow(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        tap(v.findViewById(id));
    }

    /** Clicks the view or its nearest clickable parent, as a finger would. */
    public static void tap(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The window added last (a popup). */
    public static View popup() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }
}
