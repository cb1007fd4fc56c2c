/*
 * Covers the reward-message list reached from the message center. open() taps the center's award
 * entry, checks that the started intent targets SystemMsgActivity, and launches it. Rows are found
 * by their title text, and button() reads the label of the row's btn view. A claim is checked
 * three ways: the button label, the award status and user balances in server state, and what other
 * open screens show afterwards.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.SystemMsgActivity;
import com.selrelor.tv.business.message.MessageCenterActivity;
import com.selrelor.tv.view.BottomBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J29: reward messages (SystemMsgActivity): list and claim. */
public class SystemMsgTest extends Screen {

    /** The message center's reward-message entry. */
    private Activity open() throws Exception {
        Activity center = open(MessageCenterActivity.class);
        tap(center.findViewById(R.id.tv_message_center_award));
        Intent next = nextStarted();
        // Fails if the entry starts any other activity.
        assertEquals(SystemMsgActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    private static String button(Activity a, String title) {
        return ((TextView) row(root(a), title).findViewById(R.id.btn)).getText().toString();
    }

    /**
     * Scans the server's award objects for a matching numeric id. Returns null when none matches,
     * so callers rely on the id being seeded.
     */
    private JsonObject award(int id) {
        for (JsonObject a : server.state().awards) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void claimAnAward() throws Exception {
        State.User u = loginAs("1001"); // 9001 claimable (20 HP), 9002 claimed
        final Activity main = open(MainActivity.class);
        // The fourth bottom-bar item (index 3) is kept so its unread badge can be checked after
        // the claim.
        final View me = ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(3);
        final Activity a = open();
        waitFor("awards", () -> listShows(a, "作品推荐奖励") && listShows(a, "新人奖励"));
        assertEquals("领取奖励", button(a, "作品推荐奖励"));
        assertEquals("已领取", button(a, "新人奖励"));
        // text1 shows the reward amount, 20 for award 9001.
        assertEquals("20", ((TextView) row(root(a), "作品推荐奖励").findViewById(R.id.text1)).getText().toString());

        tapRow(a, "作品推荐奖励", R.id.btn);
        waitFor("claimed", () -> "已领取".equals(button(a, "作品推荐奖励")));
        // Status 2 is what a claimed award carries in the server state. This award was claimable
        // before the tap.
        assertEquals(2, award(9001).get("status").getAsInt());
        // The user's 60 HP plus the 20 claimed gives 80.
        assertEquals(80, u.coin);
        assertEquals(50, u.diamond); // the row shows HP only, and that is what the claim gives
        // unread for 1001 in the seed: 2 likes/follows + 3 system messages, and no reward left
        waitFor("the top bar and the badge", () -> "80".equals(text(main, R.id.hptext)) && find(me, "5") != null);
    }

    @Test
    public void claimedAwardsCannotBeClaimedAgain() throws Exception {
        State.User u = loginAs("1001");
        final Activity a = open();
        waitFor("awards", () -> listShows(a, "作品推荐奖励"));
        tapRow(a, "新人奖励", R.id.btn); // already claimed: no request
        // This marks the award claimed only in the server state, so the screen still offers the
        // claim and the tap reaches the server, which refuses it.
        award(9001).addProperty("status", 2); // claimed meanwhile on another device
        tapRow(a, "作品推荐奖励", R.id.btn);
        waitFor("refusal", () -> ShadowToast.showedToast("领取失败"));
        // Only one toast was shown overall, so the tap on the already-claimed row showed none.
        assertEquals(1, ShadowToast.shownToastCount());
        // Balances stay at the user's starting 60 and 50.
        assertEquals(60, u.coin);
        assertEquals(50, u.diamond);
    }

    @Test
    public void noAwardsShowsTheHint() throws Exception {
        loginAs("1004");
        final Activity a = open();
        waitFor("hint", () -> a.findViewById(R.id.hintRl).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // No row anywhere offers the claim label.
        assertFalse(listShows(a, "领取奖励"));
    }
}
