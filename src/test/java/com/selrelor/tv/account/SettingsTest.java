/*
 * Logs out from SettingActivity through the quit popup, once for a user with a bound phone and
 * once for a user without. openSettings stores a search history and a comment-bind flag before
 * launching the settings screen, so assertLoggedOut can prove that logging out cleared them. With
 * a phone, confirming goes straight to GuidanceActivity in a new, cleared task and destroys the
 * old MainActivity. Without one, the popup first offers binding, which leaves the user logged in,
 * and confirming afterwards logs out.
 */
package com.selrelor.tv.account;

import android.app.Activity;
import android.content.Intent;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.GuidanceActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.business.setting.AccountManageActivity;
import com.selrelor.tv.business.setting.SettingActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.ServerTestBase;
import com.selrelor.tv.utils.SPUtils;
import com.selrelor.tv.view.BottomBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.popup;
import static com.selrelor.tv.shop.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J34: settings and logout (SettingActivity, QuitForBindPop, QuitForUnbindPop). */
public class SettingsTest extends ServerTestBase {

    private Activity openSettings() {
        // Seeds the two preferences that a logout must clear; assertLoggedOut later expects the
        // history as an empty string and the flag as false.
        SPUtils.putString(RuntimeEnvironment.getApplication(), SPUtils.SEARCH_HISTORY_DATA, "[\"悬疑\"]");
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), SPUtils.COMMENT_BIND_DATA, true);
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /**
     * Checks only local state: the logout and open-app flags set, and the seeded preferences
     * cleared.
     */
    private static void assertLoggedOut() {
        assertTrue(UserState.getLoginOutFlag());
        assertTrue(UserState.getOpenAppFlag());
        assertEquals("", SPUtils.getString(RuntimeEnvironment.getApplication(), SPUtils.SEARCH_HISTORY_DATA));
        assertFalse(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), SPUtils.COMMENT_BIND_DATA));
    }

    /** J34, J2: the login choice starts a new task, so the next login gets a new main screen. */
    @Test
    public void logoutWithBoundPhoneGoesToLoginChoice() throws Exception {
        State.User u = loginAs("1001");
        // The cached user-center JSON is given a phone object, and the popup that follows is the
        // bound-phone one, whose confirm button is tapped.
        UserState.setUserCenterInfo("{\"id\":\"1001\",\"nickname\":\"小雨\",\"phone\":{\"number\":\"" + u.phone + "\",\"regionCode\":\"86\"}}");
        Activity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity settings = openSettings();
        tap(settings.findViewById(R.id.tv_quit));
        tap(popup().findViewById(R.id.tv_pop_quit_bind_confirm));
        Activity next = AppHost.run(300, false);
        assertEquals(GuidanceActivity.class, next.getClass());
        // The flags must equal NEW_TASK | CLEAR_TASK exactly; any extra flag fails the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getIntent().getFlags());
        assertTrue(settings.isFinishing());
        assertLoggedOut();
        assertEquals("13800000001", u.phone); // the account stays as it was
        // The old MainActivity must be destroyed, not just finishing, once the task is cleared.
        assertTrue(main.isDestroyed());

        // Logging in again through QQ must give a new MainActivity whose Me tab shows the QQ
        // account's name.
        tap(next.findViewById(R.id.iv_guidance_qq));
        MainActivity again = (MainActivity) AppHost.run(1500, false);
        assertNotSame(main, again);
        ((BottomBar) again.findViewById(R.id.bottomBar)).getItem(3).performClick();
        assertNotNull(find(again.getSupportFragmentManager().findFragmentByTag("tab3").getView(), "QQ测试用户"));
    }

    @Test
    public void logoutWhileUnboundOffersBindingThenLeaves() throws Exception {
        // User 1005 has no phone, so the unbound popup appears.
        State.User u = loginAs("1005");
        Activity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity settings = openSettings();
        tap(settings.findViewById(R.id.tv_quit));
        // Choosing to bind opens AccountManageActivity while settings stays open and the user
        // stays logged in.
        tap(popup().findViewById(R.id.tv_pop_quit_unbind_bind));
        assertEquals(AccountManageActivity.class, AppHost.run(300, false).getClass());
        assertFalse(settings.isFinishing());
        assertFalse(UserState.getLoginOutFlag());

        // Quitting again from the same settings screen shows the popup once more, and this time
        // the logout is confirmed.
        tap(settings.findViewById(R.id.tv_quit));
        tap(popup().findViewById(R.id.tv_pop_quit_unbind_confirm));
        assertEquals(GuidanceActivity.class, AppHost.run(300, false).getClass());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing()); // MAINACTFINSH
        assertLoggedOut();
        assertNull(u.phone); // nothing was sent for the account
    }
}
