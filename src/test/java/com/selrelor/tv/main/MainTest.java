/*
 * Checks the tab host and opening the app from a push, each test starting from openMain with a
 * seed user. shown reads a tab fragment's hidden state by its tag, tab0 to tab3, which is how the
 * tests tell which tab is on screen. Tabs are switched by bottom-bar taps and by posting
 * CODE_MAIN_INDEX on the default EventBus. The top bar is refreshed with CODE_REFRESHTOPData after
 * the server's coin value changes. Pushes go through the PushAgent instance, and started intents
 * and posted notifications are read from Robolectric shadows.
 */
package com.selrelor.tv.main;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.Fragment.HistoryVideoActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.business.message.MessageCenterActivity;
import com.selrelor.tv.business.search.SearchResultActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.view.BottomBar;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 the tab host and J36 opening from a push. */
public class MainTest extends AppTestBase {

    private static boolean shown(MainActivity main, String tag) {
        // The tag must already have a fragment; an unknown tag makes findFragmentByTag return null
        // and this line throw instead of returning false.
        return !main.getSupportFragmentManager().findFragmentByTag(tag).isHidden();
    }

    /** J2: the top bar shows the account's HP and gems, tabs switch by tap and by CODE_MAIN_INDEX, gems open the shop. */
    @Test
    public void tabsTopBarAndTabSwitch() throws Exception {
        MainActivity main = openMain("1001");
        TextView hp = main.findViewById(R.id.hptext);
        TextView gems = main.findViewById(R.id.gemtext);
        // User 1001 starts with 60 HP and 50 gems; both labels are polled because they may fill in
        // after the screen opens.
        waitFor("the top bar", () -> "60".contentEquals(hp.getText()) && "50".contentEquals(gems.getText()));
        assertTrue(shown(main, "tab0"));

        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getItem(2).performClick();
        assertTrue(shown(main, "tab2"));
        // Tab 2 hides the top bar, and switching to tab 1 below must show it again.
        assertEquals(View.GONE, main.findViewById(R.id.topbar).getVisibility());

        BaseBusEvent toFind = new BaseBusEvent(BusEventCode.CODE_MAIN_INDEX);
        // The event's data is the index of the tab to show, here 1.
        toFind.setData(1);
        EventBus.getDefault().post(toFind);
        assertTrue(shown(main, "tab1"));
        // Only one tab may be visible at a time.
        assertTrue(!shown(main, "tab0") && !shown(main, "tab2") && !shown(main, "tab3"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.topbar).getVisibility());

        // Changing coin on the server alone does not touch the label; only the refresh event makes
        // it move from 60 to 77.
        server.state().user("1001").coin = 77;
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
        waitFor("the refreshed HP", () -> "77".contentEquals(hp.getText()));

        main.findViewById(R.id.gemfl).performClick();
        Activity shop = AppHost.run(100, false);
        assertEquals(ShopActivity.class, shop.getClass());
        // The gem button opens the shop at index 1, while the HP path in FeedTest opens it at
        // index 0.
        assertEquals(1, shop.getIntent().getIntExtra("indextable", -1));
    }

    /** J36: a push that arrives is notified and refreshes the unread badge; a tap opens the find tab. */
    @Test
    public void pushArrivesAndTapOpensFindTab() throws Exception {
        MainActivity main = openMain("1001");
        BottomBar bar = main.findViewById(R.id.bottomBar);
        UMessage msg = new UMessage();
        msg.title = "新回复";
        msg.text = "林夕回复了你";
        msg.extra.put("action", "comment_reply");

        // The message arrives through deliver as a real push would, which must both post a
        // notification and update the unread badge.
        PushAgent.getInstance(main).deliver(msg);
        // unread for 1001 in the seed: 2 likes/follows + 3 system messages + 1 claimable reward
        waitFor("the unread badge", () -> find(bar.getItem(3), "6") != null);
        // Exactly one notification must be posted, and it carries the push's title.
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("新回复", shadowOf(posted.get(0)).getContentTitle());

        // Clicking the same message routes on its comment_reply action, which must select tab 1.
        PushAgent.getInstance(main).click(msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getCurrentItemPosition());
        assertTrue(shown(main, "tab1"));
        List<String> opened = new ArrayList<>();
        // Drains every intent started so far; the click must also have started MainActivity, not
        // only switched its tab.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent().getClassName());
        }
        // The list of started classes is the failure message, so a failed run shows what opened
        // instead.
        assertTrue(opened.toString(), opened.contains(MainActivity.class.getName()));
    }

    /** J36, J28: a tapped like push opens the message center on its likes page. */
    @Test
    public void pushOpensItsMessagePage() throws Exception {
        MainActivity main = openMain("1001");
        UMessage msg = new UMessage();
        // Only the action extra is set; like_comment must open the message center on pager page 1.
        msg.extra.put("action", "like_comment");
        PushAgent.getInstance(main).click(msg);
        Activity center = AppHost.run(200, false);
        assertEquals(MessageCenterActivity.class, center.getClass());
        assertEquals(1, ((ViewPager) center.findViewById(R.id.vp_message_center)).getCurrentItem());
        // Page 1 must load the seed user's like and follow entries.
        waitFor("the likes", () -> find(root(center), "关注了你") != null);
    }

    /** J37: the top bar's search opens the search page with the server's recommended keys. */
    @Test
    public void searchButtonShowsRecommendedKeys() throws Exception {
        MainActivity main = openMain("1001");
        main.findViewById(R.id.searchbtn).performClick();
        // The array lets the lambda store each poll's result; each poll runs the host and keeps
        // the latest screen until it is the search page.
        Activity[] search = new Activity[1];
        waitFor("the search page", () -> (search[0] = AppHost.run(50, false)) instanceof SearchResultActivity);
        ListAdapter rows = ((ListView) search[0].findViewById(R.id.lv_result)).getAdapter();
        // The server recommends four keys for this account, and the list shows them in order.
        assertEquals(4, rows.getCount());
        assertEquals("雨夜来客", rows.getItem(0));
        assertEquals("恋爱", rows.getItem(3));
    }

    /** J2: 去发现 on an empty history brings the running tab host to the front on 特辑. */
    @Test
    public void findFromHistoryReturnsToTheRunningTabHost() throws Exception {
        MainActivity main = openMain("1004"); // nothing watched yet
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(3).performClick();
        // historyli sits in the Me tab's view, so tab 3 is opened first.
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.historyli).performClick();
        Activity history = AppHost.run(100, false);
        assertEquals(HistoryVideoActivity.class, history.getClass());
        waitFor("the hot list", () -> find(root(history), "去发现") != null);
        click(root(history), "去发现");
        // The same MainActivity instance must come back showing tab 1, and the history screen must
        // be destroyed rather than left underneath.
        assertSame(main, AppHost.run(100, false));
        assertTrue(shown(main, "tab1"));
        assertTrue(history.isDestroyed());
    }
}
