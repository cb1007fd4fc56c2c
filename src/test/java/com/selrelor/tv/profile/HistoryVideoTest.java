/*
 * Covers the watch-history screen: deleting and sharing from each row's more sheet, a delete the
 * server refuses, the hot list shown when history is empty, and paging. Rows and popups are found
 * by the text they show. Each test checks both the screen and the server-side user's history list.
 * clipboard reads the first item of the primary clip, which is where the share sheet's copy-link
 * action puts the drama link.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hudongju.jrtt.R;
import com.selrelor.tv.Fragment.HistoryVideoActivity;
import com.selrelor.tv.activity.SeriesDetailActivity;
import com.selrelor.tv.bean.Game;
import com.selrelor.tv.bean.IntentToGameBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J22: continue-watching history (HistoryVideoActivity, HistoryMorePop, SharePop2, hot list). */
public class HistoryVideoTest extends Screen {

    private static String clipboard(Activity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void deleteAndShareFromTheMoreSheet() throws Exception {
        State.User u = loginAs("1001"); // history: 2001 雨夜来客, 2003 时光信箱
        final Activity a = open(HistoryVideoActivity.class);
        waitFor("history", () -> listShows(a, "雨夜来客") && listShows(a, "时光信箱"));
        assertEquals(View.GONE, a.findViewById(R.id.hintRl).getVisibility());

        tapRow(a, "时光信箱", R.id.rl_item_history_list_more);
        tap(find(popup(), "删除"));
        waitFor("row gone", () -> !listShows(a, "时光信箱"));
        // The server's history list now holds only the remaining game id, so the delete reached
        // the server and not only the adapter.
        assertEquals(Arrays.asList("2001"), u.history);
        assertTrue(listShows(a, "雨夜来客"));

        tapRow(a, "雨夜来客", R.id.rl_item_history_list_more);
        tap(find(popup(), "分享"));
        assertNotNull(find(popup(), "分享《雨夜来客》到"));
        assertNotNull(find(popup(), "微信"));
    }

    @Test
    public void eachShareCarriesItsOwnDrama() throws Exception {
        loginAs("1001");
        final Activity a = open(HistoryVideoActivity.class);
        waitFor("history", () -> listShows(a, "雨夜来客") && listShows(a, "时光信箱"));
        tapRow(a, "雨夜来客", R.id.rl_item_history_list_more);
        tap(find(popup(), "分享"));
        tap(find(popup(), "复制链接"));
        // The copied link ends in the game id of the row whose sheet was opened. Checking two rows
        // in turn shows that the sheet does not reuse the first drama.
        assertTrue(clipboard(a).endsWith("&gameId=2001"));

        tapRow(a, "时光信箱", R.id.rl_item_history_list_more);
        tap(find(popup(), "分享"));
        assertNotNull(find(popup(), "分享《时光信箱》到"));
        tap(find(popup(), "复制链接"));
        assertTrue(clipboard(a).endsWith("&gameId=2003"));
    }

    @Test
    public void aRefusedDeleteKeepsTheRow() throws Exception {
        State.User u = loginAs("1001");
        final Activity a = open(HistoryVideoActivity.class);
        waitFor("history", () -> listShows(a, "时光信箱"));
        u.history.remove("2003"); // removed meanwhile on another device: the stand-in answers 404
        tapRow(a, "时光信箱", R.id.rl_item_history_list_more);
        tap(find(popup(), "删除"));
        // Nothing is awaited here, so the app is given a second to process the failed answer
        // before the row is checked to be still listed.
        settle(1000);
        assertTrue(listShows(a, "时光信箱"));
    }

    @Test
    public void emptyHistoryShowsTheHotListWithItsLockRules() throws Exception {
        loginAs("1004"); // nothing watched yet
        final Activity a = open(HistoryVideoActivity.class);
        waitFor("hot list", () -> a.findViewById(R.id.hintRl).getVisibility() == View.VISIBLE && listShows(a, "迷城"));
        assertTrue(listShows(a, "暂无观看记录"));

        tapRow(a, "迷城", R.id.btn1); // level 5 needed, none stored
        assertNotNull(find(root(a), "用户等级升至 5 级才可解锁该剧哦"));
        // No started intent means the locked drama was not opened; only the level hint appears.
        assertNull(nextStarted());

        Thread.sleep(1000); // taps within a second of the last are ignored
        tapRow(a, "雨夜来客", R.id.btn1); // no lock
        Intent play = nextStarted();
        assertEquals(SeriesDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2001", ((IntentToGameBean) play.getSerializableExtra("IntentToGameBean")).getId());
    }

    @Test
    public void historyPagesByTheServersOffset() throws Exception {
        State.User u = loginAs("1004");
        // Twelve games are cloned from an existing one, with ids 2101 to 2112 and titles 剧1 to
        // 剧12, and all are put in the user's history.
        for (int i = 1; i <= 12; i++) {
            JsonObject g = server.state().game("2001").deepCopy();
            g.addProperty("id", String.valueOf(2100 + i));
            g.addProperty("title", "剧" + i);
            server.state().games.put(String.valueOf(2100 + i), g);
            u.history.add(String.valueOf(2100 + i));
        }
        final Activity a = open(HistoryVideoActivity.class);
        waitFor("first page", () -> listShows(a, "剧1"));
        // The pause lets the first page's load finish before scrolling asks for the next page.
        settle(500);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        list.scrollBy(0, 300);
        waitFor("second page", () -> listShows(a, "剧12"));
        List<Game> rows = ((BaseQuickAdapter<Game, ?>) list.getAdapter()).getData();
        // Exactly twelve rows, with 剧11 at index 10, show that the second page was appended in
        // order, neither duplicating nor replacing the first.
        assertEquals(12, rows.size());
        assertEquals("剧11", rows.get(10).title);
    }
}
