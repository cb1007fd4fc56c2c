// Stands in for OkGo 3.x (com.lzy.okgo) HttpUtils: posts work to the main (UI) thread.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {

    private static Handler mainHandler;

    public static void runOnUiThread(Runnable runnable) {
        synchronized (HttpUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
