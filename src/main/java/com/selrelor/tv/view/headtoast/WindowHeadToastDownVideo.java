/*
 * Shows a one-off banner in its own window. showCustomToast adds the view to the WindowManager,
 * slides the text in and schedules dismiss on a main-looper Handler; dismiss slides the text out,
 * and removeView takes the window down. mToastView is the shared state: it is non-null while the
 * banner is up, which turns a second show into a no-op. It also lets removeView act only once,
 * though two paths reach it. An instance can show again after removal.
 */
package com.selrelor.tv.view.headtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.hudongju.jrtt.R;

/**
 * Head-up toast: a banner added to the activity's window through the WindowManager. It slides
 * down from the top, stays for two seconds, slides back up and removes itself. An empty message
 * shows the default "download started" text.
 */
public class WindowHeadToastDownVideo {

    /**
     * Timed from the moment the banner is added: the slide-in runs from 0 to 300 ms, the slide-out
     * starts at 2000 ms and ends near 2300 ms, and the fallback removal fires at 2400 ms.
     */
    private static final long SHOW_DURATION = 2000;
    private static final long ANIM_DURATION = 300;

    private Context mContext;
    private String mMessage;
    private WindowManager mWindowManager;
    private View mToastView;
    private View mContentView;
    /**
     * Bound to the main looper, so the delayed dismiss and removal run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public WindowHeadToastDownVideo(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    /**
     * Shows the banner; a second call while it is showing does nothing.
     */
    public void showCustomToast() {
        if (mToastView != null) {
            return;
        }
        // An Activity's own WindowManager places the banner with that activity's window; any other
        // context uses the system service.
        mWindowManager = mContext instanceof Activity
                ? ((Activity) mContext).getWindowManager()
                : (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent, so the layout root's size attributes are dropped and the window
        // params below set the size.
        mToastView = LayoutInflater.from(mContext).inflate(R.layout.toast_head_down_video, null);
        mContentView = mToastView.findViewById(R.id.tv_head_toast_down_video);
        ((TextView) mContentView).setText(TextUtils.isEmpty(mMessage)
                ? mContext.getString(R.string.views_own_head_toast_default) : mMessage);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        // The banner never takes focus or touches away from the screen below it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWindowManager.addView(mToastView, params);

        // Only the inner text view moves. A fraction of -1 starts it one full own height above its
        // place, while the window keeps its area.
        mContentView.startAnimation(slide(-1f, 0f));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_DURATION);
    }

    private void dismiss() {
        if (mToastView == null) {
            return;
        }
        Animation out = slide(0f, -1f);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(out);
        // The removal does not depend on the animation running (a detached view never ends it).
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Whichever of this and onAnimationEnd comes first removes the view; the other
                // finds mToastView null and returns.
                removeView();
            }
        }, ANIM_DURATION + 100);
    }

    private void removeView() {
        if (mToastView != null) {
            try {
                mWindowManager.removeViewImmediate(mToastView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the removal threw, so a later showCustomToast is not blocked.
            mToastView = null;
        }
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        // Keeps the end position after the slide, so the slid-out text stays hidden until the
        // window is removed instead of jumping back.
        animation.setFillAfter(true);
        return animation;
    }
}
