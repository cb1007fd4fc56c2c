/*
 * Plays interactive dramas in SeriesDetailActivity against the stub server and checks the screen
 * and the user's server state together. Each test logs in a seeded user, opens the screen through
 * PlayScreen.play and waits on visible text before reading State.User. The cases cover a
 * two-choice run to an ending with its HP award, a paid option the user cannot afford, a draft
 * served over its own paths, and an error answer that closes the screen.
 */
package com.selrelor.tv.play;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.db.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: play an interactive drama in SeriesDetailActivity, and the branches it rests on. */
public class SeriesDetailTest extends PlayScreen {

    @Test
    public void playsTwoChoicesToAnEnding() throws Exception {
        State.User u = loginAs("1001");
        // the tab host beneath, its top bar showing the HP the user had before the drama
        final TextView hp = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).findViewById(R.id.hptext);
        waitFor("the top bar", () -> "60".contentEquals(hp.getText()));
        final Activity a = play("2001", false, "");
        // first visit: the sex picker, then "进入闪剧"
        tap(find(root(a), "女"));
        tap(find(root(a), "进入闪剧"));
        // Leaving the picker stores this flag; the other tests set it directly with pickerDone to
        // skip the picker.
        assertTrue(AppSharedPreferences.getBoolean(ConstantValue.ISFRISTENTERVIDEO, false));

        waitFor("options of scene 3001", () -> shows(a, "门外的人浑身湿透，你要？") && row(root(a), "开门让他进来") != null);
        assertTrue(shows(a, "雨夜来客"));
        tap(find(row(root(a), "开门让他进来"), "开门让他进来"));
        waitFor("options of scene 3002", () -> shows(a, "他说他被人追杀……") && row(root(a), "留他过夜") != null);
        // Progress records the scene reached: 3002 after the first choice, and 3004 once the
        // ending shows.
        assertEquals("3002", u.progress.get("2001"));
        tap(find(row(root(a), "留他过夜"), "留他过夜"));

        waitFor("ending panel", () -> a.findViewById(R.id.ll_series_end).isShown());
        assertTrue(shows(a, "温情结局"));
        assertTrue(shows(a, "体力 +10  经验 +20  还有 2 个结局未解锁"));
        assertEquals("3004", u.progress.get("2001"));
        assertEquals(Collections.singleton("6001"), u.endings.get("2001"));
        assertEquals(new HashSet<>(Arrays.asList("5001", "5002")), u.achievements.get("2001"));
        // 15 is the favorability the two choices leave for the 2001:1003 pair, the same value
        // ActorSheetTest seeds.
        assertEquals(Integer.valueOf(15), u.favorability.get("2001:1003"));
        // The ending's +10 HP raises the coin count from 60 to 70, and the tab host's top bar
        // follows it below.
        assertEquals(70, u.coin);
        waitFor("the top bar after the ending's award", () -> "70".contentEquals(hp.getText()));
    }

    @Test
    public void lockedOptionWithoutEnoughHpShowsTheNotEnoughPrompt() throws Exception {
        State.User u = loginAs("1005");
        u.coin = 3; // below the 5 HP option 4002 costs
        pickerDone();
        final Activity a = play("2001", false, "");
        waitFor("options of scene 3001", () -> row(root(a), "先报警") != null);
        // The locked option shows its price of 5 in its row before it is tapped.
        assertNotNull(find(row(root(a), "先报警"), "5 解锁"));
        tap(find(row(root(a), "先报警"), "先报警"));
        tap(find(popup(), "解锁")); // "解锁该选项需要消耗 5 体力"
        waitFor("not-enough prompt", () -> find(popup(), "体力不足") != null);
        assertNotNull(find(popup(), "去购买"));
        // The failed unlock changes nothing: coin stays at 3, no paid option is recorded, progress
        // stays on 3001 and the options remain on screen.
        assertEquals(3, u.coin);
        assertTrue(u.paidOptions.isEmpty());
        assertEquals("3001", u.progress.get("2001"));
        assertTrue(a.findViewById(R.id.ll_series_options).isShown());
        tap(find(popup(), "去购买"));
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // "去购买" opens the shop with indextable 0.
        assertEquals(0, shop.getIntExtra("indextable", -1));
    }

    @Test
    public void draftPlaysOverTheDraftPaths() throws Exception {
        State.User u = loginAs("1002"); // 2007 is 1002's draft: the plain paths answer 404 for it
        pickerDone();
        final Activity a = play("2007", true, "");
        waitFor("options of scene 3501", () -> row(root(a), "继续") != null);
        assertTrue(shows(a, "草稿片段播完了，你要？"));
        // In a draft, the share and comment buttons stay hidden.
        assertFalse(a.findViewById(R.id.tv_series_share).isShown());
        assertFalse(a.findViewById(R.id.tv_series_comment).isShown());
        tap(find(row(root(a), "继续"), "继续"));
        waitFor("ending panel", () -> a.findViewById(R.id.ll_series_end).isShown());
        assertTrue(shows(a, "草稿结局"));
        // The draft's ending is recorded on the server like a published one, with progress 3502
        // and ending 6501.
        assertEquals("3502", u.progress.get("2007"));
        assertEquals(Collections.singleton("6501"), u.endings.get("2007"));
    }

    @Test
    public void errorAnswerClosesTheScreenWithItsMessage() throws Exception {
        State.User u = loginAs("1001"); // 2002 opens only after 2003 is cleared
        pickerDone();
        final Activity a = play("2002", false, "");
        // The error answer finishes the screen and shows its message as a toast.
        waitFor("screen closed", a::isFinishing);
        assertTrue(ShadowToast.showedToast("需通关上一关才可解锁"));
        assertFalse(u.progress.containsKey("2002"));
        // Play history keeps only 2001 and 2003, so the refused drama is not added.
        assertEquals(Arrays.asList("2001", "2003"), u.history);
    }
}
