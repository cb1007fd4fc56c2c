// Stands in for CountDownTimerSupport (com.dyhdyh.support.countdowntimer): a count-down timer on
// the main looper that ticks every interval and can be stopped and reset.
package com.dyhdyh.support.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;

    private long mMillisUntilFinished;
    private long mStopTimeInFuture;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mMillisUntilFinished = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (mMillisUntilFinished <= 0) {
                mMillisUntilFinished = 0;
                mRunning = false;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(mMillisUntilFinished);
            }
            long delay = Math.min(mCountDownInterval, mStopTimeInFuture - SystemClock.elapsedRealtime());
            mHandler.postDelayed(this, Math.max(delay, 0));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        this.mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.mListener = listener;
    }

    /** Starts (or goes on) counting down the time left; the first tick comes at once. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisUntilFinished;
        mHandler.post(mTick);
    }

    /** Stops counting; no more ticks and no onFinish. */
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Stops and puts the time left back to the full length. */
    public void reset() {
        stop();
        mMillisUntilFinished = mMillisInFuture;
    }
}
