/*
 * Shows one short notification over video playback. It inflates a single layout, picks one of
 * three panels from the bean's type, fills it, then runs that panel's entrance and exit sequence
 * on Handler delays and animator end callbacks. Every sequence animates the shared container
 * animatinrl. The combo field decides whether a combo banner plays after the main exit. For type
 * 6, chengjiuendx and chengjiuendy give the screen point the panel flies to. Each sequence ends by
 * removing all child views, except the plain slide-fade, which only hides the container. Level,
 * attribute, feel and combo-sound changes are announced through EventBus posts as the sequences
 * start.
 */
package com.selrelor.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.FeelBean;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Describration :视频播放时发送Toast的动画视频view、
 */


public class ToastView extends RelativeLayout {
    /**
     * Taken from the constructor's context by a cast, so the context must be an Activity or
     * construction throws ClassCastException.
     */
    private Activity mActivity;
    /**
     * Container moved, scaled and faded by every sequence; dismissMethod also reads its on-screen
     * position.
     */
    FrameLayout animatinrl;
    LottieAnimationView lav;
    ImageView toastpic;
    /**
     * Default display size in pixels, read once in the ToastView(Context, ToastBean...)
     * constructors and used only by initVideoBgView.
     */
    int windowheight;
    int windowwidth;
    ToastBean toastBean;
    ImageView combobg;
    ImageView comboiv;
    ImageView shiningiv;
    RelativeLayout comborl;
    /**
     * When above zero, the main exit chains into the combo banner labelled "X" plus this number;
     * zero skips the banner.
     */
    int combo;
    int leavelnum;
    /**
     * Screen coordinates the type-6 panel flies toward in dismissMethod; the two-argument
     * constructor leaves them at the int default of zero.
     */
    int chengjiuendx;
    int chengjiuendy;


    /**
     * Constructor for a toast with no combo banner; it reads the window size before init because
     * initVideoBgView needs it.
     */
    public ToastView(Context context, ToastBean toastBean) {
        super(context);
        this.mActivity = (Activity) context;
        this.toastBean = toastBean;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowwidth = wm.getDefaultDisplay().getWidth();
        windowheight = wm.getDefaultDisplay().getHeight();
        combo = 0;
        leavelnum = 0;
        init(context);
    }

    /**
     * Full constructor: stopx and stopy become the fly-out target, and combo above zero adds the
     * banner after the exit.
     */
    public ToastView(Context context, ToastBean toastBean, int combo, int leavelnum, int stopx,int stopy) {
        super(context);
        this.mActivity = (Activity) context;
        this.toastBean = toastBean;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowwidth = wm.getDefaultDisplay().getWidth();
        windowheight = wm.getDefaultDisplay().getHeight();
        this.combo = combo;
        this.leavelnum = leavelnum;
        this.chengjiuendx = stopx;
        this.chengjiuendy = stopy;
        init(context);
    }

    /**
     * XML inflation path: toastBean stays null here, so init returns at once and nothing is shown.
     */
    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    ImageView toastnum;
    ImageView toastpic2;
    ImageView toastpic3;

    /**
     * Inflates the layout into this view and shows exactly one of toast1, toast2 or toast3, chosen
     * by toastBean.getType(). Each branch starts its own animation, so the toast begins playing as
     * soon as it is constructed. Inflated from XML, with no toastBean, the view stays empty.
     */
    private void init(Context context) {
        if (toastBean == null) {
            return;
        }
        // With attachToRoot true, inflate returns this view itself, so every lookup below searches
        // the freshly added children.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_type_one, this, true);
        RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.root_layout);
        RelativeLayout main_root_layout = (RelativeLayout) layout.findViewById(R.id.main_root_layout);
        animatinrl = (FrameLayout) layout.findViewById(R.id.animatinrl);
        lav = (LottieAnimationView) layout.findViewById(R.id.lav);
        RelativeLayout toast1 = (RelativeLayout) layout.findViewById(R.id.toast1);
        RelativeLayout toast2 = (RelativeLayout) layout.findViewById(R.id.toast2);
        LinearLayout toast3 = (LinearLayout) layout.findViewById(R.id.toast3);
        toastpic = (ImageView) layout.findViewById(R.id.toastpic);
        TextView toastmsg = (TextView) layout.findViewById(R.id.toastmsg);
        toastnum = (ImageView) layout.findViewById(R.id.toastnum);

        toastpic2 = (ImageView) layout.findViewById(R.id.toastpic2);
        toastpic3 = (ImageView) layout.findViewById(R.id.toastpic3);

