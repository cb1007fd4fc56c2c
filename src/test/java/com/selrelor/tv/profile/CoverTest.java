package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.business.setting.CoverActivity;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the profile cover (CoverActivity with CoverPageAdapter). */
public class CoverTest extends Screen {

    /** The events the app posts, as its profile page receives them. */
    public static class Events {
        final List<BusEventCode> codes = new ArrayList<>();

        @Subscribe
        public void on(BaseBusEvent e) {
            codes.add(e.getCode());
        }
    }

    private final Events events = new Events();

    /** The user picks an image in the system picker that the upload button opened. */
    private static void pickImage(Activity a) throws Exception {
        tap(a.findViewById(R.id.tv_cover_upload));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = File.createTempFile("picked", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void uploadThenDelete() throws Exception {
        State.User u = loginAs("1001"); // one cover
        EventBus.getDefault().register(events);
        final Activity a = open(CoverActivity.class); // as the own profile page opens it once storage and camera are granted
        waitFor("covers", () -> "1/1".equals(text(a, R.id.tv_cover_index)));

        pickImage(a);
        waitFor("uploaded", () -> "1/2".equals(text(a, R.id.tv_cover_index)));
        assertEquals(2, u.bgImgList.size());
        assertTrue(u.bgImgList.get(1).contains("/uploads/cover-"));
        assertEquals(1, server.state().submissions.size());
        assertTrue(events.codes.contains(BusEventCode.CODE_COVER_UPDATE));

        events.codes.clear();
        tap(a.findViewById(R.id.tv_cover_delete)); // the page shown: the first cover
        waitFor("deleted", () -> "1/1".equals(text(a, R.id.tv_cover_index)));
        assertEquals(1, u.bgImgList.size());
        assertTrue(u.bgImgList.get(0).contains("/uploads/cover-"));
        assertTrue(events.codes.contains(BusEventCode.CODE_COVER_UPDATE));
    }

    @Test
    public void noCoversAndAFullSet() throws Exception {
        State.User u = loginAs("1004"); // no covers
        final Activity a = open(CoverActivity.class);
        waitFor("empty", () -> a.findViewById(R.id.tv_cover_empty).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.tv_cover_delete));
        assertTrue(ShadowToast.showedToast("还没有封面"));

        u.bgImgList.addAll(Arrays.asList("a", "b", "c", "d", "e")); // five set meanwhile: the limit
        pickImage(a);
        waitFor("refusal", () -> ShadowToast.showedToast("最多上传5张封面"));
        assertEquals(5, u.bgImgList.size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cover_empty).getVisibility());
    }
}
