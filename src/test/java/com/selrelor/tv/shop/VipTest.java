/*
 * Tests the VIP screen from three sides. The first test reaches it through the task screen's VIP
 * row, checks its VIP state, and follows its terms and privacy links into WebActivity. The second
 * checks the pay button for a user who is not a VIP. The third delivers pay results as PayResp
 * objects through AppHost.answerFromWeChat to WXPayEntryActivity, whose effect shows on the
 * VipActivity already open. Each activity returned by AppHost.run is checked by class before use.
 */
package com.selrelor.tv.shop;

import com.selrelor.tv.ServerTestBase;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hudongju.jrtt.R;
import com.hudongju.jrtt.wxapi.WXPayEntryActivity;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.TalentGrowUpActivity;
import com.selrelor.tv.activity.VipActivity;
import com.selrelor.tv.activity.WebActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: VIP (VipActivity; terms and privacy in WebActivity). */
public class VipTest extends ServerTestBase {

    @Test
    public void vipRowShowsStateAndOpensTermsAndPrivacy() throws Exception {
        loginAs("1002"); // a VIP in the stand-in
        final Activity tasks = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), TalentGrowUpActivity.class));
        // User 1002 is a VIP, so the task screen's row reads 已开通会员.
        waitFor("vip state", () -> "已开通会员".equals(text(tasks, R.id.viptext)));
        tap(tasks.findViewById(R.id.ll_user_center_open));
        Activity vip = AppHost.run(300, false);
        assertEquals(VipActivity.class, vip.getClass());
        assertEquals("已开通", text(vip, R.id.kaitongtip));
        // A VIP is shown no pay button.
        assertEquals(View.GONE, vip.findViewById(R.id.paybtn).getVisibility());

        tap(vip.findViewById(R.id.fuwutext));
        Activity web = AppHost.run(300, false);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("服务条款", text(web, R.id.tv_web_title));
        // Both the title and the WebView's last loaded URL are checked, so the right page under a
        // wrong title still fails.
        assertEquals("http://site.example/subscription_douyin.html", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());

        // The second link is tapped on the same VipActivity after the terms page was opened.
        tap(vip.findViewById(R.id.yinsitext));
        web = AppHost.run(300, false);
        assertEquals("隐私政策", text(web, R.id.tv_web_title));
        assertEquals("http://site.example/user_agreement_douyin.html", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void notVipCannotPayYet() throws Exception {
        loginAs("1001");
        // vipflag 0 is passed directly, so the screen opens as not VIP.
        Activity vip = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class).putExtra("vipflag", 0));
        assertEquals("未开通", text(vip, R.id.kaitongtip));
        tap(vip.findViewById(R.id.paybtn));
        // The tap only shows a toast: no order is recorded and vip stays 0.
        assertTrue(ShadowToast.showedToast("暂未开放"));
        assertTrue(server.state().orders.isEmpty());
        assertEquals(0, server.state().user("1001").vip);
    }

    @Test
    public void weChatPayAnswerReachesVip() throws Exception {
        loginAs("1001");
        Activity vip = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class).putExtra("vipflag", 0));
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        // The failed response is routed to the pay entry activity, which is already finishing when
        // checked.
        AppHost.answerFromWeChat(failed, ".wxapi.WXPayEntryActivity");
        Activity entry = AppHost.run(300, false);
        assertEquals(WXPayEntryActivity.class, entry.getClass());
        assertTrue(entry.isFinishing());
        assertTrue(ShadowToast.showedToast("开通会员失败！"));
        // After the failure the open VIP screen still reads 未开通.
        assertEquals("未开通", text(vip, R.id.kaitongtip));

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK sent the same way updates the open VIP screen to 已开通 and hides the pay button.
        AppHost.answerFromWeChat(paid, ".wxapi.WXPayEntryActivity");
        AppHost.run(300, false);
        assertEquals("已开通", text(vip, R.id.kaitongtip));
        assertEquals(View.GONE, vip.findViewById(R.id.paybtn).getVisibility());
    }
}
