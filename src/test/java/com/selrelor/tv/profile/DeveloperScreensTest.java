/*
 * Opens the ad test menu and the head-toast test screen. The tests check that each menu row starts
 * its own test screen and what each test writes to its result view. row taps a menu entry, asserts
 * which activity the started intent names, and launches it. The analytics test's events are read
 * back from the TCAgent event list, which is cleared first so only this test's events are counted.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.TesHeadToastActivity;
import com.selrelor.tv.business.adv.AdvTestActivity;
import com.selrelor.tv.business.adv.CSJAdvTestActivity;
import com.selrelor.tv.business.adv.TCAdcTestActivity;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J39: developer screens (AdvTestActivity with its two test screens; TesHeadToastActivity with WindowHeadToastDownVideo). */
public class DeveloperScreensTest extends Screen {

    private static Activity row(Activity menu, int id, Class<?> expected) {
        tap(menu.findViewById(id));
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    @Test
    public void advTestRowsRunTheirTests() {
        loginAs("1001");
        Activity menu = open(AdvTestActivity.class);

        TCAgent.clearEvents();
        Activity analytics = row(menu, R.id.ll_adv_test_1, TCAdcTestActivity.class);
        tap(analytics.findViewById(R.id.tv_adv_test_start));
        assertEquals("已记录：onPageStart / onPageEnd 广告统计测试\n", text(analytics, R.id.tv_adv_test_result));
        assertTrue(TCAgent.events().contains("onPageStart|广告统计测试"));
        assertTrue(TCAgent.events().contains("onPageEnd|广告统计测试"));

        Activity ad = row(menu, R.id.ll_adv_test_2, CSJAdvTestActivity.class);
        tap(ad.findViewById(R.id.tv_adv_test_start));
        // The ad test reports its steps on the main looper over time. The looper is advanced 1.5
        // seconds so the whole log has been written before it is compared.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("加载中\n加载成功\n视频已缓存\n开始展示\n播放完成\n奖励验证：true 测试奖励 x1\n广告关闭\n",
                text(ad, R.id.tv_adv_test_result));
    }

    @Test
    public void headToastShowsThenGoes() {
        Activity a = open(TesHeadToastActivity.class);
        tap(find(root(a), "显示"));
        assertNotNull(find(popup(), "视频已开始下载"));
        // After three seconds of main-looper time, the popup showing the download text is expected
        // to be gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(find(popup(), "视频已开始下载"));
    }
}
