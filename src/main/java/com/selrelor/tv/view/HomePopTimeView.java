/*
 * Shows a countdown popup whose end time comes from the stored expire preference, read once when
 * the view is built. init wires both the close icon and the button to dismiss, then toModelTime
 * starts a one-second timer that writes the formatted remaining time into hptext. dismiss clears
 * the children, stops the timer and removes the view from fatherLayout, which the caller must set
 * first.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.hudongju.jrtt.R;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.DateFormatterTool;

public class HomePopTimeView extends RelativeLayout{

    CountDownTimerSupport mTimer;
    private Activity mActivity;
    public FrameLayout fatherLayout;
    TextView timespecialtextview;

    public HomePopTimeView(Context context) {
        super(context);
        // The context must be an Activity, since it is cast without a check.
        this.mActivity = (Activity) context;
        init(context);
    }

    public HomePopTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePopTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_homepoptime, this, true);
        TextView btn = (TextView) layout.findViewById(R.id.btn);
        ImageTextView closeimg = (ImageTextView) layout.findViewById(R.id.closeimg);
        timespecialtextview = (TextView) layout.findViewById(R.id.hptext);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        toModelTime();
    }

    public void dismiss() {
        removeAllViews();
        if (mTimer != null) {
            mTimer.stop();
        }
        destory();
    }

    public void destory() {
        fatherLayout.removeView(this);
    }


    private void initProgressBar(long optTimerlong) {
        mTimer = new CountDownTimerSupport(optTimerlong, 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                String ss = DateFormatterTool.chargeSecondsToNowTime(millisUntilFinished);
                timespecialtextview.setText(""+ss);
            }

            // Nothing happens at zero; the text keeps the last value written by onTick.
            @Override
            public void onFinish() {
            }
        });
        mTimer.reset();
        mTimer.start();
    }

    /**
     * expire must hold a millisecond timestamp as a decimal string, because anything else,
     * including the default, makes Long.parseLong throw NumberFormatException. Dividing and then
     * multiplying by 1000 drops the sub-second part: an expire 3725400 ms after now gives 3725
     * seconds and a 3725000 ms timer. A past expire gives a negative length.
     */
    private void toModelTime() {
        String expirestr = AppSharedPreferences.getString("expire","");
        long expire = Long.parseLong(expirestr);
        long now = System.currentTimeMillis();
        long infohptime = (expire - now)/1000;
        Log.e("toModelTime",""+infohptime);
        initProgressBar(infohptime * 1000);
    }

}
