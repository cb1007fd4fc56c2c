package com.selrelor.tv.play;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.selrelor.tv.AppHost;
import com.selrelor.tv.ServerTestBase;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.Intents;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** What this folder's tests do with the play screen: open it as its callers do, read and tap what the user sees. */
abstract class PlayScreen extends ServerTestBase {

    /** Opens the play screen through Intents.seriesDetailActivity, as the feeds, history and messages do. */
    static Activity play(String gameId, boolean draft, String commentId) {
        // Every field is set as the callers set them, with empty strings rather than null for the
        // unused ones.
        IntentToGameBean bean = new IntentToGameBean();
        bean.setId(gameId);
        bean.setDraft(draft);
        bean.setCommentId(commentId);
        bean.setIsTrailer("off");
        bean.setMaterialId("");
        bean.setBitmap("");
        Intents.seriesDetailActivity(RuntimeEnvironment.getApplication(), bean);
        // seriesDetailActivity starts the screen from the application; the test takes that
        // recorded intent and launches it.
        return AppHost.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The first-entry picker answered, as the play screen stores it after "进入闪剧". */
    static void pickerDone() {
        // Marking the picker as done keeps it from covering the play screen.
        AppSharedPreferences.editorPutBoolean(ConstantValue.ISFRISTENTERVIDEO, true);
    }

    /** Clicks the view or its nearest clickable parent, as a finger would. */
    static void tap(View v) {
        // The view must have a clickable ancestor; the walk only goes up through View parents.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs what the click posted to the main looper, up to 10 ms of it, before the caller
        // checks the result.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    static void tap(Activity a, String text) {
        tap(find(root(a), text));
    }

    /** The window added last (a popup or dialog). */
    static View popup() {
        // The last window view is the one added most recently; there must be at least one.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }
}
