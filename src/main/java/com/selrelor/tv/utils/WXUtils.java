/*
 * Creates the WeChat SDK entry point for APP_ID and registers the app with WeChat; every call
 * creates and registers a new IWXAPI.
 */
package com.selrelor.tv.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {
    private WXUtils(){}

    public static final String APP_ID = "YOUR_WX_APP_ID";        //应用程序ID

    /**
     * 微信的初始化：创建并注册到微信
     */
    public static IWXAPI getWXApi(Context context) {
        // The true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }
}
