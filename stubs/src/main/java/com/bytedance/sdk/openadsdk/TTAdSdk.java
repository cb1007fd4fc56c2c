// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk (com.bytedance.sdk.openadsdk). Not the real SDK:
// hands out the one stand-in TTAdManager; init has nothing to set up.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager sManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
