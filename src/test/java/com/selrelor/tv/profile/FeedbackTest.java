/*
 * Checks the feedback screen. An empty submit only shows a toast, starts nothing and keeps the
 * screen open. A filled submit starts a chooser that wraps a plain-text send intent carrying the
 * typed text and a fixed subject, then finishes the screen.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hudongju.jrtt.R;
import com.selrelor.tv.business.setting.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J38: feedback (FeedbackActivity hands the text to the system's share chooser). */
public class FeedbackTest extends Screen {

    @Test
    public void theTextGoesOutAsASendIntent() {
        loginAs("1001");
        Activity a = open(FeedbackActivity.class); // the Me tab's feedback row
        tap(a.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));
        // A null from nextStarted shows that the empty submit issued no intent at all.
        assertNull(nextStarted());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_content)).setText("第二章卡住了");
        tap(a.findViewById(R.id.tv_submit));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent itself travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("第二章卡住了", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("意见反馈", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(a.isFinishing());
    }
}
