package com.selrelor.tv.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.MyMoneyActivity;
import com.selrelor.tv.activity.VipActivity;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.view.BottomBar;
import com.selrelor.tv.view.HomeSignInView;
import com.selrelor.tv.view.NewGiftView;
import com.selrelor.tv.view.NewGuideView;
import com.selrelor.tv.view.ShopSucessView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13 the Me tab, J14 reward ads for HP, J15 daily sign-in, J16 novice gift and guide. */
public class MeTest extends AppTestBase {

    /**
     * Each test assigns this through openMain before calling meTab or rewardShows, which both read
     * it.
     */
    private MainActivity main;

    /**
     * Tapping bottom-bar item 3 shows the Me tab, whose fragment is then looked up under the tag
     * "tab3"; if no fragment has that tag, getView is called on null.
     */
    private View meTab() {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(3).performClick();
        return main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** Whether a reward overlay (ShopSucessView) shows the text. */
    private boolean rewardShows(String shown) {
        // Reward overlays are looked for only among the direct children of the content frame; a
        // ShopSucessView nested deeper is not seen.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Both the type and the text must match, so the same text elsewhere on screen does not
            // count as a reward.
            if (content.getChildAt(i) instanceof ShopSucessView && find(content.getChildAt(i), shown) != null) {
                return true;
            }
        }
        return false;
    }

