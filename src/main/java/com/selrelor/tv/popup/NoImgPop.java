/*
 * Shows a full-screen, centred popup with an optional title, a message, two buttons and a close
 * icon whose visibility depends on type. initPopupWindow creates and shows a new PopupWindow,
 * stores it in mPopupWindow and makes this class the click listener for the close icon and both
 * buttons. Close and cancel taps dismiss the window, and the confirm tap goes to
 * OnButtonClickListener. The dismiss callback restores the background alpha to 1 before it
 * notifies OnDismissListener.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.view.ImageTextView;

/**
 * 这是一个没图片的有两个按钮的弹窗
 */
public class NoImgPop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnDismissListener onDismissListener;
    private OnButtonClickListener onButtonClickListener;

    public NoImgPop(Activity context) {
        mContext = context;
    }

    /**
     * Here type 1 hides the close icon with GONE and any other value shows it, the reverse of the
     * rule in NoImgOneBtnPop. The cancel and confirm labels are set from cancer and btnmsg exactly
     * as given, with no fallback to the layout text.
     */
    public void initPopupWindow(View view, int type, String title, String proMessage, String cancer, String btnmsg) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        View popupWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_noimg, null, false);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A non-null background drawable is needed for outside touches to dismiss the window on
        // older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setFocusableInTouchMode(true);
        //关闭弹窗
        ImageTextView closeimg = popupWindow.findViewById(R.id.closeimg);
        TextView canceltext = popupWindow.findViewById(R.id.canceltext);
        TextView suretext = popupWindow.findViewById(R.id.suretext);
        TextView tv_msg1 = (TextView) popupWindow.findViewById(R.id.tv_msg1);
        TextView tv_msgprocron = (TextView) popupWindow.findViewById(R.id.tv_msgprocron);
        //按钮文字处理
        canceltext.setText(cancer);
        suretext.setText(btnmsg);

        closeimg.setOnClickListener(this);
        canceltext.setOnClickListener(this);
        suretext.setOnClickListener(this);

        //弹出标题处理
        if (title != null && !TextUtils.isEmpty(title)) {
            tv_msg1.setVisibility(View.VISIBLE);
            tv_msg1.setText(title);
        } else {
            tv_msg1.setVisibility(View.GONE);
        }

        //弹出提示消息处理
        tv_msgprocron.setText(proMessage);

        //关闭按钮的显示与隐藏
        if (type == 1) {
            closeimg.setVisibility(View.GONE);
        } else {
            closeimg.setVisibility(View.VISIBLE);
        }
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unlike NoImgOneBtnPop, this restores the alpha before the external listener
                // runs, so the listener already sees the normal background.
                mPopupWindow.dismiss();
                CommonUtils.setBackgroundAlpha(mContext, 1f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Requires an earlier initPopupWindow call, because mPopupWindow is null until then.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShow() {
        if (null != mPopupWindow) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeimg:
                dismiss();
                break;
            case R.id.canceltext:
                dismiss();
                break;
            // The confirm tap does not dismiss the popup, which leaves closing it to the callback.
            // With no listener set, the tap does nothing.
            case R.id.suretext:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPopClick2();
                    break;
                }
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnButtonClickListener {
        void onPopClick2();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
