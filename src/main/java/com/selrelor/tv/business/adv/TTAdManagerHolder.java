package com.selrelor.tv.business.adv;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the Pangle (CSJ) ad SDK: init(Context) starts it once with the app id of ADUtils (the
 * Application is the place to call it), get() returns its TTAdManager.
 */
public class TTAdManagerHolder {

    /**
     * Set after the first init, so later calls do nothing.
     */
    private static boolean sInit;

    /**
     * Does not call init itself. Callers such as AdvActivity rely on init(Context) having already
     * run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(ADUtils.APPID)
                .appName("闪剧")
                .build();
    }
}