    /** J13: the Me tab shows the profile summary from the server and leads to the VIP screen. */
    @Test
    public void meTabShowsProfileAndNavigates() throws Exception {
        main = openMain("1001");
        View me = meTab();
        // The nickname is checked before any wait, so it must show without the server round trip
        // that brings Lv3.
        assertNotNull(find(me, "小雨"));
        waitFor("the profile summary", () -> find(me, "Lv3") != null);
        assertNotNull(find(me, "+5"));
        assertNotNull(find(me, "+10%"));
        assertNotNull(find(me, "开通会员，获得更多体力"));
        assertNull(find(me, "返回")); // a tab has nothing to go back to

        me.findViewById(R.id.ll_user_center_open).performClick();
        Activity vip = AppHost.run(100, false);
        assertEquals(VipActivity.class, vip.getClass());
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, vip.getIntent().getIntExtra("vipflag", -1));
    }

    /** J13, J21: the 我的钱包 row opens the wallet. */
    @Test
    public void walletRowOpensTheWallet() throws Exception {
        main = openMain("1001");
        meTab().findViewById(R.id.coinli).performClick();
        Activity wallet = AppHost.run(100, false);
        assertEquals(MyMoneyActivity.class, wallet.getClass());
        // getText returns a CharSequence that need not be a String, so contentEquals is used
        // rather than equals.
        waitFor("the balance", () -> "300".contentEquals(((TextView) wallet.findViewById(R.id.tv_balance)).getText()));
    }

    /** J14: an ad watched from the Me tab fills HP below 100 and adds 5 at 100; one through AdvActivity adds HP too. */
    @Test
    public void rewardAdsAddHp() throws Exception {
        main = openMain("1001");
        View me = meTab();
        State.User u = server.state().user("1001");
        assertNotNull(find(me, "看视频补满体力"));
        me.findViewById(R.id.watchadli).performClick();
        // The first ad tops HP up to 100, and the server and the overlay must both show it.
        waitFor("the ad reward", () -> u.coin == 100 && rewardShows("体力已补满"));
        assertEquals(1, u.adToday);
        // The locally stored HP must match the server's 100.
        assertEquals(100, AppSharedPreferences.getInt("HPNUM", 0));

        assertNotNull(find(me, "看视频得5体力"));
        // Just over one second, so the one-tap-a-second limit does not drop the second tap.
        Thread.sleep(1001); // the button takes one tap a second
        me.findViewById(R.id.watchadli).performClick();
        // At 100 the ad adds 5: 100 + 5 = 105.
        waitFor("the second reward", () -> u.coin == 105 && rewardShows("+5"));
        assertEquals(2, u.adToday);

        // started as the system starts a manifest screen: no extras, so comefrom 0 (the Me tab's)
        Activity adv = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AdvActivity.class));
        // With no extras the screen counts as opened from the Me tab: 105 + 5 = 110, and it closes
        // itself after the reward.
        waitFor("the third reward", () -> u.coin == 110 && adv.isFinishing());
        assertEquals(3, u.adToday);
        // The top bar of the main screen picks up the 110 even though the reward came through
        // another activity.
        waitFor("the top bar", () -> "110".contentEquals(((TextView) main.findViewById(R.id.hptext)).getText()));
    }

    /** J15: today's sign-in shows its day; watching the ad claims the award twice over, and a later ad from the Me tab claims HP. */
    @Test
    public void signInDoubleByAd() throws Exception {
        main = openMain("1004");
        waitFor("the sign-in", () -> view(root(main), HomeSignInView.class) != null);
        HomeSignInView signIn = view(root(main), HomeSignInView.class);
        assertNotNull(find(signIn, "第 1 天"));
        assertNotNull(find(signIn, "x5"));
        signIn.findViewById(R.id.btn1).performClick();
        State.User u = server.state().user("1004");
        waitFor("the doubled award", () -> u.coin == 160);
        assertEquals(1, u.clockinDays);
        // The server records today's date as the day whose sign-in was doubled.
        assertEquals(server.state().today(), u.doubledClockin);
        assertNull(view(root(main), HomeSignInView.class));
        waitFor("the top bar", () -> "160".contentEquals(((TextView) main.findViewById(R.id.hptext)).getText()));
        assertEquals(4, AppSharedPreferences.getInt("lvinfo", 0));

        meTab().findViewById(R.id.watchadli).performClick();
        waitFor("the Me tab's ad reward", () -> u.adToday == 1 && u.coin == 165);
        // The later ad adds HP only; it does not count as another sign-in day.
        assertEquals(1, u.clockinDays);

        main.finish();
        // Reopened on the same day, the main screen must not offer the claimed sign-in again.
        main = openMain("1004");
        assertNull(view(root(main), HomeSignInView.class));
    }

    /** J15: claiming day 2, which the sign-in shows as one hour of unlimited HP, grants that hour. */
    @Test
    public void signInGiftDayGivesUnlimitedHp() throws Exception {
        main = openMain("1001");
        waitFor("the sign-in", () -> view(root(main), HomeSignInView.class) != null);
        HomeSignInView signIn = view(root(main), HomeSignInView.class);
        assertNotNull(find(signIn, "第 2 天"));
        assertNotNull(find(signIn, "无限体力 1 小时"));
        click(signIn, "直接领取");
        State.User u = server.state().user("1001");
        waitFor("the award", () -> u.clockinDays == 2);
        long hour = u.infCoinExpire - server.state().now();
        // One hour is 3,600,000 ms; the 3,500,000 lower bound allows 100 s between the grant and
        // this check.
        assertTrue("unlimited HP for " + hour + " ms", hour > 3500000 && hour <= 3600000);
        assertEquals(60, u.coin);
        // The leading space is part of the expected toast text.
        waitFor("the toast", () -> " 1 小时无限体力领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J16: a new user walks through the five-step guide and claims the novice gift. */
    @Test
    public void noviceGuideAndGift() throws Exception {
        loginAs("1005");
        main = (MainActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        NewGuideView guide = view(root(main), NewGuideView.class);
        // Each of the first four steps must be visible before it is tapped; the tap on view5
        // closes the guide.
        for (int step : new int[]{R.id.view1, R.id.view2, R.id.view3, R.id.view4}) {
            assertEquals(View.VISIBLE, guide.findViewById(step).getVisibility());
            guide.findViewById(step).performClick();
        }
        guide.findViewById(R.id.view5).performClick();
        assertNull(view(root(main), NewGuideView.class));
        // 5 records that all five guide steps were passed.
        assertEquals(5, AppSharedPreferences.getInt("NEWGUIDEINDEX", 0));

        waitFor("the gift", () -> view(root(main), NewGiftView.class) != null);
        NewGiftView gift = view(root(main), NewGiftView.class);
        assertNotNull(find(gift, "30"));
        assertNotNull(find(gift, "10"));
        assertNotNull(find(gift, "60m"));
        gift.findViewById(R.id.btn).performClick();
        State.User u = server.state().user("1005");
        waitFor("the gift on the server and the top bar", () -> u.noobReceived
                && "50".contentEquals(((TextView) main.findViewById(R.id.hptext)).getText())
                && "10".contentEquals(((TextView) main.findViewById(R.id.gemtext)).getText()));
        // An expiry still in the future shows that the gift's 60m of unlimited HP was granted.
        assertTrue(u.infCoinExpire > server.state().now());
    }
}
