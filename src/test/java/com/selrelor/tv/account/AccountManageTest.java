/*
 * Drives AccountManageActivity against the StubServer that ServerTestBase starts, checking both
 * the row labels and the user record the server keeps. One test binds Weibo, then QQ, then unbinds
 * each in turn. The other first gives the QQ test open id to user 1002 and expects user 1001's
 * bind to be refused. Both tests log in user 1001 before opening the screen.
 */
package com.selrelor.tv.account;

import android.app.Activity;
import android.content.Intent;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.business.setting.AccountManageActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.ServerTestBase;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J35: account binding (AccountManageActivity: bind QQ or Weibo, unbind). */
public class AccountManageTest extends ServerTestBase {

    private Activity open() {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AccountManageActivity.class));
    }

    @Test
    public void bindWeiboAndQqThenUnbindBoth() throws Exception {
        // The login is stored before the launch, so the screen starts as that user.
        final State.User u = loginAs("1001");
        final Activity a = open();
        assertEquals("未绑定", text(a, R.id.tv_weibo));

        tap(a.findViewById(R.id.rl_weibo));
        waitFor("weibo bound", () -> "微博用户".equals(text(a, R.id.tv_weibo)));
        assertEquals(SsoHandler.TEST_UID, u.weiboId);
        assertEquals("微博用户", u.weiboNick);

        tap(a.findViewById(R.id.rl_qq));
        waitFor("qq bound", () -> "已绑定".equals(text(a, R.id.tv_qq)));
        assertEquals(Tencent.TEST_OPEN_ID, u.qqOpenId);
        assertTrue(UserState.getUserCenterInfo().contains("\"isQQBind\":true"));

        // A tap on a bound row unbinds it; the QQ binding must survive the Weibo unbind.
        tap(a.findViewById(R.id.rl_weibo));
        waitFor("weibo unbound", () -> "未绑定".equals(text(a, R.id.tv_weibo)));
        assertNull(u.weiboId);
        assertEquals(Tencent.TEST_OPEN_ID, u.qqOpenId);

        tap(a.findViewById(R.id.rl_qq));
        // Per these assertions, the unbound QQ row reads 绑定 while the unbound Weibo row reads 未绑定.
        waitFor("qq unbound", () -> "绑定".equals(text(a, R.id.tv_qq)));
        assertNull(u.qqOpenId);
    }

    @Test
    public void qqOfAnotherAccountIsRefused() throws Exception {
        server.state().user("1002").qqOpenId = Tencent.TEST_OPEN_ID;
        State.User u = loginAs("1001");
        Activity a = open();
        tap(a.findViewById(R.id.rl_qq));
        waitFor("refusal", () -> ShadowToast.showedToast("该账号已绑定其他用户"));
        // After the refusal, neither the server record nor the row label changes.
        assertNull(u.qqOpenId);
        assertEquals("绑定", text(a, R.id.tv_qq));
    }
}
