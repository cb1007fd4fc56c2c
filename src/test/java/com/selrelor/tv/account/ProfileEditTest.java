/*
 * Edits a signed-in user's profile through ModifiedDataActivity and the screens its rows open.
 * Each change is checked on the edit screen's labels and in the server's user record, and for the
 * nickname also in the cached user-center info and on the Me tab. open taps a row under a given
 * root view and asserts the class of the screen that comes up. save fills a field and taps save
 * without waiting. A second test covers refusals: a blank nickname and an over-long slogan.
 */
package com.selrelor.tv.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.business.setting.ChooseCityActivity;
import com.selrelor.tv.business.setting.ModifiedDataActivity;
import com.selrelor.tv.business.setting.UpdateDouyinActivity;
import com.selrelor.tv.business.setting.UpdateNicknameActivity;
import com.selrelor.tv.business.setting.UpdateSloganActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.ServerTestBase;
import com.selrelor.tv.view.BottomBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.tap;
import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: edit profile (ModifiedDataActivity and the screens it opens). */
public class ProfileEditTest extends ServerTestBase {

    /** Taps a row of a screen and returns the screen it opens. */
    private static Activity open(View screen, int row, Class<?> expected) throws Exception {
        // row is a view id looked up under screen, so callers pass a fragment's view or an
        // activity's content view as the root.
        tap(screen.findViewById(row));
        // The class check makes a wrong or missing navigation fail here, at the tap that caused
        // it, rather than at a later field lookup.
        Activity a = AppHost.run(200, false);
        assertEquals(expected, a.getClass());
        return a;
    }

    /**
     * Sets the text directly and taps save; it does not wait, so callers follow with waitFor or a
     * toast check.
     */
    private static void save(Activity a, int field, String value) {
        ((EditText) a.findViewById(field)).setText(value);
        tap(a.findViewById(R.id.tv_save));
    }

    @Test
    public void editNicknameSloganDouyinAndCity() throws Exception {
        final State.User u = loginAs("1001");
        AppSharedPreferences.editorPutInt("NEWGUIDEINDEX", 5); // the new-user guide already seen
        MainActivity main = (MainActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(3).performClick();
        // The Me tab is bottom-bar item 3 and its fragment has the tag tab3; its view is kept so
        // the nickname check further down can search it again.
        final View me = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        final Activity edit = open(me, R.id.rl_user_center_updata, ModifiedDataActivity.class);
        assertEquals("小雨", text(edit, R.id.tv_nickname));

        final Activity nick = open(edit.findViewById(android.R.id.content), R.id.rl_nickname, UpdateNicknameActivity.class);
        assertEquals("小雨", text(nick, R.id.edt_field));
        save(nick, R.id.edt_field, "小雨同学");
        // Both conditions are needed: the nickname screen must finish after saving, and the edit
        // screen must show the new name.
        waitFor("nickname", () -> nick.isFinishing() && "小雨同学".equals(text(edit, R.id.tv_nickname)));
        assertEquals("小雨同学", u.nickname);
        // The cached user-center JSON must carry the new nickname too, matched as a literal JSON
        // fragment.
        assertTrue(UserState.getUserCenterInfo().contains("\"nickname\":\"小雨同学\""));
        // The Me tab view captured before the edit must refresh by itself, without the tab being
        // reopened.
        waitFor("the Me tab", () -> find(me, "小雨同学") != null);

        final Activity bio = open(edit.findViewById(android.R.id.content), R.id.rl_bio, UpdateSloganActivity.class);
        assertEquals("喜欢悬疑剧", text(bio, R.id.edt_update_slogan_new)); // from the stand-in's answer
        save(bio, R.id.edt_update_slogan_new, "只看反转剧");
        waitFor("slogan", () -> "只看反转剧".equals(text(edit, R.id.tv_bio)));
        assertEquals("只看反转剧", u.bio);

        final Activity douyin = open(edit.findViewById(android.R.id.content), R.id.rl_douyin, UpdateDouyinActivity.class);
        // The Douyin screen uses the same field id, edt_field, as the nickname screen.
        save(douyin, R.id.edt_field, "xiaoyu_2026");
        waitFor("douyin", () -> "xiaoyu_2026".equals(text(edit, R.id.tv_douyin)));
        assertEquals("xiaoyu_2026", u.douyin);

        tap(edit.findViewById(R.id.rl_location));
        // The location row opens a province dialog first; picking item 4 leads to the city screen,
        // where row 1 is then chosen.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4); // 广东省
        Activity city = AppHost.run(200, false);
        assertEquals(ChooseCityActivity.class, city.getClass());
        ListView cities = city.findViewById(R.id.lv_city);
        // The position and id passed are both 1, the list's second row.
        cities.performItemClick(cities.getChildAt(1), 1, 1); // 深圳市
        // The location label joins province and city with a single space.
        waitFor("city", () -> "广东省 深圳市".equals(text(edit, R.id.tv_location)));
        assertEquals("广东省", u.province);
        assertEquals("深圳市", u.city);
    }

    @Test
    public void refusedEdits() throws Exception {
        final State.User u = loginAs("1001");
        Activity edit = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ModifiedDataActivity.class));
        final Activity nick = open(edit.findViewById(android.R.id.content), R.id.rl_nickname, UpdateNicknameActivity.class);
        // A value of only spaces counts as empty: the app shows a toast, and neither the server
        // record nor the edit screen changes.
        save(nick, R.id.edt_field, "  ");
        assertTrue(ShadowToast.showedToast("不能为空"));
        // Running the host gives any request that was wrongly sent time to arrive before the
        // record is checked unchanged.
        AppHost.run(300, false);
        assertFalse(nick.isFinishing());
        assertEquals("小雨", u.nickname);
        assertEquals("小雨", text(edit, R.id.tv_nickname));

        Activity bio = open(edit.findViewById(android.R.id.content), R.id.rl_bio, UpdateSloganActivity.class);
        EditText field = bio.findViewById(R.id.edt_update_slogan_new);
        // The text set here is 45 characters; the field keeps 40, sets the counter to 40 and shows
        // the over-limit toast.
        field.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五");
        assertEquals(40, field.getText().length()); // cut to 40 units
        assertEquals("40", text(bio, R.id.tv_update_slogan_count));
        assertTrue(ShadowToast.showedToast("已超出字数最大限制"));
    }
}
