/*
 * Shows a full-screen, centred popup with a title, an optional message and one button, and passes
 * taps on that button to an OnButtonClickListener. The caller builds it with an Activity, may
 * register listeners, then calls initPopupWindow. Each call to initPopupWindow creates and shows a
 * new PopupWindow and stores it in mPopupWindow, which dismiss and isShow then use. The window's
 * dismiss callback notifies the OnDismissListener and sets the background alpha back to 1, undoing
 * the 0.7 set when the popup opened.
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
 * 这是一个没图片的只有一个按钮的弹窗
 */
public class NoImgOneBtnPop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnDismissListener onDismissListener;
    private OnButtonClickListener onButtonClickListener;

    public NoImgOneBtnPop(Activity context) {
        mContext = context;
    }

    /**
     * The type argument controls the close icon: 1 makes it visible, and any other value makes it
     * invisible while it still takes up its space. Each call replaces mPopupWindow without
     * dismissing a window shown by an earlier call.
     */
    public void initPopupWindow(View view, String title, String proMessage, String btnmsg, int type) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        View popupWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_noimgonebtn, null, true);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A non-null background drawable, together with setOutsideTouchable below, lets outside
        // touches dismiss the window on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setFocusableInTouchMode(true);

        CommonUtils.setStatusBar(mContext);
        //关闭弹窗
        ImageTextView closeimg = popupWindow.findViewById(R.id.closeimg);
        TextView canceltext = popupWindow.findViewById(R.id.canceltext);

        if (type == 1) {
            closeimg.setVisibility(View.VISIBLE);
        } else {
            closeimg.setVisibility(View.INVISIBLE);
        }

        TextView tv_title = (TextView) popupWindow.findViewById(R.id.tv_title);
        TextView tv_msgprocron = (TextView) popupWindow.findViewById(R.id.tv_msgprocron);

        canceltext.setOnClickListener(this);
        //弹出标题处理
        tv_title.setText("" + title);

        //弹出提示消息处理
        if (proMessage != null && !TextUtils.isEmpty(proMessage)) {
            // The message row is shown only for non-empty text. Otherwise it is removed from
            // layout with GONE, so the title and the button close up.
            tv_msgprocron.setVisibility(View.VISIBLE);
            tv_msgprocron.setText("" + proMessage);
        } else {
            tv_msgprocron.setVisibility(View.GONE);
        }

        //按钮消息处理
        if (btnmsg != null && !TextUtils.isEmpty(btnmsg)) {
            // Without non-empty text, the button keeps the label defined in the layout.
            canceltext.setText("" + btnmsg);
        }

        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                mPopupWindow.dismiss();
                CommonUtils.setBackgroundAlpha(mContext, 1f);
            }
        });


        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // A view holds only one click listener, so this replaces the listener set to this class
        // above. Tapping the button only calls onPopClick2, and the popup stays open unless the
        // callback closes it.
        canceltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPopClick2();
                }
            }
        });
    }

    /**
     * Must follow initPopupWindow, because mPopupWindow is only created there; isShow is the
     * null-checked way to query it.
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
        // Only the button id is handled here; any other id has no effect.
        switch (v.getId()) {
            case R.id.canceltext:
                dismiss();
                break;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnButtonClickListener {
        void onPopClick2();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

}
