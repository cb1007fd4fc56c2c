/*
 * Application class that stores itself in a static field during onCreate, so getInstance returns
 * null until that point. It then starts the analytics, ad and push SDKs in that order. addActivity
 * and AppExit share one list: addActivity drops finishing entries before it appends, and AppExit
 * finishes every activity still open and then empties the list.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.selrelor.tv.business.adv.TTAdManagerHolder;
import com.selrelor.tv.handle.CustomUmengMessageHandler;
import com.selrelor.tv.handle.CustomUmengNotificationClickHandler;
import com.selrelor.tv.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: reached everywhere as AppContext.getInstance(). At start it sets up the
 * analytics (TalkingData), the ad SDK and the push service with the app's message and
 * notification-click handlers. It also records the activities opened so AppExit can close them all.
 */
public class AppContext extends Application {

    private static AppContext instance;

    /**
     * Changes only through addActivity and AppExit. Entries leave it when addActivity prunes them
     * or when AppExit clears it.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup, so code run during that setup already gets a non-null
        // getInstance.
        instance = this;
        //TalkingData 统计
        TCAgent.init(this, "YOUR_TD_APP_ID", "default");
        //穿山甲广告
        TTAdManagerHolder.init(this);
        initPush();
    }

    //友盟推送：收到消息与点击通知的处理
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setMessageHandler(new CustomUmengMessageHandler());
        mPushAgent.setNotificationClickHandler(new CustomUmengNotificationClickHandler(this));
        // Registration runs asynchronously. Both callbacks only log, and the device token is not
        // kept anywhere.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.d("push deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.d("push register failed:" + s + " " + s1);
            }
        });
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * 记录打开的 Activity
     */
    public void addActivity(Activity activity) {
        // The loop runs backwards so that removing by index does not skip an entry. For example,
        // with entries [A, B(finishing), C], i goes 2, 1, 0; B is removed at index 1 and A is
        // still checked at index 0.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity recorded = activityList.get(i);
            if (recorded != null && recorded.isFinishing()) {
                activityList.remove(i);
            }
        }
        // There is no duplicate check, so adding the same activity twice records it twice.
        activityList.add(activity);
    }

    /**
     * 退出应用：关闭所有记录的 Activity
     */
    public void AppExit() {
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so activities that were already finishing are dropped as well.
        activityList.clear();
    }
}
