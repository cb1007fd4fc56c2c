/*
 * Exercises the cover editor: opening it from the profile banner, uploading a file chosen in the
 * system picker, deleting, and the empty and full cases. pickImage answers the picker request with
 * a temporary file. The file's bytes are later compared with what the uploaded URL serves over
 * HTTP, so the upload content is checked end to end. bannerPages and coverShown read the profile
 * page's banner, showing that edits made in the editor reach the page still open behind it.
 */
package com.selrelor.tv.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.business.setting.CoverActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the profile cover (CoverActivity with CoverPageAdapter). */
public class CoverTest extends Screen {

    /** The user picks an image in the system picker that the upload button opened; returns its bytes. */
    private static byte[] pickImage(Activity a) throws Exception {
        tap(a.findViewById(R.id.tv_cover_upload));
        // The picker is started for a result, so the request is read from the activity's shadow,
        // which is also where the result is delivered back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = File.createTempFile("picked", ".jpg");
        // A few fixed bytes are enough to compare the upload byte for byte with what the server
        // later serves.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(image.toPath(), picture);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return picture;
    }

    /** The covers the profile page's banner pages through. */
    private static int bannerPages(Activity page) {
        // The banner's pager is the first child of the header container. A pager with no adapter
        // yet counts as zero pages.
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.header_view_pager)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** The banner's page shows a loaded picture. */
    private static boolean coverShown(Activity page) {
        ImageView cover = (ImageView) page.findViewById(R.id.iv_item_cover_list_image);
        return cover != null && cover.getDrawable() != null;
    }

    /** The bytes a picture's URL serves. */
    private static byte[] served(String url) throws Exception {
        // A fresh client fetches the URL directly, and try-with-resources closes the response once
        // its body has been read.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void fromTheProfileBannerUploadThenDelete() throws Exception {
        State.User u = loginAs("1001"); // one cover
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        final Activity page = profile("1001", "小雨", "0");
        waitFor("the seed's cover", () -> bannerPages(page) == 1 && coverShown(page));
        tap(page.findViewById(R.id.iv_item_cover_list_image));
        Intent editor = nextStarted();
        assertEquals(CoverActivity.class.getName(), editor.getComponent().getClassName());
        final Activity a = AppHost.launch(editor);
        waitFor("covers", () -> "1/1".equals(text(a, R.id.tv_cover_index)));

        byte[] picture = pickImage(a);
        // The index reads 1/2 because the new cover is appended after the existing one, which is
        // why the served bytes are read from the second list entry.
        waitFor("uploaded", () -> "1/2".equals(text(a, R.id.tv_cover_index)));
        assertEquals(2, u.bgImgList.size());
        assertArrayEquals(picture, served(u.bgImgList.get(1)));
        assertEquals(1, server.state().submissions.size());
        waitFor("both covers on the profile page", () -> bannerPages(page) == 2);

        tap(a.findViewById(R.id.tv_cover_delete)); // the page shown: the first cover
        waitFor("deleted", () -> "1/1".equals(text(a, R.id.tv_cover_index)));
        assertEquals(1, u.bgImgList.size());
        // After the first cover is deleted, only the uploaded one remains, and its URL lies under
        // the uploads path.
        assertTrue(u.bgImgList.get(0).contains("/uploads/cover-"));
        tap(a.findViewById(R.id.rl_back));
        waitFor("the uploaded cover alone on the profile page", () -> bannerPages(page) == 1);
    }

    @Test
    public void noCoversAndAFullSet() throws Exception {
        State.User u = loginAs("1004"); // no covers
        final Activity a = open(CoverActivity.class);
        waitFor("empty", () -> a.findViewById(R.id.tv_cover_empty).getVisibility() == View.VISIBLE);
        // With no covers, delete only shows a toast.
        tap(a.findViewById(R.id.tv_cover_delete));
        assertTrue(ShadowToast.showedToast("还没有封面"));

        // The covers are added straight to the server record, not through the screen. The editor
        // therefore still shows its empty view while the server already holds the limit of five.
        u.bgImgList.addAll(Arrays.asList("a", "b", "c", "d", "e")); // five set meanwhile: the limit
        pickImage(a);
        waitFor("refusal", () -> ShadowToast.showedToast("最多上传5张封面"));
        assertEquals(5, u.bgImgList.size());
        // The refused upload leaves both the server list at five and the screen's empty view
        // unchanged.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cover_empty).getVisibility());
    }
}
