/*
 * Exercises the shop's two tabs against server balances. open() launches ShopActivity with an
 * indextable extra. It waits until the gem balance is nonzero and both the HP item and the ¥ 6.00
 * gem item are shown, so both lists and the balances have loaded. Purchases are checked on the
 * shop's texts and on the user in server state. When the shop was entered from MainActivity, they
 * are also checked on that screen's top bar. Gem payments are followed through the order recorded
 * in server state.
 */
package com.selrelor.tv.shop;

import com.selrelor.tv.ServerTestBase;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.db.AppSharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.popup;
import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.tapRow;
import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J18: the shop (ShopActivity with ShopDayFragment and ShopDiamondFragment). */
public class ShopTest extends ServerTestBase {

    private Activity open(int indextable) throws Exception {
        // as TalentGrowUpActivity's coin / gem buttons build it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("indextable", indextable);
        final Activity shop = AppHost.launch(intent);
        // A gem balance of exactly 0 never passes this check, so every user opened here must hold
        // gems.
        waitFor("balances and lists", () -> !"0".equals(text(shop, R.id.gemtext))
                && find(shop.getWindow().getDecorView(), "一瓶体力") != null
                && find(shop.getWindow().getDecorView(), "¥ 6.00") != null);
        return shop;
    }

    @Test
    public void buyHpWithGemsChangesBothBalances() throws Exception {
        final State.User u = loginAs("1001");
        AppSharedPreferences.editorPutInt("NEWGUIDEINDEX", 5); // the new-user guide already seen
        final Activity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("top bar", () -> "60".equals(text(main, R.id.hptext)));
        tap(main.findViewById(R.id.coinbtn));
        final Activity shop = AppHost.run(300, false);
        // The activity that follows the coin-button tap must be ShopActivity.
        assertEquals(ShopActivity.class, shop.getClass());
        waitFor("balances and list", () -> "50".equals(text(shop, R.id.gemtext)) && find(shop.getWindow().getDecorView(), "一瓶体力") != null);
        assertEquals("60", text(shop, R.id.hptext));

        tapRow(shop, "一瓶体力", R.id.payli); // +10 HP for 5 gems
        waitFor("purchase", () -> "45".equals(text(shop, R.id.gemtext)));
        // 60 + 10 = 70 HP and 50 − 5 = 45 gems.
        assertEquals("70", text(shop, R.id.hptext));
        assertTrue(ShadowToast.showedToast("购买成功！"));
        assertEquals(70, u.coin);
        assertEquals(45, u.diamond);
        assertEquals("70", text(main, R.id.hptext)); // the tab host's top bar under the shop
        assertEquals("45", text(main, R.id.gemtext));
    }

    @Test
    public void notEnoughGemsBuysNothing() throws Exception {
        final State.User u = loginAs("1004"); // 150 HP, 5 gems
        final Activity shop = open(0);
        tapRow(shop, "一箱体力", R.id.payli); // 12 gems: refused before any request
        waitFor("toast", () -> ShadowToast.showedToast("钻石不足"));

        ShadowToast.reset();
        u.diamond = 3; // spent elsewhere since the screen loaded: the stand-in refuses
        tapRow(shop, "一瓶体力", R.id.payli);
        // The screen still holds the 5 gems it loaded, enough for the 5-gem bottle, so the request
        // goes out and the server refuses it. Both balances stay at 150 and 3.
        waitFor("refusal", () -> ShadowToast.showedToast("钻石不足"));
        assertEquals(150, u.coin);
        assertEquals(3, u.diamond);
        assertEquals("150", text(shop, R.id.hptext));
    }

    @Test
    public void buyingGemsStaysUnpaid() throws Exception {
        final State.User u = loginAs("1001");
        Activity shop = open(1);
        tap(find(shop.getWindow().getDecorView(), "¥ 6.00"));
        tap(find(popup(), "支付宝支付"));
        // The first pay option records one order before any payment answer.
        waitFor("order", () -> server.state().orders.size() == 1);
        waitFor("Alipay's answer", () -> ShadowToast.showedToast("充值失败")); // no wallet app: not paid
        Map<String, Object> order = server.state().orders.get(0);
        // The order keeps channel ali and ticket ticket_d6, and its status stays unpaid because no
        // payment succeeded.
        assertEquals("ali", order.get("channel"));
        assertEquals("ticket_d6", order.get("ticket"));
        assertEquals("unpaid", order.get("status"));

        tap(find(shop.getWindow().getDecorView(), "¥ 6.00"));
        tap(find(popup(), "微信支付")); // no WeChat app here: the app's own check answers
        waitFor("toast", () -> ShadowToast.showedToast("未安装微信，请去下载安装"));
        // Still one order: the failed app check means the second option records none.
        assertEquals(1, server.state().orders.size());
        // Gems stay at 50, both in the state and on screen.
        assertEquals(50, u.diamond);
        assertEquals("50", text(shop, R.id.gemtext));
        assertFalse(ShadowToast.showedToast("充值成功"));
    }

    @Test
    public void tabIndexTwoFoldsOntoGemTab() throws Exception {
        loginAs("1001");
        Activity shop = open(2);
        // indextable 2 opens page 1, the same page as indextable 1.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.viewpager)).getCurrentItem());
        // tab3text is opaque white (0xFFFFFFFF) here, the colour it takes with page 1 selected.
        assertEquals(0xFFFFFFFF, ((TextView) shop.findViewById(R.id.tab3text)).getCurrentTextColor());
    }
}
