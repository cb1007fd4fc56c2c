/*
 * Checks the daily-task screen's claims against server state. open() rolls the user's day, marks
 * the named tasks done today, launches TalentGrowUpActivity, and waits for the sign-in row.
 * button() climbs from a task's title to the row that holds btn and reads its label. Each claim is
 * then checked on the button labels, the HP counter, and the user's coin, exp and claimedToday in
 * server state.
 */
package com.selrelor.tv.shop;

import com.selrelor.tv.ServerTestBase;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.TalentGrowUpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.tapRow;
import static org.junit.Assert.assertEquals;

/** J17: level and daily tasks (TalentGrowUpActivity). */
public class TalentGrowUpTest extends ServerTestBase {

    /** Opens the screen as the Me tab's task row does, with the given tasks done today. */
    private Activity open(State.User u, String... done) throws Exception {
        server.state().rollDay(u);
        u.doneToday.addAll(Arrays.asList(done));
        final Activity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TalentGrowUpActivity.class));
        waitFor("tasks", () -> find(a.getWindow().getDecorView(), "每日签到") != null);
        return a;
    }

    private static String button(Activity a, String task) {
        View v = find(a.getWindow().getDecorView(), task);
        while (v.findViewById(R.id.btn) == null) {
            v = (View) v.getParent();
        }
        return Ui.text(v.findViewById(R.id.btn));
    }

    @Test
    public void claimOneThenClaimAll() throws Exception {
        final State.User u = loginAs("1001"); // 60 HP, 180 exp
        // Four tasks are done, but 发表评论 is not, so its button reads 去完成.
        final Activity a = open(u, "clockin", "watch", "share", "ad");
        assertEquals("领取奖励", button(a, "每日签到"));
        assertEquals("去完成", button(a, "发表评论"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.onekeybtn).getVisibility());

        tapRow(a, "每日签到", R.id.btn); // 5 HP + 10 exp
        waitFor("claim", () -> "已领取".equals(button(a, "每日签到")));
        assertEquals(65, u.coin);
        // 180 + 10 exp gives 190.
        assertEquals(190, u.exp);
        assertEquals("领取奖励", button(a, "观看互动剧"));

        tapRow(a, "观看激励视频", R.id.btn); // 5 HP, shown and counted as HP
        // 65 + 5 = 70 HP, and gems stay at 50.
        waitFor("claim", () -> "已领取".equals(button(a, "观看激励视频")) && "70".equals(Ui.text(a, R.id.coin)));
        assertEquals(70, u.coin);
        assertEquals(50, u.diamond);

        tap(a.findViewById(R.id.onekeybtn));
        tap(a.findViewById(R.id.tv_btn_2)); // the overlay's one-key claim: watch 10 HP, share 5 HP
        waitFor("the awards shown", () -> find(a.getWindow().getDecorView(), "+15") != null && find(a.getWindow().getDecorView(), "+30") != null);
        waitFor("claim all", () -> "已领取".equals(button(a, "观看互动剧")) && "已领取".equals(button(a, "分享作品")));
        // 70 + 10 + 5 = 85 HP.
        waitFor("the HP counter", () -> "85".equals(Ui.text(a, R.id.coin)));
        assertEquals(85, u.coin);
        // Four task ids are recorded, one for each claim made.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 5)), u.claimedToday);
        // With nothing left to claim, the one-key button is hidden but keeps its space: INVISIBLE,
        // not GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.onekeybtn).getVisibility());
    }

    @Test
    public void claimAllWithNothingLeftToClaim() throws Exception {
        final State.User u = loginAs("1001");
        final Activity a = open(u, "clockin");
        tap(a.findViewById(R.id.onekeybtn));
        u.claimedToday.add(1); // claimed meanwhile from another screen
        tap(a.findViewById(R.id.tv_btn_2));
        waitFor("refusal", () -> ShadowToast.showedToast("领取失败"));
        // Nothing changed: still 60 HP and 180 exp.
        assertEquals(60, u.coin);
        assertEquals(180, u.exp);
    }
}
