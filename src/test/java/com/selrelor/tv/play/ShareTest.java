/*
 * Plays a drama as a logged-in user and shares it twice from the play screen, through two
 * different share targets. Each share must raise the game's forwardNum on the server by one. The
 * first share also adds "share" to the user's daily task list. The second share is counted only
 * after the last started activity receives a new intent, so its count is awaited after that
 * callback.
 */
package com.selrelor.tv.play;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;

import org.junit.Test;

import stub.server.State;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J23: share a drama from the play screen (SharePop2 → ShareUtils → QQ / Weibo stand-ins; SERIES_SHARE). */
public class ShareTest extends PlayScreen {

    @Test
    public void sharesTheDramaToQqAndWeibo() throws Exception {
        State.User u = loginAs("1001");
        pickerDone();
        final Activity a = play("2001", false, "");
        waitFor("scene 3001", () -> shows(a, "雨夜来客"));
        final JsonObject game = server.state().game("2001"); // forwardNum 18

        tap(a.findViewById(R.id.tv_series_share));
        assertNotNull(find(popup(), "分享《雨夜来客》到"));
        tap(find(popup(), "QQ"));
        waitFor("QQ share counted", () -> game.get("forwardNum").getAsInt() == 19);
        assertTrue(u.doneToday.contains("share"));

        tap(a.findViewById(R.id.tv_series_share));
        tap(find(popup(), "微博"));
        AppHost.started.get(AppHost.started.size() - 1).newIntent(new Intent()); // Weibo answers through onNewIntent
        waitFor("Weibo share counted", () -> game.get("forwardNum").getAsInt() == 20);
    }
}
