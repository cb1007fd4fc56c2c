/*
 * Shrinks a bar image from full width to zero over a set duration, like a countdown.
 * setRateWithAnim fixes the full width and the width of each percent step, then setPercentData
 * runs a 0–100 ValueAnimator whose updates resize right_bar. Pause and Restart act on that
 * animator, so they must be called only after setRateWithAnim has created it.
 */
package com.selrelor.tv.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.PhoneUtils;

public class AwesomeProgressBar2 extends RelativeLayout {

    private ImageView right_bar;
    private ImageView left_bar;
    private long ANIM_TIME = 2000;
    ValueAnimator valueAnimator;
    double perWidth;
    ViewGroup.LayoutParams lp;
    int leftbarwidth;

    public AwesomeProgressBar2(Context context) {
        super(context);
        initView();
    }

    public AwesomeProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AwesomeProgressBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.awesome_bar2, null);
        addView(view);

        left_bar = (ImageView) findViewById(R.id.progress_left);
        right_bar = (ImageView) findViewById(R.id.progress_right);

    }



    public void setRateWithAnim(Context context, int leftbarwidth, long duration, int windowwidth) {
        ANIM_TIME = duration;
        Log.e("setRateWithAnim", "ANIM_TIME=" + ANIM_TIME);

        if (leftbarwidth == 0) {
            // A zero width means the window width minus two 16dp margins.
            leftbarwidth = windowwidth - PhoneUtils.dp2px(context, 16) - PhoneUtils.dp2px(context, 16);
        }

        this.leftbarwidth = leftbarwidth;

        // Width of one percent step; for example, 1000 px gives perWidth 10.0.
        perWidth = leftbarwidth/100.0;
        setPercentData();
    }




    /**
     * 通过属性动画自动修饰视图大小
     */
    public void setPercentData() {

        // Each call creates a new animator and overwrites the field, so Pause and Restart act only
        // on the latest one.
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(ANIM_TIME);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                lp = right_bar.getLayoutParams();
                // The animated value is shifted by one, so it runs from 1 to 101. With width 1000
                // and perWidth 10, value 0 gives 990 px, and values 100 and 101 both give 0,
                // because Math.max keeps the result from going negative.
                value++;
                lp.width = Math.max(0, (int) (leftbarwidth - perWidth * value));
                right_bar.setLayoutParams(lp);
                Log.e("valuevalue", "value=" + value +";perWidth="+perWidth
                        +";left_bar.getWidth()="+left_bar.getWidth()
                        +";perWidth*value="+perWidth*value);

            }
        });
        valueAnimator.start();
    }

    public void setBG(int bgresource) {
        right_bar.setBackgroundResource(bgresource);
    }

    public void Pause(){
        valueAnimator.pause();
    }

    public void Restart(){
        valueAnimator.resume();
    }


}
