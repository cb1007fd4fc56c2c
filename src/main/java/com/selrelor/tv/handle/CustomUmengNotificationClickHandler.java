/*
 * Handles a tap on a push notification. After the library's default app launch, it reads the
 * message's action value, posts an event selecting main index 1 and starts MainActivity in a new
 * task. It then posts a new-message event for the action's category: comments, likes, or
 * notifications and coin reports. Game awards, new games and any unknown or empty action post no
 * category event.
 */
package com.selrelor.tv.handle;

import android.content.Context;
import android.content.Intent;

import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.LogUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomUmengNotificationClickHandler extends UmengNotificationClickHandler {

    /**
     * Used only as the package context of the Intent; the activity itself is started through the
     * context passed to launchApp.
     */
    private Context mContext;

    public CustomUmengNotificationClickHandler(Context context) {
        mContext = context;
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        String value = "";
        // Same lookup as on arrival: value ends as the action entry's value, otherwise the last
        // entry's value, otherwise the empty string.
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            String key = entry.getKey();
            value = entry.getValue();
            if (key.equals("action")) {
                break;
            }
        }
        LogUtils.d("value:" + value);
        BaseBusEvent baseBusEvent = new BaseBusEvent(BusEventCode.CODE_MAIN_INDEX);
        baseBusEvent.setData(1);
        EventBus.getDefault().post(baseBusEvent);
        Intent mIntent = new Intent(mContext, MainActivity.class);
        // Android requires this flag when an activity is started from a context that is not an
        // Activity, which the launchApp context need not be.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
        switch (value) {
            case "comment_game"://     游戏新评论
            case "comment_reply"://   回复我的评论
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMMENT_MESSAGE_NEW));

                break;
            case "favorite_game"://   喜欢的游戏有更新
            case "like_game"://       我的游戏被喜欢
            case "like_comment"://    我的评论被喜欢
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_LIKE_MESSAGE_NEW));
                break;
            case "game_award"://      游戏被加鸡腿
                break;
            case "notification"://    系统消息
            case "user_follow"://     关注用户有新作品
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_NOTIFICATION_MESSAGE_NEW));
                break;
            case "new_game"://        关注的人
                break;
            case "coin_report"://        打赏失败
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_NOTIFICATION_MESSAGE_NEW));
                break;
            case "coin_income"://       获得打赏
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_NOTIFICATION_MESSAGE_NEW));
                break;
        }
    }


}
