/*
 * Lets page JavaScript call buttonClick, which is forwarded to an optional OnJsCallBack. With none
 * set, the click is only logged.
 */
package com.selrelor.tv.interfaces;

import android.webkit.JavascriptInterface;

import com.selrelor.tv.utils.LogUtils;

public class JsInterface {
    /**
     * Called on the WebView's JavaScript bridge thread, not the UI thread.
     */
    @JavascriptInterface
    public void buttonClick() {
        LogUtils.d("制作中心入口");
        if (onJsCallBack != null) {
            onJsCallBack.onButtonClickCallBack();
        }
    }

    public void setOnJsCallBack(OnJsCallBack onJsCallBack) {
        this.onJsCallBack = onJsCallBack;
    }

    private OnJsCallBack onJsCallBack;

    public interface OnJsCallBack {
        void onButtonClickCallBack();
    }
}
