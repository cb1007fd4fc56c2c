/*
 * Shows a short purchase-result overlay. It inflates a layout, fills three counters from
 * AppSharedPreferences and picks an icon from type, then runs a timeline of main-thread Handler
 * posts. At 20 ms the reward row xpli fades and scales in, and at 300 ms a sound plays. At 1020 ms
 * the row flies along a cubic path toward the counter chosen by type while it shrinks. At 1520 ms
 * a CODE_SHOWTOPTEXT event is posted and all children are removed. The constructor starts the
 * whole timeline, and the 1020 ms step reads on-screen positions, so the view is expected to be
 * laid out by then.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.ViewSoundUtils;

import org.greenrobot.eventbus.EventBus;

public class ShopSucessView extends RelativeLayout {


    int windowwidth;
    int windowheight;

    private Activity mActivity;
    int type;
    int num;

    /**
     * The context is cast to Activity, so it must be an Activity. type picks the icon and the fly
     * target (1, 2 or anything else), and num is the amount shown on the row. soundUtils is
     * created before init because init schedules the steps that use it.
     */
    public ShopSucessView(Context context, int type, int num) {

        super(context);
        this.mActivity = (Activity) context;
        soundUtils = new ViewSoundUtils(context);

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowwidth = wm.getDefaultDisplay().getWidth();
        windowheight = wm.getDefaultDisplay().getHeight();

        this.type = type;
        this.num = num;
        init(context);

    }

    /**
     * These are the fly-out targets: type 1 goes to hpbtn, type 2 to coinbtn, and any other type
     * to gemfl.
     */
    FrameLayout hpbtn;
    FrameLayout coinbtn;
    FrameLayout gemfl;

    private void init(Context context) {

        View layout = LayoutInflater.from(context).inflate(R.layout.view_shopsucess, this, true);
        RelativeLayout layout1 = (RelativeLayout) layout.findViewById(R.id.root_layout);
        xpli = (LinearLayout) layout.findViewById(R.id.xpli);
        text1 = (SpecialTextView) layout.findViewById(R.id.text1);
        //图标
        hpbtn = (FrameLayout) layout.findViewById(R.id.hpbtn);
        coinbtn = (FrameLayout) layout.findViewById(R.id.coinbtn);
        gemfl = (FrameLayout) layout.findViewById(R.id.gemfl);


        SpecialTextView hptext = (SpecialTextView) layout.findViewById(R.id.hptext);
        SpecialTextView coin = (SpecialTextView) layout.findViewById(R.id.coin);

        SpecialTextView gemtext = (SpecialTextView) layout.findViewById(R.id.gemtext);
        // The counters are read once, at construction, and are not refreshed while the overlay is
        // showing.
        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
        int coinnum = AppSharedPreferences.getInt("HPNUM", 0);
        int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
        hptext.setText(hpnum + "");
        coin.setText(coinnum + "");
        gemtext.setText(gemnum + "");
        ImageView img = (ImageView) layout.findViewById(R.id.img);
        int resmapid = resmap();
        img.setImageResource(resmapid);
        // Example: with hpnum 150 and num 30, 150 - 30 = 120, which is at least 100, so the row
        // reads "+30". With hpnum 110 the difference is 80, so the fixed message is shown instead,
        // at 14 sp.
        if (hpnum - num >= 100) {
            text1.setText("+" + num);
        } else {
            text1.setText("体力已补满");
            text1.setTextSize(14);
        }

        // Both methods schedule right away, so every delay counts from construction. The 20 + 300
        // ms fade-in therefore ends before the 1020 ms flight.
        toShow();
        toDismiss();

    }


    private void toShow() {

        // new Handler() binds to the calling thread's Looper, so the constructor must run on the
        // main thread for these posts to touch the UI.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnimation(xpli);
            }
        }, 20);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (soundUtils != null) {
                    soundUtils.SoundAudioTask3();
                }
            }
        }, 300);
    }

    private void toDismiss() {

        //图标飞向目标位置的动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The path lives in translation space relative to the row's current position, so
                // it starts at (0, 0).
                Path path = new Path();
                int[] location=new int[2];
                xpli.getLocationOnScreen(location);
                int startx = location[0];
                int starty = location[1];
                int iconimgdp = PhoneUtils.dp2px(mActivity, 32);
                int endx; int endy;
                int[] locationend=new int[2];

                if(type==1)
                {
                    hpbtn.getLocationOnScreen(locationend);
                    endx = locationend[0];
                    endy = locationend[1];
                }else if(type==2)
                {
                    coinbtn.getLocationOnScreen(locationend);
                    endx = locationend[0];
                    endy = locationend[1];
                }else{
                    gemfl.getLocationOnScreen(locationend);
                    endx = locationend[0];
                    endy = locationend[1];
                }

                Log.e("shopview","起始地址："+startx+"："+starty+"目标地址："+endx+"："+endy);

                // Example: row at (100, 800), target at (500, 100), 32 dp = 64 px at density 2.
                // Then cubicx = 500 - 100 - 64 = 336 and cubicy = (800 + 64) - 100 - 64 = 700. The
                // path ends at (336, -700), which is right and up, with a control point at (168,
                // -350).
                int cubicx = (int) (endx - startx - iconimgdp);
                int cubicy = (int)((starty+iconimgdp)- endy -iconimgdp);


                path.cubicTo(0f, 0f, cubicx / 2, -cubicy / 2, cubicx, -cubicy);

                if (soundUtils != null) {
                    soundUtils.SoundAudioWhoosh3();
                }
                // The row keeps its final translation and is hidden when the flight ends, so it
                // does not snap back to its start.
                playAnimation(xpli, path);

            }
        }, 1020);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The event is posted before the children are removed. This view itself stays in
                // its parent, empty.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHOWTOPTEXT));
                RemoveView();
            }
        }, 1520);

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
                .play(ObjectAnimator.ofFloat(view, "scaleX", 0.8f,  1.0f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.8f,  1.0f))
                .with(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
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
     * Created in the constructor and null-checked before every use. RemoveView releases its
     * sounds.
     */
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
     * Returns the mipmap id for type. 3 gives the gem icon, and 1, 2 or any other value give the
     * hp icon.
     */
    public int resmap() {
        int resmap = R.mipmap.icon_hp;
        switch (type) {
            case 1:
                resmap = R.mipmap.icon_hp;
                break;
            case 2:
                resmap = R.mipmap.icon_hp;
                break;
            case 3:
                resmap = R.mipmap.sj_icon_gem;
                break;
        }

        return resmap;
    }


    /**
     * Releases the sound helper's resources first, then removes every child. The view itself stays
     * attached to its parent.
     */
    public void RemoveView() {
        if (soundUtils != null) {
            soundUtils.clearSound();
        }
        this.removeAllViews();
    }
}
