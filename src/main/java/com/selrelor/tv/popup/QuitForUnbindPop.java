/*
 * Shows a bottom sheet for logging out an account that is not yet bound, with buttons to log out,
 * to go and bind the account, or to cancel. initPopupWindow creates and shows a focusable popup
 * with a bottom animation style and sets the background alpha to 0.7; the dismiss callback sets it
 * back to 1. onClick routes the three buttons: log-out clears session state and returns to the
 * guidance screen, bind opens account management, and cancel only closes the popup. Every button
 * path ends by dismissing the window.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.GuidanceActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.setting.AccountManageActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是一个点击退出的时候出现的未绑定的的弹窗，点击确定将跳转到引导界面
 */

public class QuitForUnbindPop implements View.OnClickListener{

    private Activity mContext;
    private PopupWindow mPopupWindow;

    public QuitForUnbindPop(Activity context) {
        mContext = context;
    }

    public void initPopupWindow(View view) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_quit_unbind, null, false);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mTvConfirm =(TextView) popupWindow.findViewById(R.id.tv_pop_quit_unbind_confirm);
        TextView mTvBind =(TextView) popupWindow.findViewById(R.id.tv_pop_quit_unbind_bind);
        TextView mTvCancel =(TextView) popupWindow.findViewById(R.id.tv_pop_quit_unbind_cancel);

        mTvConfirm.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // Must be set before showAtLocation, because a change made while the window is showing
        // applies only the next time it is shown.
        mPopupWindow.setAnimationStyle(R.style.anim_pop_bottom);
        //显示PopupWindow
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_quit_unbind_confirm:
                // Posted on the default EventBus before any local cleanup, so every subscriber to
                // MAINACTFINSH receives it first.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.MAINACTFINSH));
                UserState.setLoginOutFlag(true);
                UserState.setOpenAppFlag(true);

                PushAgent mPushAgent = PushAgent.getInstance(mContext);
                // Expects UserState to hold the user JSON. The parsed user id is the alias removed
                // from push, and the callback ignores the result.
                UserLoginResModel.DataBean loginModel = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                mPushAgent.deleteAlias(loginModel.getUserInfo().getId(), "user_id",
                        new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                SPUtils.putString(mContext,SPUtils.SEARCH_HISTORY_DATA,"");
                SPUtils.putBoolean(mContext,SPUtils.COMMENT_BIND_DATA, false);
                mContext.startActivity(new Intent(mContext, GuidanceActivity.class));
                // Called right after startActivity, so the fade pair replaces the default
                // animation for this transition.
                mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                mContext.finish();
                mPopupWindow.dismiss();
                break;
            case R.id.tv_pop_quit_unbind_bind:
                // Unlike log-out, the bind path leaves the current Activity open under the new
                // screen.
                Intents.startActivity(mContext, AccountManageActivity.class);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_pop_quit_unbind_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
