// Stand-in for the Umeng Push SDK's PushAgent (com.umeng.message). Not the real SDK: no push
// service and no network. register() answers a test device token ("test-device-token"),
// alias calls succeed, and messages arrive only when a test (or a host of the app) hands one to
// deliver() (a push reaching the device) or click() (a tap on its notification).
// All answers run on the main looper.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    public static final String TEST_DEVICE_TOKEN = "test-device-token";

    private static PushAgent sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // one agent per application (a new application starts with no handlers)
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(final IUmengRegisterCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds here with the fixed token; the Umeng SDK can answer onFailure.
                callback.onSuccess(TEST_DEVICE_TOKEN);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public void deleteAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, "success");
            }
        });
    }

    /**
     * Hands a push message to the registered message handler, as if it had reached the device.
     */
    public void deliver(final UMessage msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMessageHandler.handleMessage(mContext, msg);
            }
        });
    }

    /**
     * Hands a tap on a push notification to the registered click handler.
     */
    public void click(final UMessage msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mClickHandler.handleMessage(mContext, msg);
            }
        });
    }
}
