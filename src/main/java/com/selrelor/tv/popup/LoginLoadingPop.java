/*
 * Shows a full-screen focusable popup with a continuously spinning image and an optional message
 * while a login is in progress. initPopupWindow builds, animates and shows the window, and dismiss
 * closes it only if it is showing.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;

/**
 * 加载弹窗
 */
public class LoginLoadingPop {
    private Activity mContext;

    private PopupWindow mPopupWindow;

    public LoginLoadingPop(Activity context) {
        mContext = context;
    }

    public void initPopupWindow(final View parent,String msgcontent) {

            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupWindow = inflater.inflate(R.layout.pop_login_loading, null, false);
            TextView msgcontenttext= (TextView) popupWindow.findViewById(R.id.msgcontent);
            // Only a non-empty message replaces the text; otherwise the layout's own text stays.
            if (msgcontent!=null&&!TextUtils.isEmpty(msgcontent)){
                msgcontenttext.setText(msgcontent);
            }

            // Covers the whole screen and takes focus, so the spinner sits over everything behind
            // it until dismiss is called.
            mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            ImageView mIv = (ImageView) popupWindow.findViewById(R.id.iv_pop_login);
            // The rotation starts before the window is shown, so the image is already spinning
            // when it appears.
            mIv.startAnimation(getAnimation());
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    private RotateAnimation getAnimation() {
        // Pivots at half the image's own width and height, which turns it about its centre.
        final RotateAnimation rotate = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // At 1000 ms per turn with a linear interpolator and infinite repeats, the image spins at
        // a constant one turn per second until the window goes away.
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);

        return rotate;
    }

    public void dismiss() {
        // The null and showing checks make a call before initPopupWindow, or a repeated call, do
        // nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
