// Stand-in for the Sina Weibo SDK's WbShareCallback (com.sina.weibo.sdk.share). Not the real
// SDK: WbShareHandler#doResultIntent answers through it.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