        comborl = (RelativeLayout) layout.findViewById(R.id.comborl);
        comboiv = (ImageView) layout.findViewById(R.id.comboiv);
        combobg = (ImageView) layout.findViewById(R.id.combobg);
        TextView toastmsg3 = (TextView) layout.findViewById(R.id.toastmsg3);
        SpecialTextView toastnum3 = (SpecialTextView) layout.findViewById(R.id.toastnum3);

        View rightview3 = (View) layout.findViewById(R.id.rightview3);
        shiningiv = (ImageView) layout.findViewById(R.id.shiningiv);
        // Sizes main_root_layout from the window ratio before any panel is chosen, so all three
        // panel types share the same frame.
        initVideoBgView(rl, main_root_layout, (Activity) context);

        // Panel selection: types 5 and 6 use toast1, types 1 to 4 use toast2, and any other value,
        // zero included, falls through to toast3.
        int type = toastBean.getType();
        if (type == 5 || type == 6) {
            toast1.setVisibility(VISIBLE);
            toast2.setVisibility(INVISIBLE);
            toast3.setVisibility(INVISIBLE);
            // String concatenation turns the message into text, so a null message is displayed as
            // the word null.
            toastmsg.setText("" + toastBean.getMsg());
            if (type == 5) {
                //礼物
                toastnum.setVisibility(VISIBLE);
                // The count badge is drawn as a bitmap from the bean's number, stringified the
                // same way as the message.
                toastnum.setImageBitmap(Selrelor_toast.imageOfToast_tag_num(mActivity, "" + toastBean.getNum()));

                //加载图片
                GlideUtils.setSmallToastPic(mActivity, toastBean.getImgurl(), toastpic, R.mipmap.button_menu_shop);
                playAnimationFromVideoPlay();
            } else {
                //成就
                GlideUtils.setSmallToastPic(mActivity, toastBean.getImgurl(), toastpic, R.mipmap.sj_icon_end_locked_white);
                toastnum.setVisibility(GONE);
                // Type 6 posts the level-up event before its animation starts, so listeners react
                // while the panel is still popping in.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_LEAVE_UP));
                playAnimationFromVideoPlayFromChengJiu();
            }
        } else if (type == 1 || type == 2 || type == 3 || type == 4) {
            toast2.setVisibility(VISIBLE);
            toast1.setVisibility(INVISIBLE);
            toast3.setVisibility(INVISIBLE);
            toastpic2.setImageResource(getMipmap(type));

            if (type == 1) {
                toastpic2.setImageBitmap(Selrelor_toast.imageOfToast_heart_up(mActivity, toastBean.getNum(), toastBean.getMsg()));
            } else if (type == 2) {
                toastpic2.setImageBitmap(Selrelor_toast.imageOfToast_heart_down(mActivity, toastBean.getNum(), toastBean.getMsg()));
            } else {
                //t特效、角色、道具
                toastpic2.setImageBitmap(Selrelor_toast.imageOfToast_attribute(mActivity, toastBean.getNum(), toastBean.getMsg()));
            }
            // Logs the number and message used for the bitmap; this runs for all of types 1 to 4.
            Log.e("ToastView", "toastBean.getNum()=" + toastBean.getNum() + ";toastBean.getMsg()=" + toastBean.getMsg());
            playAnimationFromVideoPlay();
        } else {
            toast1.setVisibility(INVISIBLE);
            toast2.setVisibility(INVISIBLE);
            toast3.setVisibility(VISIBLE);
            // toast3 takes its whole background from the bean's resource id, so that id must name
            // a valid drawable.
            toast3.setBackgroundResource(toastBean.getBgid());
            toastmsg3.setText("" + toastBean.getMsg());
            toastnum3.setText("" + toastBean.getNum());
            // The 6dp margin is applied on all four sides of toastpic3, whichever icon source is
            // used below.
            int margindp = PhoneUtils.dp2px(mActivity, 6);
            // A non-empty URL wins and gets a 32dp icon; otherwise a non-zero mipmap id gets a
            // 24dp icon; with neither, the icon and its separator are both gone.
            if (toastBean.getImgurl() != null && !TextUtils.isEmpty(toastBean.getImgurl())) {
                toastpic3.setVisibility(VISIBLE);
                // Margins are copied from the current params, then rewrapped as LinearLayout
                // params because toastpic3's parent toast3 is a LinearLayout.
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(toastpic3.getLayoutParams());
                margin.setMargins(margindp, margindp, margindp, margindp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
                layoutParams.height = PhoneUtils.dp2px(mActivity, 32);
                layoutParams.width = PhoneUtils.dp2px(mActivity, 32);
                toastpic3.setLayoutParams(layoutParams);
                GlideUtils.setSmallToastPic(mActivity, toastBean.getImgurl(), toastpic3, R.mipmap.sj_icon_end_locked_white);
                rightview3.setVisibility(VISIBLE);
            } else {
                if (toastBean.getMipmapid() == 0) {
                    toastpic3.setVisibility(GONE);
                    rightview3.setVisibility(GONE);
                } else {
                    toastpic3.setVisibility(VISIBLE);
                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(toastpic3.getLayoutParams());
                    margin.setMargins(margindp, margindp, margindp, margindp);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
                    layoutParams.height = PhoneUtils.dp2px(mActivity, 24);
                    layoutParams.width = PhoneUtils.dp2px(mActivity, 24);
                    toastpic3.setLayoutParams(layoutParams);
                    toastpic3.setImageResource(toastBean.getMipmapid());
                    rightview3.setVisibility(VISIBLE);
                }
            }
            // The fallback panel uses the plain slide-and-fade instead of the pop-in and
            // celebration used by types 1 to 6.
            playAnimation();
        }

    }


