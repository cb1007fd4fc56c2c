/*
 * Shows a full-window chapter-end popup over an activity, with content that depends on whether the
 * chapter is unlocked. initPopupWindow sets the activity's background alpha to 0.7, fills the
 * views, shows the popup and runs the entry animations. dismiss reverses the animations and closes
 * the window after a short delay, and the dismiss listener restores the alpha to 1. The action
 * button only forwards to an OnButtonClickListener and leaves the popup open.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.ImageTextView;

public class ChapterEndPop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    RelativeLayout bgchapterend, chapterendrl;


    public ChapterEndPop(Activity context) {
        mContext = context;
    }

    /**
     * Must run before dismiss, which uses the views and window created here. When isUnLock is 1,
     * it shows the icon, the announcement and the optional challenge text. Any other value shows a
     * fixed hint image and text and hides the challenge line. The gain text is filtered the same
     * way in both cases.
     */
    public void initPopupWindow(View view, int isUnLock, String announcement, String icon, String challenge, String gain) {
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_chapterend, null);
        // Matches the parent in both directions so the backdrop spans the whole window; the popup
        // is not focusable but is outside-touchable.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        contentView.setFocusable(true);

        contentView.setFocusableInTouchMode(true);
        bgchapterend = (RelativeLayout) contentView.findViewById(R.id.bgchapterend);
        chapterendrl = (RelativeLayout) contentView.findViewById(R.id.chapterendrl);
        ImageView pop_chapterend_topiv = (ImageView) contentView.findViewById(R.id.pop_chapterend_topiv);
        TextView tv_msg1 = (TextView) contentView.findViewById(R.id.tv_msg1);
        RelativeLayout tv_btn_2 = (RelativeLayout) contentView.findViewById(R.id.tv_btn_2);
        TextView tv_msgprocron = (TextView) contentView.findViewById(R.id.tv_msgprocron);
        TextView btntext = (TextView) contentView.findViewById(R.id.btntext);
        ImageTextView iv_pop_close = (ImageTextView) contentView.findViewById(R.id.iv_pop_close);

        if (isUnLock == 1) {
            GlideUtils.setNetImage3(mContext,icon,pop_chapterend_topiv);
            // Concatenating with an empty string turns a null announcement into the text null.
            tv_msg1.setText(""+announcement);
            tv_msgprocron.setVisibility(View.VISIBLE);
            // An empty string, null or the literal string null all clear the line instead of
            // showing it.
            if(challenge!=null && !TextUtils.isEmpty(challenge) && !challenge.equals("null")){
                tv_msgprocron.setText(""+challenge);
            }else{
                tv_msgprocron.setText("");
            }
        } else {
            pop_chapterend_topiv.setImageResource(R.mipmap.image_hint_achievment_comeon);
            tv_msg1.setText("尚未解锁，继续加油！");
            tv_msgprocron.setVisibility(View.GONE);
        }
        if(gain!=null && !TextUtils.isEmpty(gain) && !gain.equals("null")){
            btntext.setText(""+gain);
        }else{
            btntext.setText("");
        }

        tv_btn_2.setOnClickListener(this);
        iv_pop_close.setOnClickListener(this);
        bgchapterend.setOnClickListener(this);

        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Fires however the window closes, so the background alpha goes back to 1 on every path.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                CommonUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
        // The backdrop fades in while the card slides down into place; both animations run 300 ms.
        alphaAnimation(bgchapterend, 0, 1,0);
        showAnimation(chapterendrl);
    }

    /**
     * Plays the exit animations and closes the window 350 ms later, 50 ms after the 300 ms
     * animations end. The Handler binds to the calling thread's looper, so this must be called on
     * a thread that has one, such as the UI thread.
     */
    public void dismiss() {
        dismissAnimation(chapterendrl);
        alphaAnimation(bgchapterend, 1, 0,1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.dismiss();
            }
        }, 350);
    }

    public boolean isShow() {
        // Returns false before initPopupWindow has created the window.
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // The backdrop and the close icon take the animated dismiss path rather than closing the
        // window at once.
        switch (v.getId()) {
            case R.id.bgchapterend:
                dismiss();
                break;
            case R.id.iv_pop_close:
                dismiss();
                break;
            case R.id.tv_btn_2:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPopClick2();
                }
                break;
        }
    }

    public interface OnButtonClickListener {
        void onPopClick2();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;

    private void showAnimation(View view) {
        // Starts 100 px above its final position and moves down to it while fading in.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, -100, 0);
        translateAnimation1.setDuration(300);
        AlphaAnimation alpha1 = new AlphaAnimation(0, 1);
        alpha1.setDuration(300);
        alpha1.setFillAfter(true);
        // false lets each child animation keep its own interpolator.
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(translateAnimation1);
        animationSet1.addAnimation(alpha1);
        view.setAnimation(animationSet1);
        view.startAnimation(animationSet1);
        view.setVisibility(View.VISIBLE);
    }

    private void dismissAnimation(View view) {
        // Moves 100 px down while fading out.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, 100);
        translateAnimation1.setDuration(300);
        AlphaAnimation alpha1 = new AlphaAnimation(1, 0);
        alpha1.setDuration(300);
        alpha1.setFillAfter(true);
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(translateAnimation1);
        animationSet1.addAnimation(alpha1);
        view.setAnimation(animationSet1);
        view.startAnimation(animationSet1);
        // Set at once, but the running animation is still drawn, and the alpha fill keeps the view
        // transparent afterwards.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * from and to are alpha values widened to float. A visible value of 0 makes the view VISIBLE
     * and any other value makes it GONE, applied as the animation starts.
     */
    private void alphaAnimation(View view, int from, int to,int visible) {
        AlphaAnimation alpha2 = new AlphaAnimation(from, to);
        alpha2.setDuration(300);
        alpha2.setFillAfter(true);
        view.setAnimation(alpha2);
        view.startAnimation(alpha2);
        if(visible == 0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

    }
}
