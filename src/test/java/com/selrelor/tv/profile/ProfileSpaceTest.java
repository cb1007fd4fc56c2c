/*
 * Drives another user's profile space and the user's own. It covers the header counters; the
 * works, following and fans tabs; following and unfollowing; a refused follow; a fan row that
 * opens that fan's profile; and an offline fans tab with retry. pullToRefresh and rank read
 * private fields by reflection: the refresh listener registered on the SwipeRefreshLayout, and the
 * activity's rank field, which is compared after follow changes. Counter texts and list rows are
 * polled with waitFor because each change arrives from the server asynchronously.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.hudongju.jrtt.R;
import com.selrelor.tv.Fragment.ProfileSpaceFanActorFragment;
import com.selrelor.tv.activity.ProfileSpaceActivity;
import com.selrelor.tv.bean.IntentToGameBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: a user's profile space (ProfileSpaceActivity with its works, following and fans tabs). */
public class ProfileSpaceTest extends Screen {

    /** The user's pull on the header, as SwipeRefreshLayout reports it. */
    private static void pullToRefresh(Activity a) throws Exception {
        // mListener is the SwipeRefreshLayout's private field for its refresh listener. Calling
        // onRefresh on it runs the same reload a pull would, without simulating touch.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swiplayout))).onRefresh();
    }

    private static int rank(Activity a) throws Exception {
        Field f = ProfileSpaceActivity.class.getDeclaredField("rank");
        f.setAccessible(true);
        return f.getInt(a);
    }

    @Test
    public void tabsThenFollowAndUnfollow() throws Exception {
        State.User me = loginAs("1004");
        final Activity a = profile("1002", "导演老周", "1", 45);
        waitFor("header and counters", () -> "闪剧号 ：1002".equals(text(a, R.id.profile_num))
                && "作品 5".equals(text(a, R.id.text_left)) && "关注 1".equals(text(a, R.id.text_middle))
                && "粉丝 1".equals(text(a, R.id.text_right)));
        assertEquals("导演老周", text(a, R.id.profile_name));
        assertEquals("关注", text(a, R.id.text_focus));
        waitFor("works", () -> listShows(a, "雨夜来客") && listShows(a, "时光信箱"));
        tapRow(a, "时光信箱");
        assertEquals("2003", ((IntentToGameBean) nextStarted().getSerializableExtra("IntentToGameBean")).getId());

        tap(a.findViewById(R.id.type_middle));
        waitFor("following", () -> listShows(a, "林夕"));
        tap(a.findViewById(R.id.type_right));
        waitFor("fans", () -> listShows(a, "糖糖"));

        tap(a.findViewById(R.id.rl_focus));
        waitFor("followed", () -> "已关注".equals(text(a, R.id.text_focus)));
        assertTrue(me.follows.contains("1002"));
        waitFor("my rank among the fans", () -> rank(a) == 1);
        // The refresh is triggered before waiting on the fan counter and on the fans row that
        // marks the logged-in user.
        pullToRefresh(a);
        waitFor("counter and fans list", () -> "粉丝 2".equals(text(a, R.id.text_right)) && listShows(a, "阿杰（我）"));

        tap(a.findViewById(R.id.rl_focus));
        waitFor("unfollowed", () -> "关注".equals(text(a, R.id.text_focus)));
        assertFalse(me.follows.contains("1002"));
        // rank is asserted here without waiting, so unfollowing resets it to 0 at once.
        assertEquals(0, rank(a));
        pullToRefresh(a);
        waitFor("counter and fans list", () -> "粉丝 1".equals(text(a, R.id.text_right)) && !listShows(a, "阿杰（我）"));
    }

    @Test
    public void aRefusedFollowShowsTheServersReasonAndKeepsTheButton() throws Exception {
        State.User me = loginAs("1004");
        final Activity a = profile("1002", "导演老周", "1", 45);
        waitFor("header", () -> "闪剧号 ：1002".equals(text(a, R.id.profile_num)));
        // The follow is added directly on the server, so the screen still shows the not-followed
        // button and the follow request is refused.
        me.follows.add("1002"); // followed meanwhile from another screen
        tap(a.findViewById(R.id.rl_focus));
        waitFor("refusal", () -> ShadowToast.showedToast("已关注"));
        assertEquals("关注", text(a, R.id.text_focus));
        // The refusal keeps the button text and leaves rank at 15.
        assertEquals(15, rank(a));
    }

    @Test
    public void ownEmptyProfileHasNoFollowButtonAndShowsEmptyTabs() throws Exception {
        loginAs("1005"); // no works, follows 1003 and 1002, no fans
        final Activity a = profile("1005", "糖糖", "0");
        waitFor("counters", () -> "作品 0".equals(text(a, R.id.text_left)) && "粉丝 0".equals(text(a, R.id.text_right)));
        // On the user's own profile the follow control is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rl_focus).getVisibility());
        waitFor("no works", () -> shows(a, "还没有作品"));
        tap(a.findViewById(R.id.type_right));
        waitFor("no fans", () -> shows(a, "竟然没有粉丝"));
    }

    @Test
    public void aFanRowOpensThatFansProfileInPlaceOfThisOne() throws Exception {
        loginAs("1004");
        final Activity a = profile("1003", "林夕", "2", 30); // fans: 小雨, 导演老周, me, 糖糖
        waitFor("header", () -> "粉丝 4".equals(text(a, R.id.text_right)));
        tap(a.findViewById(R.id.type_right));
        waitFor("fans", () -> listShows(a, "阿杰（我）") && listShows(a, "小雨"));
        tapRow(a, "小雨");
        Intent next = nextStarted();
        assertEquals(ProfileSpaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
        // The fan's profile is started with that fan's id and this page finishes, so going back
        // does not return to it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void fansTabOfflineShowsTheErrorViewAndRetryLoads() throws Exception {
        loginAs("1004");
        final Activity a = profile("1002", "导演老周", "1", 45);
        waitFor("header", () -> "粉丝 1".equals(text(a, R.id.text_right)));
        String address = System.getProperty("selrelor.server");
        // Pointing the server address property at a closed local port makes the requests that
        // follow fail.
        System.setProperty("selrelor.server", "http://127.0.0.1:1"); // the network drops
        tap(a.findViewById(R.id.type_right));
        // The fans tab's view is found through the fragment manager, so its error view and retry
        // button are read within that fragment.
        final View fans = ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileSpaceFanActorFragment).findFirst().get().getView();
        waitFor("error view", () -> fans.findViewById(R.id.networkAnomalyRl).getVisibility() == View.VISIBLE);

        // The address is restored before retrying, so the retry load reaches the server again.
        System.setProperty("selrelor.server", address);
        tap(fans.findViewById(R.id.tryaginbtn));
        waitFor("fans", () -> find(fans, "糖糖") != null);
        // A successful retry hides the network-error view.
        assertEquals(View.GONE, fans.findViewById(R.id.networkAnomalyRl).getVisibility());
    }
}
