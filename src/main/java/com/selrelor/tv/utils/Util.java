/*
 * Small stateless helpers, each acting only on the activity, view or bitmap it is given.
 */
package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.io.ByteArrayOutputStream;

/**
 * 杂项工具：复制到剪贴板、点击高亮、位图转字节。
 */
public class Util {

    /**
     * 复制文字到剪贴板
     */
    public static void toFuZhi(Activity activity, String text) {
        // No clip is set when the clipboard service is unavailable.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Click feedback: the view fades to half and back.
     */
    public static void highlight(View view) {
        // The animation runs from half opacity to full in 200 ms and is not kept after it ends, so
        // the view returns to its own alpha.
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * PNG bytes of the bitmap (for WeChat thumbData); recycles the bitmap when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; reading the stream after recycle
        // works because compress has already written every byte.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
