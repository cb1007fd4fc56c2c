// Stand-in for the Umeng Push SDK's UmengNotificationClickHandler (com.umeng.message). Not the
// real SDK: a tap delivered through PushAgent#click calls launchApp, which by default
// starts the app's launcher activity.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    void handleMessage(Context context, UMessage msg) {
        launchApp(context, msg);
    }
}
