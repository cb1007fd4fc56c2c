package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.selrelor.tv.AppHost;
import com.selrelor.tv.ServerTestBase;
import com.selrelor.tv.utils.Intents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** What this folder's tests do with screens: start them as their callers do, read and tap what the user sees. */
abstract class Screen extends ServerTestBase {

    /** Lets the app run for about the given time while answers arrive (to see that something does not happen, or settles). */
    static void settle(long millis) throws InterruptedException {
        // Each step idles 20 ms of looper time, then sleeps 10 ms so answers from other threads
        // can arrive. settle(200) runs 10 steps, about 200 ms of looper time and 100 ms of wall
        // time. Values are rounded up to whole 20 ms steps, and 0 or less runs nothing.
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    static Activity open(Class<? extends Activity> cls) {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens a profile space as a notification's avatar does (Intents.profileActivity). */
    static Activity profile(String id, String name, String userType, Integer... codes) throws InterruptedException {
        // The app's own helper builds the intent from a throwaway Activity, so the extras match
        // what a notification sends; nextStarted then picks it up. With no codes the list is
        // empty. The avatar address comes from the selrelor.server system property.
        Intents.profileActivity(Robolectric.setupActivity(Activity.class), id, new ArrayList<>(Arrays.asList(codes)),
                System.getProperty("selrelor.server") + "/img/avatar/" + id + ".png", name, userType, 0);
        Activity a = AppHost.launch(nextStarted());
        settle(200); // the page selects its first tab 100 ms after it opens
        return a;
    }

    /** The next Activity the app asked the system to start (null if none), without starting it. */
    static Intent nextStarted() {
        // Robolectric removes the returned intent from its recorded list, so each call consumes
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        // Throws if the id is absent or not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view or its nearest clickable parent, as a finger would. */
    static void tap(View v) {
        // Climbs to the nearest clickable ancestor; throws if there is none.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs what the click posted to the main looper before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    static boolean listShows(Activity a, String text) {
        return row(root(a), text) != null;
    }

    /** Clicks the list row that shows the text. */
    static void tapRow(Activity a, String text) {
        tap(row(root(a), text));
    }

    /** Clicks the view with the given id in the list row that shows the text. */
    static void tapRow(Activity a, String text, int id) {
        tap(row(root(a), text).findViewById(id));
    }

    /** The window added last (a popup). */
    static View popup() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // Throws if no window is open.
        return views.get(views.size() - 1);
    }
}
