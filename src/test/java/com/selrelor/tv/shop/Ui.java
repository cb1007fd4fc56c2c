package com.selrelor.tv.shop;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.selrelor.tv.ServerTestBase;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** What a test does with the screen: read texts, find and tap views as a finger would. */
public final class Ui {

    /**
     * Static helpers only; never instantiated.
     */
    private Ui() {
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Clicks the view with the given id in the list row that shows the text. */
    public static void tapRow(Activity a, String text, int id) {
        // Climbs from the text to the nearest ancestor that contains the id; throws if the text is
        // not shown.
        View v = ServerTestBase.find(a.getWindow().getDecorView(), text);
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
        // Runs what the click posted before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** The window added last (a popup). */
    public static View popup() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // Throws if no window is open.
        return views.get(views.size() - 1);
    }
}
