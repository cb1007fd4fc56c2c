// Stand-in for the Sina Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share). Not the real SDK:
// no Weibo app. shareMessage() keeps the message as the pending share; the share result reaches
// the app the way the real one does, through the activity's onNewIntent, where doResultIntent()
// answers success for a pending share (a test delivers that intent itself).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private WeiboMultiMessage mPending;

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        mPending = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        // Ignores the intent; a pending share always succeeds here.
        if (mPending != null) {
            mPending = null;
            callback.onWbShareSuccess();
        }
    }
}
