/*
 * Opens the web page screen on the maker page and checks its title, its loaded URL and that
 * JavaScript is enabled. It then drives the page's JavaScript bridge and its share popup. The
 * bridge object registered under the name android is taken from the WebView's shadow, and its
 * button method is called directly, as the page's button would call it.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.business.userCenter.H5Activity;
import com.selrelor.tv.interfaces.JsInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: become a creator (H5Activity: the maker web page, its JS button and the share icon). */
public class H5Test extends Screen {

    @Test
    public void makerPageButtonAndShare() throws Exception {
        loginAs("1002");
        Activity a = open(H5Activity.class);
        assertEquals("成为制作人", text(a, R.id.tv_web_title));
        WebView web = (WebView) a.findViewById(R.id.wv_web);
        assertEquals("https://www.app.example/maker/maker.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        ((JsInterface) shadowOf(web).getJavascriptInterface("android")).buttonClick(); // the page's button
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());

        tap(a.findViewById(R.id.shareoption));
        // The dimmed backdrop behind the share popup is a view inside the activity, and it is
        // visible while the popup is open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.popsharebg).getVisibility());
        assertNotNull(find(popup(), "分享到"));
        // Copying the link puts the page's own URL on the clipboard and hides the popup's backdrop
        // again.
        tap(find(popup(), "复制链接"));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.app.example/maker/maker.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("复制成功，去粘贴吧！"));
        assertEquals(View.GONE, a.findViewById(R.id.popsharebg).getVisibility());
    }
}
