package com.selrelor.tv.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.FindShareToWebActivity;
import com.selrelor.tv.activity.JuBaoActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.SeriesDetailActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.activity.TalentGrowUpActivity;
import com.selrelor.tv.adapter.TwoMinutesAdapter;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.view.BottomBar;
import com.selrelor.tv.view.HomePopInView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 home feed, J4 find feed and its lock rules, J5 unlocking in HomePopInView, J6 the drama sheet, J7 the promoted web card. */
public class FeedTest extends AppTestBase {

    private MainActivity main;

    private RecyclerView feed(int tab) throws Exception {
        // Tab 0 is already shown at start; other tabs need a tap first.
        if (tab != 0) {
            ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(tab).performClick();
        }
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView().findViewById(R.id.mRecyclerView);
        // Waits until the adapter holds at least two cards.
        waitFor("the feed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static FindLikVideoModel.DataEntity.GamesEntity card(RecyclerView rv, int position) {
        // Unchecked cast: the feed adapters are taken to be BaseQuickAdapters of game cards.
        return ((BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity, ?>) rv.getAdapter()).getData().get(position);
    }

    /** A card's view, scrolled into sight. */
    private static View cardView(RecyclerView rv, int position) {
        // Scrolling only asks for a layout. Idling the main looper for 50 ms lets it happen, so
        // the holder exists.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** Taps a card's button as the user does: cards take one tap a second. */
    private static void tapCard(RecyclerView rv, int position) throws InterruptedException {
        // Sleeps real time just over one second; with a shorter gap the card ignores the tap.
        Thread.sleep(1001);
        cardView(rv, position).findViewById(R.id.btn1).performClick();
        // Runs the tap's posted work so its screen or popup is there to check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomePopInView pop() {
        // Returns null when no visible popup is shown, which the assertNull checks rely on.
        return view(root(main), HomePopInView.class);
    }

    private static String playedId(Activity played) {
        assertEquals(SeriesDetailActivity.class, played.getClass());
        return ((IntentToGameBean) played.getIntent().getSerializableExtra("IntentToGameBean")).getId();
    }

    /** J3: the home feed lists the role sequence: a later drama says to clear the one before, and opens once it is cleared. */
    @Test
    public void homeFeedOpensEachDramaAfterThePreviousOne() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(0);
        assertEquals("雨夜来客", card(rv, 0).getTitle());
        assertEquals("时光信箱", card(rv, 1).getTitle());
        assertEquals("迷城", card(rv, 2).getTitle());

        // Card 1 stays locked until the drama on card 0 is cleared.
        tapCard(rv, 1);
        assertNotNull(find(pop(), "需通关上一关才可解锁"));
        pop().dismiss();

        tapCard(rv, 0);
        assertEquals("2001", playedId(AppHost.run(100, false)));
        // Opening 2001 stores the id of the next drama in the sequence, 2003.
        assertEquals(2003, AppSharedPreferences.getInt("nexgameid", 0));
        // An ending recorded on the server for 2001 counts as clearing it.
        server.state().user("1001").endings.put("2001", new HashSet<>(Collections.singleton("6002")));
        // Destroys the last started screen, which is leaving the drama; the feed then reloads.
        AppHost.started.get(AppHost.started.size() - 1).pause().stop().destroy();
        waitFor("the next drama's unlock", () -> card(rv, 1).getIsUnlock() == 1);
        AppSharedPreferences.editorPutBoolean(ConstantValue.ISFRISTENTERVIDEO, true);
        tapCard(rv, 1);
        // An unlocked card plays at once, with no popup.
        assertNull(pop());
        Activity played = AppHost.run(100, false);
        assertEquals("2003", playedId(played));
        // left, its card reloads from the server: the sequence opened it, so it plays again
        waitFor("the drama", () -> find(root(played), "时光信箱") != null);
        AppHost.started.get(AppHost.started.size() - 1).pause().stop().destroy();
        waitFor("the card's reload", () -> card(rv, 1).getGameLock() != null);
        tapCard(rv, 1);
        Activity again = AppHost.run(100, false);
        // Each tap opens a new screen instance, not the one already left.
        assertNotSame(played, again);
        assertEquals("2003", playedId(again));
    }

    /** J3: a drama played to its ending and left: its card counts the finish (人已通关). */
    @Test
    public void cardCountsAfterLeavingADrama() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(0);
        assertEquals(0, card(rv, 0).getAchievementCount());
        AppSharedPreferences.editorPutBoolean(ConstantValue.ISFRISTENTERVIDEO, true);
        tapCard(rv, 0);
        Activity played = AppHost.run(100, false);
        // The two choices must be made in this order to reach the ending.
        for (String option : new String[]{"开门让他进来", "留他过夜"}) {
            waitFor(option, () -> find(root(played), option) != null);
            ((View) find(root(played), option).getParent()).performClick();
        }
        waitFor("the ending", () -> played.findViewById(R.id.ll_series_end).isShown());
        click(root(played), R.id.tv_series_end_exit);
        AppHost.started.get(AppHost.started.size() - 1).pause().stop().destroy();
        // The count comes from the server's reload after the drama is left, not from the app
        // itself.
        waitFor("the card's counts", () -> card(rv, 0).getAchievementCount() == 1);
        assertNotNull(find(cardView(rv, 0), "1人已通关"));
    }

    /** J4: the find feed lists the recommend tab; a level lock explains itself and leads to tasks, an open card plays. */
    @Test
    public void findFeedLevelLockAndOpenCard() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(1);
        // Six cards: the tests here use positions 0 to 5.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("迷城", card(rv, 1).getTitle());

