/*
 * Plays a reward overlay for two amounts, exp and coin. Each positive amount gets its row set to
 * "+amount", faded in, then flown along a cubic path to a caller-given screen point while it
 * shrinks. A zero or negative amount hides its row and skips its steps. The timeline runs on
 * main-thread Handler posts: fade-ins at 40 and 180 ms, the exp flight at 720 ms with sound at
 * 740, and the background cleared at 760. The coin flight follows at 820 with sound at 840. At
 * 1500 ms events are posted and the children removed.
 */
package com.selrelor.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.ViewSoundUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 今日任务点击领取飞向顶部view
 */
public class TalentTodayTaskGetSucessView extends RelativeLayout {


    int windowwidth;
    int windowheight;
    private Activity mActivity;

    int exp;
    int coin;
    RelativeLayout root_layout;

    /**
     * expx, expy, coinx and coiny are screen coordinates compared with getLocationOnScreen values.
     * They are assigned before init because init schedules the steps that read them. The context
     * is cast, so it must be an Activity.
     */
    public TalentTodayTaskGetSucessView(Context context, int exp, int coin, int expx, int expy, int coinx, int coiny) {
        super(context);
        this.mActivity = (Activity) context;
        soundUtils = new ViewSoundUtils(context);

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowwidth = wm.getDefaultDisplay().getWidth();
        windowheight = wm.getDefaultDisplay().getHeight();

        this.exp = exp;
        this.coin = coin;
        this.expx = expx;
        this.expy = expy;
        this.coinx = coinx;
        this.coiny = coiny;
        init(context);

    }



    private void init(Context context) {

        View layout = LayoutInflater.from(context).inflate(R.layout.view_talenttodaytaskgetsucess, this, true);
        root_layout = (RelativeLayout) layout.findViewById(R.id.root_layout);
        xpli = (LinearLayout) layout.findViewById(R.id.xpli);
        popcornli = (LinearLayout) layout.findViewById(R.id.popcornli);
        text1 = (SpecialTextView) layout.findViewById(R.id.text1);
        text2 = (SpecialTextView) layout.findViewById(R.id.text2);


        toShow();
        toDismiss();


    }


    /**
     * The delays of 40 and 180 ms stagger the two rows. GONE, unlike INVISIBLE, also removes a
     * skipped row from layout.
     */
    private void toShow() {
        if (exp > 0) {
            text1.setText("+" + exp);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAnimation(xpli);

                }
            }, 40);
        } else {
            xpli.setVisibility(GONE);
        }

        if (coin > 0) {
            text2.setText("+" + coin);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAnimation(popcornli);

                }
            }, 180);
        } else {
            popcornli.setVisibility(GONE);
        }
    }

    private void toDismiss() {
        if (exp > 0) {
            //经验移动动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A fixed 210 px x for the second control point, so the bend does not depend
                    // on the target.
                    int x2=210;
                    Path path = new Path();
                    int[] location = new int[2];
                    xpli.getLocationOnScreen(location);
                    int startx = location[0];
                    int starty = location[1];
                    Log.e("55578798797", "startx=" + startx + ";starty=" + starty);
                    int iconimgdp = PhoneUtils.dp2px(mActivity, 28);
                    // Example: row at (300, 900), target (80, 60), 28 dp = 84 px at density 3.
                    // Then cubicx = 80 - 300 - 84 = -304 and cubicy = (900 + 84) - 60 = 924, so
                    // the path ends 304 px left and 924 px up.
                    int cubicx = (int) (expx - startx - iconimgdp);
                    int cubicy = (int) ((starty + iconimgdp) - expy);


                    path.cubicTo(0f, 0f, x2, -cubicy / 2, cubicx, -cubicy);
                    playAnimation(xpli, path);

                }
            }, 720);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (soundUtils != null) {
                        soundUtils.SoundAudioWhoosh1();
                    }
                }
            }, 740);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This step belongs to the exp branch, so with exp at zero or below the
                    // background stays until the children are removed.
                    root_layout.setBackgroundResource(R.color.transparent);
                }
            }, 760);


        }
        if (coin > 0) {
            //金币飞向顶部
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    int x2=210;
                    Path path = new Path();
                    int[] location = new int[2];
                    popcornli.getLocationOnScreen(location);
                    int startx = location[0];
                    int starty = location[1];
                    Log.e("55578798797", "startx=" + startx + ";starty=" + starty);
                    int iconimgdp = PhoneUtils.dp2px(mActivity, 28);
                    int cubicx = (int) (coinx - startx - iconimgdp);
                    int cubicy = (int) ((starty + iconimgdp) - coiny);
                    path.cubicTo(0f, 0f, x2, -cubicy / 2, cubicx, -cubicy);

                    playAnimation(popcornli, path);
                }
            }, 820);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (soundUtils != null) {
                        soundUtils.SoundAudioWhoosh2();
                    }
                }
            }, 840);



        }

        // Runs whatever the amounts. CODE_TALENTGROWUP_progressup is posted only for a positive
        // exp, and CODE_REFRESHTOP every time. By 1500 ms the coin flight, 820 + 300 ms, has
        // already ended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exp > 0) {
                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_TALENTGROWUP_progressup));
                }

                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
                RemoveView();
            }
        }, 1500);
    }


    private LinearLayout xpli;
    SpecialTextView text1;

    /**
     * 显示动画
     */
    private void showAnimation(View view) {
        view.setVisibility(VISIBLE);
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet
                .play(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        showAnimatorSet.start();
    }

    /**
     * These screen targets are read when each flight starts, not when the view is laid out.
     */
    int expx, expy;
    int coinx, coiny;
    LinearLayout popcornli;
    SpecialTextView text2;
    ViewSoundUtils soundUtils;

    //播放动画
    private void playAnimation(View view, Path path) {
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet
                .play(ObjectAnimator.ofFloat(view, "translationX", "translationY", path))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.4f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.4f));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        showAnimatorSet.start();
    }



    /**
     * Releases the sound helper before removing every child. The view itself stays attached to its
     * parent.
     */
    public void RemoveView() {
        if (soundUtils != null) {
            soundUtils.clearSound();
        }

        this.removeAllViews();

    }
}
