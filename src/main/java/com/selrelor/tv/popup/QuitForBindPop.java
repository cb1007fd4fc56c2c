/*
 * Shows a bottom sheet that asks a logged-in user to confirm logging out, and on confirmation
 * clears the local session state and opens the login screen. initPopupWindow creates and shows a
 * focusable popup with a bottom animation style and sets the background alpha to 0.7 until the
 * dismiss callback restores it. onClick handles the confirm and cancel taps, and both paths end by
 * dismissing the window.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dbutiljar.Dbutiljar;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 这是一个点击退出的时候出现的已绑定的的弹窗，点击确定将跳转到登录界面
 */

public class QuitForBindPop implements View.OnClickListener{

    private Activity mContext;
    private PopupWindow mPopupWindow;

    Dbutiljar dbutiljar;

    public QuitForBindPop(Activity context) {
        mContext = context;
        dbutiljar = Dbutiljar.create(context);
    }

    public void initPopupWindow(View view) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_quit_bind, null, false);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mTvConfirm =(TextView) popupWindow.findViewById(R.id.tv_pop_quit_bind_confirm);
        TextView mTvCancel =(TextView) popupWindow.findViewById(R.id.tv_pop_quit_bind_cancel);

        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // Set before showAtLocation, because a window that is already showing only picks up a new
        // animation style the next time it is shown.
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
            case R.id.tv_pop_quit_bind_confirm:
                // Confirm runs in this order: set the logout flags, remove the push alias, clear
                // the saved search history and the comment-bind flag, then start login and finish
                // this Activity.
                UserState.setLoginOutFlag(true);
                UserState.setOpenAppFlag(true);

                PushAgent mPushAgent = PushAgent.getInstance(mContext);
                // Parses the stored user JSON to get the id used as the push alias. This needs
                // UserState to still hold the user info, because a null string gives a null model.
                UserLoginResModel.DataBean loginModel = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                mPushAgent.deleteAlias(loginModel.getUserInfo().getId(), "user_id",
                        new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });

                SPUtils.putString(mContext,SPUtils.SEARCH_HISTORY_DATA,"");
                SPUtils.putBoolean(mContext,SPUtils.COMMENT_BIND_DATA, false);

                Intents.loginActivity(mContext);
                mContext.finish();
                mPopupWindow.dismiss();
                break;
            case R.id.tv_pop_quit_bind_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