        tapCard(rv, 1);
        assertNotNull(find(pop(), "用户等级升至 5 级才可解锁该剧哦"));
        click(pop(), "去升级");
        assertEquals(TalentGrowUpActivity.class, AppHost.run(100, false).getClass());
        assertNull(pop());
        // Going to the tasks screen unlocks nothing on the server.
        assertFalse(server.state().user("1001").unlocked.contains("2002"));

        tapCard(rv, 0);
        assertEquals("2001", playedId(AppHost.run(100, false)));
    }

    /** J4: a clock-in lock and a timed lock only explain when the drama opens; nothing is unlocked. */
    @Test
    public void findFeedDayAndTimeLocksOnlyExplain() throws Exception {
        // User 1004's find feed has the clock-in lock at position 3 and the timed lock at position
        // 4.
        main = openMain("1004");
        RecyclerView rv = feed(1);
        tapCard(rv, 3);
        assertNotNull(find(pop(), "第2天登录才能解锁该剧哦"));
        pop().dismiss();
        tapCard(rv, 4);
        assertNotNull(find(pop(), "解锁时间到了才能解锁该剧哦"));
        assertTrue(server.state().user("1004").unlocked.isEmpty());
    }

    /** J5: enough HP unlocks a drama at once (HP spent on the server and in the top bar), then it plays. */
    @Test
    public void unlockWithHpThenPlay() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(1);
        tapCard(rv, 2);
        assertNotNull(find(pop(), "恭喜你，成功解锁该剧情"));
        State.User u = server.state().user("1001");
        // Status 2 is a card's unlocked state; status 0 below is still locked.
        waitFor("the unlock", () -> u.unlocked.contains("2003") && card(rv, 2).getGameLock().getStatus() == 2);
        // 60 HP before the unlock, minus the 10 it costs, leaves 50.
        assertEquals(50, u.coin);
        waitFor("the top bar", () -> "50".contentEquals(((TextView) main.findViewById(R.id.hptext)).getText()));

        AppSharedPreferences.editorPutBoolean(ConstantValue.ISFRISTENTERVIDEO, true);
        click(pop(), "立即观看");
        Activity played = AppHost.run(100, false);
        assertEquals("2003", playedId(played));
        // leaving the drama reloads its card from the server: unlocked, so it shows the start button
        waitFor("the drama", () -> find(root(played), "时光信箱") != null);
        // Keeps the current card object. The reload replaces it, so a different object shows that
        // the reload happened.
        FindLikVideoModel.DataEntity.GamesEntity unlocked = card(rv, 2);
        AppHost.started.get(AppHost.started.size() - 1).pause().stop().destroy();
        waitFor("the card's reload", () -> card(rv, 2) != unlocked);
        assertEquals(2, card(rv, 2).getGameLock().getStatus());
        assertNotNull(find(cardView(rv, 2), "开始"));
        assertNull(find(cardView(rv, 2), "10体力解锁"));
    }

    /** J5: too little HP sends the user to the HP shop; an unlock the server refuses leaves the card locked. */
    @Test
    public void unlockWithoutEnoughHp() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(1);
        State.User u = server.state().user("1001");
        u.coin = 5; // the app still holds 60 from its last top-bar refresh
        tapCard(rv, 2);
        // The refused unlock writes the server's HP of 5 into HPNUM, so the next tap sees too
        // little HP.
        waitFor("the server's answer", () -> AppSharedPreferences.getInt("HPNUM", 0) == 5);
        // Lets the refusal's updates to the screen run before checking that the card stays locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(u.unlocked.contains("2003"));
        assertEquals(0, card(rv, 2).getGameLock().getStatus());
        pop().dismiss();

        tapCard(rv, 2);
        assertNotNull(find(pop(), "体力不足"));
        click(pop(), "获得体力");
        Activity shop = AppHost.run(100, false);
        assertEquals(ShopActivity.class, shop.getClass());
        // Tab 0 of the shop is the HP page; the gems button in MainTest opens tab 1.
        assertEquals(0, shop.getIntent().getIntExtra("indextable", -1));
        assertEquals(5, u.coin);
    }

    /** J7: the promoted card opens its web page with the share data. */
    @Test
    public void advCardOpensWebPage() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(1);
        tapCard(rv, 5);
        Activity web = AppHost.run(100, false);
        assertEquals(FindShareToWebActivity.class, web.getClass());
        assertNotNull(find(root(web), "成为闪剧制作人"));
        assertEquals("https://www.app.example/maker/maker.html",
                shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals("2006", web.getIntent().getStringExtra("DramaId"));
    }

    /** J6: a card's more action opens the drama sheet (bottom bar hidden meanwhile); report opens JuBaoActivity. */
    @Test
    public void moreSheetAndReport() throws Exception {
        main = openMain("1001");
        RecyclerView rv = feed(1);
        rv.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.getWindow().getDecorView();
        assertNotNull(find(content, "迷城"));
        assertNotNull(find(content, "走不出去的城市。"));
        long updated = server.state().game("2002").get("processTime").getAsLong();
        // Formatted in the default time zone, the same way the sheet formats processTime.
        assertNotNull(find(content, "最近更新：" + new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(updated))));
        // The bottom bar is hidden while the sheet is open and comes back when it is dismissed.
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar).getVisibility());

        click(content, "举报");
        Activity report = AppHost.run(100, false);
        assertEquals(JuBaoActivity.class, report.getClass());
        ((RadioButton) report.findViewById(R.id.reason_3)).setChecked(true);
        click(root(report), "提交");
        // The report goes out as a send intent wrapped in a chooser, carrying the text of the
        // chosen reason.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("侵权", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(report.isFinishing());

        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomBar).getVisibility());
    }
}
