/*
 * Drives the certification screen, which is reached from the user's own profile page. The tests
 * check the status, phone and linked-account fields it loads, then what a submit sends. open
 * asserts that the profile row starts the certification activity, and waits until the type list
 * and status text have loaded. Type rows are picked by their label, and the server-side user then
 * holds the new status and the chosen codes.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.business.setting.CertificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.server.State;

import static org.junit.Assert.assertEquals;

/** J25: certification (CertificationActivity with StaffTypeAdapter). */
public class CertificationTest extends Screen {

    /** The user's own profile page, then its certification row. */
    private Activity open(String id, String name, String userType) throws Exception {
        final Activity profile = profile(id, name, userType);
        // Waiting until the profile number ends with the id makes sure the header has its data
        // before the certification row is tapped.
        waitFor("profile", () -> text(profile, R.id.profile_num).endsWith(id));
        tap(profile.findViewById(R.id.rl_renzhenview2));
        Intent next = nextStarted();
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        final Activity a = AppHost.launch(next);
        waitFor("cert info", () -> listShows(a, "演员") && !text(a, R.id.tv_certification_status).isEmpty());
        return a;
    }

    @Test
    public void pickATypeAndSubmit() throws Exception {
        State.User u = loginAs("1001");
        final Activity a = open("1001", "小雨", "0");
        assertEquals("未认证", text(a, R.id.tv_certification_status));
        assertEquals("13800000001", text(a, R.id.tv_certification_phone));
        assertEquals("xiaoyu_dy", text(a, R.id.tv_certification_douyin));
        assertEquals("未绑定", text(a, R.id.tv_certification_weibo));

        tapRow(a, "演员", R.id.ll_item_staff_type_list_container);
        tap(a.findViewById(R.id.tv_certification_submit));
        waitFor("under review", () -> "审核中".equals(text(a, R.id.tv_certification_status)));
        assertEquals(true, ShadowToast.showedToast("提交成功"));
        // The server records status 1 while the screen shows the under-review label.
        assertEquals(1, u.certStatus);
        assertEquals(Arrays.asList(30), u.certCodes);
    }

    @Test
    public void aHeldTypeStaysAndANewOneIsAdded() throws Exception {
        State.User u = loginAs("1003"); // certified actor (30)
        u.phone = "13800000003";
        final Activity a = open("1003", "林夕", "2");
        assertEquals("已认证", text(a, R.id.tv_certification_status));
        tapRow(a, "演员", R.id.ll_item_staff_type_list_container); // held: cannot be picked again
        tapRow(a, "编剧", R.id.ll_item_staff_type_list_container);
        tap(a.findViewById(R.id.tv_certification_submit));
        waitFor("under review", () -> "审核中".equals(text(a, R.id.tv_certification_status)));
        // The held code 30 stays first and 40 is appended for the new pick, so the tap on the held
        // row added nothing.
        assertEquals(Arrays.asList(30, 40), u.certCodes);
    }

    @Test
    public void submitRefusals() throws Exception {
        State.User u = loginAs("1005"); // no phone bound
        final Activity a = open("1005", "糖糖", "0");
        tap(a.findViewById(R.id.tv_certification_submit));
        // This refusal is asserted without waiting, so it comes from a local check before any
        // request is made.
        assertEquals(true, ShadowToast.showedToast("请选择认证类型"));

        tapRow(a, "导演", R.id.ll_item_staff_type_list_container);
        tap(a.findViewById(R.id.tv_certification_submit));
        // The phone refusal arrives asynchronously, hence the wait. Both the shown status and the
        // stored status keep their unsubmitted values.
        waitFor("refusal", () -> ShadowToast.showedToast("请先绑定手机号"));
        assertEquals("未认证", text(a, R.id.tv_certification_status));
        assertEquals(0, u.certStatus);
    }
}
