/*
 * Walks through a creator's works screens. menu() taps a row of the manage screen, checks which
 * activity the intent names, and launches it. played() reads the IntentToGameBean from the next
 * started intent. wentOnline() rebuilds the date line a row should show from the game's
 * processTime in server state. The first test follows drafts, trailers and online works for user
 * 1002, the second copies game 2007 into two new drafts before the drafts screen loads, and the
 * third checks the empty hints for a user with no works.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.business.works.WorksDraftActivity;
import com.selrelor.tv.business.works.WorksManageActivity;
import com.selrelor.tv.business.works.WorksOnlineActivity;
import com.selrelor.tv.business.works.WorksSubscribeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J30: a creator's works (WorksManageActivity, WorksDraftActivity with SubOpPop, WorksSubscribeActivity, WorksOnlineActivity). */
public class WorksTest extends Screen {

    /** Taps a row of the works menu and starts the screen it asks for. */
    private static Activity menu(Activity manage, int row, Class<?> expected) {
        tap(manage.findViewById(row));
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    private static IntentToGameBean played() {
        // If the next started intent lacks the bean, this returns null, and the caller's first
        // getter call fails.
        return (IntentToGameBean) nextStarted().getSerializableExtra("IntentToGameBean");
    }

    /** What a works row says of a game's going online (its processTime). */
    private String wentOnline(String gameId) {
        // processTime is read as epoch milliseconds and formatted as a four-digit year, two-digit
        // month and two-digit day, then a space and 上线.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(server.state().game(gameId).get("processTime").getAsLong())) + " 上线";
    }

    @Test
    public void draftsSubscribedAndOnlineWorks() throws Exception {
        State.User u = loginAs("1002"); // owns 2001-2005 online (2005 a trailer) and draft 2007 with two OPs
        // The earnings are set on the user object before the manage screen opens, so coinnum shows
        // 88.5.
        u.worthCoin = 88.5;
        final Activity manage = open(WorksManageActivity.class);
        waitFor("earnings", () -> "88.5".equals(text(manage, R.id.coinnum)));

        final Activity drafts = menu(manage, R.id.ll_works_2, WorksDraftActivity.class);
        waitFor("drafts", () -> listShows(drafts, "新剧草稿"));
        assertNotNull(find(row(root(drafts), "新剧草稿"), "创作中"));
        // Tapping the row body plays the draft itself: isDraft is true and isTrailer is "off".
        tapRow(drafts, "新剧草稿", R.id.ll_item_works_list_game);
        IntentToGameBean game = played();
        assertEquals("2007", game.getId());
        assertTrue(game.isDraft());
        assertEquals("off", game.getIsTrailer());

        tapRow(drafts, "新剧草稿", R.id.ll_item_works_list_subscribe); // two OPs: pick one
        // Picking the second OP in the popup plays the draft as a trailer with material m-op-2.
        tap(popup().findViewById(R.id.tv_pop_sub_op_2));
        game = played();
        assertTrue(game.isDraft());
        assertEquals("on", game.getIsTrailer());
        assertEquals("m-op-2", game.getMaterialId());

        final Activity subscribed = menu(manage, R.id.ll_works_3, WorksSubscribeActivity.class);
        waitFor("trailers", () -> listShows(subscribed, "暗号"));
        // The subscribed list leaves out the online work that is not a trailer.
        assertTrue(!listShows(subscribed, "雨夜来客"));
        assertNotNull(find(row(root(subscribed), "暗号"), wentOnline("2005")));
        tapRow(subscribed, "暗号", R.id.ll_item_works_list_subscribe); // 管理 plays the trailer's OP
        game = played();
        assertEquals("2005", game.getId());
        assertEquals("on", game.getIsTrailer());
        assertEquals("m-op-2005", game.getMaterialId());

        final Activity online = menu(manage, R.id.ll_works_4, WorksOnlineActivity.class);
        waitFor("online works", () -> listShows(online, "雨夜来客") && listShows(online, "暗号"));
        assertTrue(!listShows(online, "新剧草稿"));
        // Each of the five online games must have its own row with a date line matching its
        // processTime. Titles are read from server state, not written out here.
        for (String id : new String[]{"2001", "2002", "2003", "2004", "2005"}) {
            assertNotNull(find(row(root(online), server.state().game(id).get("title").getAsString()), wentOnline(id)));
        }
    }

    @Test
    public void aDraftWithOneOpPlaysItAndOneWithoutSaysSo() throws Exception {
        loginAs("1002");
        // deepCopy keeps game 2007's other fields, so the new drafts differ from it only in id,
        // title and OPs.
        JsonObject one = server.state().game("2007").deepCopy();
        one.addProperty("id", "2008");
        one.addProperty("title", "单OP草稿");
        JsonArray op = new JsonArray();
        op.add("m-op-9");
        one.add("opMaterialIds", op);
        // Added before the screen opens, so its first load lists them.
        server.state().games.put("2008", one);
        JsonObject none = one.deepCopy();
        none.addProperty("id", "2009");
        none.addProperty("title", "无OP草稿");
        // one is deep-copied, so removing the field here leaves game 2008's OP list in place.
        none.remove("opMaterialIds");
        server.state().games.put("2009", none);

        final Activity drafts = open(WorksDraftActivity.class);
        waitFor("drafts", () -> listShows(drafts, "单OP草稿") && listShows(drafts, "无OP草稿"));
        tapRow(drafts, "单OP草稿", R.id.ll_item_works_list_subscribe);
        IntentToGameBean game = played();
        assertEquals("2008", game.getId());
        // With a single OP the draft plays straight away, with no popup.
        assertEquals("m-op-9", game.getMaterialId());

        tapRow(drafts, "无OP草稿", R.id.ll_item_works_list_subscribe);
        // With no OPs nothing starts, and only the toast answers.
        assertNull(nextStarted());
        assertEquals("您还未设置OP哦~\n请回到网页版创作中心添加OP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonCreatorSeesEmptyLists() throws Exception {
        loginAs("1001"); // no works
        final Activity manage = open(WorksManageActivity.class);
        final Activity drafts = menu(manage, R.id.ll_works_2, WorksDraftActivity.class);
        // rl_loading being gone marks the load as finished, so the hint check that follows comes
        // after the request.
        waitFor("no drafts", () -> drafts.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.hintRl).getVisibility());
        final Activity online = menu(manage, R.id.ll_works_4, WorksOnlineActivity.class);
        waitFor("no online works", () -> online.findViewById(R.id.hintRl).getVisibility() == View.VISIBLE);
    }
}
