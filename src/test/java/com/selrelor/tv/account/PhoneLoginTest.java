/*
 * Drives phone-number login and phone binding through the app's screens, checked against the test
 * server's state. askCode fills the number on a login screen, asks for a code and checks the code
 * screen that opens. enter types a code there and confirms. The tests read the code the server
 * stored in smsCodes for that number, so askCode must run before enter. They then check which
 * screens finished, the stored login state and the server's user record, including the refusals
 * for an empty number, an empty code and a wrong code.
 */
package com.selrelor.tv.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.GuidanceActivity;
import com.selrelor.tv.activity.LoginActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.PhoneCodeActivity;
import com.selrelor.tv.business.setting.AccountManageActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J33: phone login and binding (LoginActivity, PhoneCodeActivity). */
public class PhoneLoginTest extends ServerTestBase {

    /** On LoginActivity: enters the number, asks for a code and returns the code screen. */
    private Activity askCode(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        // The tap only triggers the request; the screen checked next is whatever AppHost.run
        // returns, and it must be PhoneCodeActivity.
        tap(login.findViewById(R.id.tv_get_code));
        Activity code = AppHost.run(500, false);
        assertEquals(PhoneCodeActivity.class, code.getClass());
        // The code screen must echo the entered number after the fixed +86 prefix: for 13800000001
        // the label ends in "+86 13800000001".
        assertEquals("验证码已发送至 +86 " + phone, text(code, R.id.tv_phone));
        return code;
    }

    /**
     * Types a code, which may be empty, and taps confirm without waiting, so callers follow with
     * AppHost.run, waitFor or a toast check to see the outcome.
     */
    private static void enter(Activity code, String value) {
        ((EditText) code.findViewById(R.id.edt_code)).setText(value);
        tap(code.findViewById(R.id.tv_confirm));
    }

    @Test
    public void codeLogsInAndOpensMain() throws Exception {
        // User 1001 is the account reached through 13800000001, as the token and login-method
        // checks below require.
        State.User u = server.state().user("1001");
        Activity guidance = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GuidanceActivity.class));
        tap(guidance.findViewById(R.id.iv_guidance_phone));
        Activity login = AppHost.run(300, false);
        Activity code = askCode(login, "13800000001");
        enter(code, server.state().smsCodes.get("13800000001")); // the text message's code
        // Login needs the server's answer before MainActivity opens, so this run gets 1500 rather
        // than the 300 or 500 used for plain screen changes.
        Activity main = AppHost.run(1500, false);
        assertEquals(MainActivity.class, main.getClass());
        // The whole chain from GuidanceActivity through the code screen must be finishing, so none
        // of those screens stays under MainActivity.
        assertTrue(code.isFinishing());
        assertTrue(login.isFinishing()); // CODE_PHONE_LOGIN_SUCCESS
        assertTrue(guidance.isFinishing());
        assertTrue(UserState.getLoginStatus());
        assertTrue(UserState.getUserInfo().contains(u.token));
        assertEquals("phone", u.lastLoginMethod);
        assertNull(server.state().smsCodes.get("13800000001")); // used up
    }

    @Test
    public void emptyPhoneEmptyCodeAndWrongCode() throws Exception {
        Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login", "first"));
        tap(login.findViewById(R.id.tv_get_code));
        // With no number entered, the app refuses locally with a toast; the empty smsCodes below
        // shows that no code request reached the server.
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        // Running the host here gives any request that was wrongly sent time to land before
        // smsCodes is checked.
        AppHost.run(300, false);
        assertTrue(server.state().smsCodes.isEmpty());

        final Activity code = askCode(login, "13800000001");
        enter(code, "");
        assertTrue(ShadowToast.showedToast("请输入验证码"));
        String sent = server.state().smsCodes.get("13800000001");
        // Picks a code that always differs from the one sent: if the server sent 0000, 1111 is
        // typed, otherwise 0000.
        enter(code, sent.equals("0000") ? "1111" : "0000");
        waitFor("refusal", () -> ShadowToast.showedToast("验证码错误"));
        AppHost.run(300, false);
        assertFalse(code.isFinishing());
        assertFalse(UserState.getLoginStatus());
        // A refused code stays stored, unlike a successful login, where codeLogsInAndOpensMain
        // shows it is removed.
        assertEquals(sent, server.state().smsCodes.get("13800000001"));
    }

    @Test
    public void bindThenChangePhoneFromAccountScreen() throws Exception {
        final State.User u = loginAs("1005"); // no phone yet
        final Activity account = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AccountManageActivity.class));
        assertEquals("未绑定", text(account, R.id.tv_phone));

        // The same row opens LoginActivity in bind mode while no phone is set and in change mode
        // once one is, which the title checks tell apart.
        tap(account.findViewById(R.id.rl_phone));
        Activity login = AppHost.run(300, false);
        assertEquals("绑定手机号", text(login, R.id.tv_title));
        Activity code = askCode(login, "13900000005");
        enter(code, server.state().smsCodes.get("13900000005"));
        // AccountManageActivity stays open under the login screens and must show the new number on
        // the same instance, so the test polls it instead of relaunching.
        waitFor("bound", () -> "13900000005".equals(text(account, R.id.tv_phone)));
        assertTrue(login.isFinishing());
        assertEquals("13900000005", u.phone);

        tap(account.findViewById(R.id.rl_phone));
        login = AppHost.run(300, false);
        assertEquals("更换手机号", text(login, R.id.tv_title));
        code = askCode(login, "13700000005");
        enter(code, server.state().smsCodes.get("13700000005"));
        waitFor("changed", () -> "13700000005".equals(text(account, R.id.tv_phone)));
        assertEquals("13700000005", u.phone);
        // After a change, the new number is recorded as verified and the stored user info still
        // holds the same token.
        assertTrue(server.state().verifiedPhones.contains("13700000005"));
        assertTrue(UserState.getUserInfo().contains(u.token));
    }
}
