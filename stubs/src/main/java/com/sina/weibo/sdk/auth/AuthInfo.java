// Stand-in for the Sina Weibo SDK's AuthInfo (com.sina.weibo.sdk.auth). Not the real SDK: the
// app key, redirect URL and scope are not needed by the stand-ins.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
