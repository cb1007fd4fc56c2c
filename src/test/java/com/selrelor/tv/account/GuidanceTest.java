/*
 * Exercises each button of the login choice screen against the StubServer, starting logged out.
 * logIn opens the screen, counts the server's accounts and taps. loggedIn then runs the main
 * looper until MainActivity is up and checks that the choice screen finished, the login flag is
 * set and exactly one account was added. It then maps the stored token back to that account. The
 * WeChat test answers through AppHost.answerFromWeChat, first with a denial and then with a code;
 * the tourist and phone tests cover the remaining buttons.
 */
package com.selrelor.tv.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.hudongju.jrtt.wxapi.WXEntryActivity;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.GuidanceActivity;
import com.selrelor.tv.activity.LoginActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.ServerTestBase;
import com.selrelor.tv.utils.SPUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the login choice (GuidanceActivity), as a logged-out user reaches it. */
public class GuidanceTest extends ServerTestBase {

    private Activity open() {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GuidanceActivity.class));
    }

    /** Taps a login button and returns the stand-in's account the app then holds, with MainActivity open. */
    private State.User logIn(int button) throws Exception {
        Activity guidance = open();
        // Counted before the tap, so the size check in loggedIn sees the account this login
        // creates.
        int users = server.state().users.size();
        tap(guidance.findViewById(button));
        return loggedIn(guidance, users);
    }

    /** After a login: MainActivity open, the login choice closed, one account more; returns the one the app holds. */
    private State.User loggedIn(Activity guidance, int users) throws Exception {
        // 1500 ms of app clock gives the login request time to answer and MainActivity time to
        // start; run returns the last Activity started.
        Activity main = AppHost.run(1500, false);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(guidance.isFinishing());
        assertTrue(UserState.getLoginStatus());
        assertEquals(users + 1, server.state().users.size());
        // The token is read back from the JSON the app stored and mapped to the server account
        // that holds it.
        String token = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class).getToken();
        return server.state().byToken(token);
    }

    @Test
    public void qqLogsInTheQqAccount() throws Exception {
        State.User u = logIn(R.id.iv_guidance_qq);
        assertEquals(Tencent.TEST_OPEN_ID, u.qqOpenId);
        assertEquals("QQ测试用户", u.nickname);
        assertEquals("qq", u.lastLoginMethod);
    }

    @Test
    public void weiboLogsInTheWeiboAccount() throws Exception {
        State.User u = logIn(R.id.iv_guidance_weibo);
        assertEquals(SsoHandler.TEST_UID, u.weiboId);
        assertEquals("微博用户", u.nickname);
    }

    @Test
    public void weChatAnswerLogsInTheWeChatAccount() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")}; // the SDK reads the installed WeChat's signatures; these are not WeChat's
        // With this package installed, the app goes on to ask WeChat; without it, the tap only
        // shows the not-installed toast, as the last test checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity guidance = open();
        int users = server.state().users.size();
        tap(guidance.findViewById(R.id.iv_guidance_wechat));
        // The tap shows a wait popup before any answer arrives.
        PopupWindow wait = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("登录中...", text(wait.getContentView().findViewById(R.id.msgcontent)));

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        AppHost.answerFromWeChat(denied, ".wxapi.WXEntryActivity");
        // The denial starts WXEntryActivity, which closes itself and the wait popup, while the
        // choice screen stays open and no account is made.
        Activity entry = AppHost.run(300, false);
        assertEquals(WXEntryActivity.class, entry.getClass());
        assertTrue(entry.isFinishing());
        assertFalse(wait.isShowing());
        assertFalse(guidance.isFinishing());
        assertEquals(users, server.state().users.size());

        Thread.sleep(1100); // the buttons take one tap a second
        tap(guidance.findViewById(R.id.iv_guidance_wechat));
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // The server records the open id for this code as wx-code-1, as asserted below.
        ok.code = "code-1";
        AppHost.answerFromWeChat(ok, ".wxapi.WXEntryActivity");
        // users was counted before the denied try; since that try added no account, one more
        // account still means this login.
        State.User u = loggedIn(guidance, users);
        assertEquals("wx-code-1", u.wechatOpenId);
        assertEquals("wechat", u.lastLoginMethod);
    }

    @Test
    public void touristLogsInANewTourist() throws Exception {
        SPUtils.putString(RuntimeEnvironment.getApplication(), SPUtils.TOURIST_LOGIN, "on"); // as /user/init switched it on
        State.User u = logIn(R.id.touristlogin);
        assertTrue(u.tourist);
    }

    @Test
    public void phoneOpensPhoneLoginAndWeChatNeedsItsApp() throws Exception {
        int users = server.state().users.size();
        Activity guidance = open();
        tap(guidance.findViewById(R.id.iv_guidance_phone));
        // 300 ms is enough to start LoginActivity, which receives the extra login=first.
        Activity login = AppHost.run(300, false);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("first", login.getIntent().getStringExtra("login"));
        assertEquals("手机号登录", text(login, R.id.tv_title));

        Thread.sleep(1100); // the buttons take one tap a second
        // No WeChat package is installed in this test, so the tap only shows a toast and makes no
        // account.
        tap(guidance.findViewById(R.id.iv_guidance_wechat));
        assertTrue(ShadowToast.showedToast("未安装微信，请去下载安装"));
        assertEquals(users, server.state().users.size());
    }
}
