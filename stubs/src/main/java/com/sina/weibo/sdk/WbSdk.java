// Stand-in for the Sina Weibo SDK's WbSdk (com.sina.weibo.sdk). Not the real SDK: the auth and
// share stand-ins need no set-up, so install does nothing.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
