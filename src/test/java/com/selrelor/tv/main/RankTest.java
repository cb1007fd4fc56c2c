package com.selrelor.tv.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.hudongju.jrtt.R;
import com.selrelor.tv.Fragment.RankAchievFragment;
import com.selrelor.tv.Fragment.RankGDFragment;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.view.BottomBar;
import com.selrelor.tv.view.RankView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J11 achievement ranking and J12 coin ranking, each with its RankView reward tiers. */
public class RankTest extends AppTestBase {

    /**
     * Each test assigns this through openMain before calling rankPage or tiers.
     */
    private MainActivity main;

    /** The ranking tab, on the page whose switch (tab1li, tab2li) is tapped. */
    private View rankPage(int pageSwitch, Class<? extends Fragment> page) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        // The page switch is tapped after the ranking tab is shown; the 100 ms idle lets the
        // fragment changes run before child fragments are searched.
        main.findViewById(pageSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tag "tab2" is the ranking tab opened by bottom-bar item 2; its pages are child
        // fragments, matched here by class.
        Fragment focus = main.getSupportFragmentManager().findFragmentByTag("tab2");
        for (Fragment f : focus.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when the requested page is not among the child fragments.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Opens the page's reward tiers by tapping its header, as the user does. */
    private RankView tiers(View page) throws Exception {
        waitFor("the ranking", () -> find(page, "我的排名") != null);
        ((View) find(page, "我的排名").getParent()).performClick();
        RankView tiers = view(root(main), RankView.class);
        assertNotNull(tiers);
        // The tier rows load after the RankView is shown, so they are waited for separately.
        waitFor("the tiers", () -> find(tiers, "前4-10") != null);
        return tiers;
    }

    /** J11: users ranked by achievements, my place among them, and the reward tiers. */
    @Test
    public void achievementRanking() throws Exception {
        // Set before openMain so the server's ranking already includes the bonus, which puts 1001
        // in 3rd place.
        server.state().user("1001").achievementBonus = 4;
        main = openMain("1001");
        View page = rankPage(R.id.tab1li, RankAchievFragment.class);
        waitFor("my place", () -> find(page, "当前排名3") != null);
        assertNotNull(find(page, "导演老周"));
        assertNotNull(find(page, "9"));

        RankView tiers = tiers(page);
        assertNotNull(find(tiers, "前1"));
        assertNotNull(find(tiers, "50"));
        assertNotNull(find(tiers, "1h"));
        click(tiers, "关闭");
        assertNull(view(root(main), RankView.class));
    }

    /** J12: users ranked by HP, my place among them, and the coin reward tiers. */
    @Test
    public void coinRanking() throws Exception {
        // With 120 HP, user 1001 ranks 2nd, behind 阿杰 at 150.
        server.state().user("1001").coin = 120;
        main = openMain("1001");
        View page = rankPage(R.id.tab2li, RankGDFragment.class);
        waitFor("my place", () -> find(page, "当前排名2") != null);
        assertNotNull(find(page, "阿杰"));
        assertNotNull(find(page, "150"));

        RankView tiers = tiers(page);
        assertNotNull(find(tiers, "30"));
        assertNotNull(find(tiers, "100"));
    }

    /** J12: a ranking that cannot load stops its loading view, and loads when pulled again once the network is back. */
    @Test
    public void failedRankingStopsLoadingAndLoadsOnRefresh() throws Exception {
        // The current address is saved so it can be restored before the refresh.
        String address = System.getProperty("selrelor.server");
        // Nothing listens on port 1 of loopback, so the ranking request fails.
        System.setProperty("selrelor.server", "http://127.0.0.1:1"); // the network is down
        main = openMain("1001");
        View page = rankPage(R.id.tab2li, RankGDFragment.class);
        waitFor("the loading view to stop", () -> page.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertNull(find(page, "阿杰"));

        System.setProperty("selrelor.server", address);
        ((XRefreshView) page.findViewById(R.id.xrefreshview)).startRefresh();
        waitFor("the ranking", () -> find(page, "阿杰") != null);
    }

    /** J11, J12: a row shows its place: the 4th place shows 4, as 我的排名 does for the user there. */
    @Test
    public void fourthPlaceShowsFour() throws Exception {
        main = openMain("1001");
        View achievements = rankPage(R.id.tab1li, RankAchievFragment.class);
        waitFor("the ranking", () -> find(achievements, "糖糖") != null);
        assertEquals("4", place(achievements, "糖糖"));
        View coins = rankPage(R.id.tab2li, RankGDFragment.class);
        // With no bonus or extra HP, user 1001 sits 4th by HP.
        waitFor("my place", () -> find(coins, "当前排名4") != null);
        assertEquals("4", place(coins, "小雨"));
    }

    /**
     * The place is read from the ranknumtext in the row that holds the nickname, which is the
     * parent of the nickname's text view.
     */
    private static String place(View page, String nickname) {
        return ((TextView) ((View) find(page, nickname).getParent()).findViewById(R.id.ranknumtext)).getText().toString();
    }
}
