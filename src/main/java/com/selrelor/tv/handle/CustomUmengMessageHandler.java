/*
 * Runs while the notification for each incoming push message is being built. It finds the
 * message's action value in the extras and logs it. It then posts a message-count-update event on
 * the default EventBus for every message, whatever its action, and returns the notification built
 * by the library's default.
 */
package com.selrelor.tv.handle;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.LogUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomUmengMessageHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        String value = "";
        Log.e("devic", msg.title);
        // The loop stops at the first entry keyed action, so value holds that entry's value. With
        // no such key, it ends holding the last entry's value in the map's iteration order. With
        // empty extras it stays the empty string, which matches no case below.
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            String key = entry.getKey();
            value = entry.getValue();
            if (key.equals("action")) {
                break;
            }
        }
        LogUtils.d("value:" + value);
        switch (value) {
            case "comment_game"://     游戏新评论
                break;
            case "comment_reply"://   回复我的评论
                break;
            case "favorite_game"://   喜欢的游戏有更新
                break;
            case "like_game"://       我的游戏被喜欢
                break;
            case "like_comment"://    我的评论被喜欢
                break;
            case "game_award"://      游戏被加鸡腿
                break;
            case "notification"://    系统消息
                break;
            case "user_follow"://     关注用户有新作品
                break;
            case "new_game"://        关注的人
                break;
            case "coin_report"://        打赏失败
                break;
            case "coin_income"://       获得打赏
                break;
        }
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_MESSAGE_COUNT_UPDATE));
        return super.getNotification(context, msg);
    }

}
