/*
 * Shows a full-screen confirm/cancel dialog that dims the activity while open and reports the
 * chosen button through OnButtonClickListener. initPopupWindow must be called before any click,
 * since it creates the window and registers the two buttons. The listener is read at click time,
 * so it may be set before or after that call.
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

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.CommonUtils;

/**
 * 这是一个发表评论前提示绑定手机号的弹窗：确定去绑定，取消暂不绑定。两个按钮都先关闭弹窗，再通知调用者
 * （CommentListView 在确定时打开绑定手机号页面）。
 */
public class CommentBindPop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener onButtonClickListener;

    /**
     * The activity whose window is dimmed while the dialog shows and whose inflater builds it.
     */
    public CommentBindPop(Activity context) {
        mContext = context;
    }

    /**
     * Centred dialog over a dimmed window; Back and outside touches dismiss it without a callback.
     */
    public void initPopupWindow(View view) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        View popupWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_comment_bind, null, false);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mTvConfirm = (TextView) popupWindow.findViewById(R.id.tv_pop_comment_bind_confirm);
        TextView mTvCancel = (TextView) popupWindow.findViewById(R.id.tv_pop_comment_bind_cancel);
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        //显示PopupWindow
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // This listener restores full alpha whichever way the window closes, by a button or not,
        // so the dim is lifted in every case.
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
            case R.id.tv_pop_comment_bind_confirm:
                // Dismissing before the callback lifts the dim first, so a page opened by
                // onConfirmClick starts from a normal window.
                mPopupWindow.dismiss();
                // Without a listener, both buttons still close the dialog.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirmClick();
                }
                break;
            case R.id.tv_pop_comment_bind_cancel:
                mPopupWindow.dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onCancelClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the caller; each method runs after the window has already been dismissed.
     */
    public interface OnButtonClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