    /**
     * Timeline: from 0 to 800ms the container rises 70px into place while fading in; at 1200ms a
     * second set lifts it 50px further while fading out. fillAfter on the alpha keeps the final
     * opacity after each set ends.
     */
    public void playAnimation() {
        try {
            TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 70f, 0f);
            translateAnimation.setDuration(800);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(800);
            alphaAnimation.setFillAfter(true);

            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animatinrl.setAnimation(animationSet);
            animatinrl.startAnimation(animationSet);
            animatinrl.setVisibility(VISIBLE);
            // new Handler() binds to the calling thread's Looper, so this must run on the UI
            // thread; the same holds for every delayed step in this class.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, -50f);
                    translateAnimation.setDuration(800);

                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(800);
                    alphaAnimation.setFillAfter(true);

                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animatinrl.setAnimation(animationSet);
                    animatinrl.startAnimation(animationSet);
                    animatinrl.setVisibility(INVISIBLE);
                }
            }, 1200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pop-in sequence for types 1 to 5. Over 300ms, scale grows from 0.7 to 1 and alpha from 0 to
     * 1, while the shine rotates and the celebration Lottie plays. The shine is hidden at 1000ms,
     * and the 300ms exit starts at 1200ms. headAnimation's end callback then either starts the
     * combo banner or clears the view.
     */
    public void playAnimationFromVideoPlay() {
        try {
            headAnimation(1, animatinrl, true, 0f, 1f, 0.7f, 1f, 0.7f, 1f);
            roatAnimation(shiningiv);
            //加载礼物动效
            lav.setImageAssetsFolder("json_toast_celebration_images");
            lav.setAnimation("json_toast_celebration.json");
            lav.playAnimation();

            int type = toastBean.getType();
            // Types 3 and 4 request an attribute refresh, types 1 and 2 send a FeelBean carrying
            // the new total and value id, and type 5 posts nothing here.
            if (type == 3 || type == 4) {
                //刷新角色值
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESH_ATT));
            } else if (type == 1 || type == 2) {
                FeelBean feelBean = new FeelBean();
                feelBean.setType(type);
                feelBean.setTotal(toastBean.getMenunum());
                feelBean.setValueId(toastBean.getValueId());
                BaseBusEvent busEvent = new BaseBusEvent(BusEventCode.CODE_REFRESH_feel);
                busEvent.setData(feelBean);
                EventBus.getDefault().post(busEvent);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shiningiv.setVisibility(INVISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            headAnimation(1, animatinrl, false, 1f, 0f, 1f, 0.7f, 1f, 0.7f);
                        }
                    }, 200);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type-6 variant of the pop-in. Its exit keeps alpha at 1 and only shrinks the panel to 0.7,
     * because dismissMethod still has to fly the visible panel to the target point.
     */
    public void playAnimationFromVideoPlayFromChengJiu() {
        try {
            headAnimation(1, animatinrl, true, 0f, 1f, 0.7f, 1f, 0.7f, 1f);
            roatAnimation(shiningiv);
            //加载礼物动效
            lav.setImageAssetsFolder("json_toast_celebration_images");
            lav.setAnimation("json_toast_celebration.json");
            lav.playAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears the rotation first so its fillAfter state no longer holds the shine
                    // before it is hidden.
                    shiningiv.clearAnimation();
                    shiningiv.setVisibility(INVISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            headAnimationFromChengJiu(1, animatinrl, false, 1f, 1f, 1f, 0.7f, 1f, 0.7f);
                        }
                    }, 200);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画销毁的时候调用
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void ondestory() {
    }

    /**
     * 旋转动画
     */
    private void roatAnimation(View view) {
        try {
            view.setVisibility(View.VISIBLE);
            RotateAnimation rotate = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();//设置插值器
            rotate.setInterpolator(lin);
            rotate.setRepeatCount(1);//设置重复次数
            rotate.setFillAfter(true);
            rotate.setFillEnabled(true);//执行前是否清空动画
            rotate.setDuration(1000);//执行时间
            view.setAnimation(rotate);
            view.startAnimation(rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Animates scale and alpha together over 300ms with a decelerating curve. comefrom 1 marks the
     * main panel and 2 the combo banner. When visbleboolean is false, the view is hidden on end; a
     * main-panel exit with combo above zero then starts the banner, and otherwise the children are
     * removed 10ms later.
     */
    private void headAnimation(final int comefrom, final View view, final boolean visbleboolean, float alphastart, float alphaend, float scalexstart, float scalexend, float scaleystart, float scaleyend) {
        if (visbleboolean) {
            view.setVisibility(VISIBLE);
        }
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{scalexstart, scalexend}))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{scaleystart, scaleyend}))
                .with(ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{alphastart, alphaend}));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visbleboolean) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(INVISIBLE);
                    if (comefrom == 1) {
                        if (combo > 0) {
                            toplayComboAnimation();
                        } else {
                            // With no combo, the banner is hidden so it cannot appear during the
                            // 10ms before the children are removed.
                            comborl.setVisibility(INVISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    removeAllViews();
                                }
                            }, 10);

                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeAllViews();
                            }
                        }, 10);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        showAnimatorSet.start();
    }

    /**
     * Type-6 counterpart of headAnimation, lasting 500ms. On a main-panel exit it leaves the panel
     * visible, because dismissMethod animates that same panel away. On a banner exit it hides the
     * banner and then flies the main panel out.
     */
    private void headAnimationFromChengJiu(final int comefrom, final View view, final boolean visbleboolean, float alphastart, float alphaend, float scalexstart, float scalexend, float scaleystart, float scaleyend) {
        if (visbleboolean) {
            view.setVisibility(VISIBLE);
        } else {
            // Any exit also hides the shine, since the type-6 path can reach this without
            // playAnimationFromVideoPlayFromChengJiu having hidden it.
            shiningiv.setVisibility(View.INVISIBLE);
        }
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(500);
        showAnimatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{scalexstart, scalexend}))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{scaleystart, scaleyend}))
                .with(ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{alphastart, alphaend}));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visbleboolean) {
                    view.setVisibility(VISIBLE);
                } else {
                    if (comefrom == 1) {

                        if (combo > 0) {
                            toplayComboAnimationFromChengJiu();
                        } else {
                            comborl.setVisibility(INVISIBLE);
                            dismissMethod();
                        }
                    } else {
                        view.setVisibility(INVISIBLE);
                        dismissMethod();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        showAnimatorSet.start();
    }

    /**
     * Builds a curve in translation space starting at the panel's current offset (0,0). Example:
     * panel at (100,400), 58dp equal to 174px, target (900,200). Then ex = 900-174-100 = 626 and
     * ey = 400+174-200 = 374. The curve passes control point (210,-187) and ends at (626,-374), up
     * and to the right.
     */
    private void dismissMethod() {//隐藏消失的方法
        Log.e("dismissMethod", "dismissMethod");
        int x2 = 210;
        Path path = new Path();
        int[] location = new int[2];
        animatinrl.getLocationOnScreen(location);
        int startx = location[0];
        int starty = location[1];
        int icon52dp = PhoneUtils.dp2px(mActivity, 58);
        // Subtracting the icon size makes the panel's left edge stop that many pixels short of the
        // target x.
        int ex = chengjiuendx - icon52dp - startx;
        // ey is positive when the target lies above the adjusted start; it is negated in the path
        // because screen y grows downward.
        int ey = starty + icon52dp - chengjiuendy;//从上往下开始为正
        path.cubicTo(0f, 0f, x2, -(ey/2), ex, -(ey));
        Log.e("dismissMethod", "startx=" + startx + ";starty=" + starty + "chengjiuendx=" + chengjiuendx + ";chengjiuendy=" + chengjiuendy);
        DisMissAnimationFromChengJiu(animatinrl, path);
    }

    /**
     * Moves translationX and translationY together along the path over 300ms while shrinking to
     * 0.4. On end it hides the panel and removes all children 10ms later.
     */
    private void DisMissAnimationFromChengJiu(final View view, Path path) {
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet.play(ObjectAnimator.ofFloat(view, "translationX", "translationY", path))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1f, 0.4f}))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1f, 0.4f}));
        showAnimatorSet.setInterpolator(new DecelerateInterpolator());
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(INVISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeAllViews();//清空旧的视图
                    }
                }, 10);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        showAnimatorSet.start();
    }


    /**
     * Maps 1 to heart up, 2 to heart down, and 3 or 4 to the attribute image; any other type keeps
     * the heart-up default.
     */
    private int getMipmap(int type) {
        int mipmapid = R.mipmap.image_toast_heart_up;
        switch (type) {
            case 1:
                mipmapid = R.mipmap.image_toast_heart_up;
                break;
            case 2:
                mipmapid = R.mipmap.image_toast_heart_down;
                break;
            case 3:
                mipmapid = R.mipmap.image_toast_attribute;
                break;
            case 4:
                mipmapid = R.mipmap.image_toast_attribute;
                break;
        }
        return mipmapid;

    }


    /**
     * Fixes the frame height from the width: ×1.9444444 on screens taller than 2:1, otherwise
     * ×1.88889, never above the window height. Example 1080×1920: 1080×1.88889 gives 2040 after
     * truncation, which exceeds 1920 and is capped to 1920. When a navigation bar taller than 5px
     * is showing, the outer layout aligns the frame to the bottom; otherwise it is centred.
     */
    private void initVideoBgView(RelativeLayout view, RelativeLayout view2, Activity mActivity) {
        ViewGroup.LayoutParams lp = view2.getLayoutParams();//需要重新设置大小的view
        if ((double) windowheight / (double) windowwidth > 2) {  //预留虚拟按键
            lp.height = (int) ((float) windowwidth * 1.9444444f);
            if (lp.height > windowheight) {
                lp.height = windowheight;
            }
            view2.setLayoutParams(lp);
            if (PhoneUtils.isNavigationBarShowing(mActivity) && PhoneUtils.getNavigationBarHeight(mActivity) > 5) {
                view.setGravity(Gravity.BOTTOM);
            } else {
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
        } else {//根据比例算
            lp.height = (int) ((float) windowwidth * 1.88889f);
            if (lp.height > windowheight) {
                lp.height = windowheight;
            }
            view2.setLayoutParams(lp);
            if (PhoneUtils.isNavigationBarShowing(mActivity) && PhoneUtils.getNavigationBarHeight(mActivity) > 5) {
                view.setGravity(Gravity.BOTTOM);
            } else {
                view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
        }
    }


    /**
     * 顶部浮现combo动画
     */
    private void toplayComboAnimation() {
        comboiv.setImageBitmap(Selrelor_toast.imageOfGame_text_combo(mActivity, "X" + combo));
        combobg.setImageResource(R.drawable.anim_combo);
        AnimationDrawable animationDrawable = (AnimationDrawable) combobg.getDrawable();
        animationDrawable.start();
        headAnimation(2, comborl, true, 0f, 1f, 0.7f, 1f, 0.7f, 1f);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMBO_SOUND));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headAnimation(2, comborl, false, 1f, 0f, 1f, 0.7f, 1f, 0.7f);
            }
        }, 1000);
    }

    /**
     * Type-6 banner: the main panel stays visible at 0.7 scale while the banner shows. At 1000ms
     * the banner shrinks with alpha held at 1, is hidden, and dismissMethod flies the main panel
     * out.
     */
    private void toplayComboAnimationFromChengJiu() {
        comboiv.setImageBitmap(Selrelor_toast.imageOfGame_text_combo(mActivity, "X" + combo));
        combobg.setImageResource(R.drawable.anim_combo);
        AnimationDrawable animationDrawable = (AnimationDrawable) combobg.getDrawable();
        animationDrawable.start();
        headAnimationFromChengJiu(2, comborl, true, 0f, 1f, 0.7f, 1f, 0.7f, 1f);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMBO_SOUND));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headAnimationFromChengJiu(2, comborl, false, 1f, 1f, 1f, 0.7f, 1f, 0.7f);
            }
        }, 1000);
    }

}
