// Stands in for CountDownTimerSupport (com.dyhdyh.support.countdowntimer) OnCountDownTimerListener.
package com.dyhdyh.support.countdowntimer;

public interface OnCountDownTimerListener {

    /** Each interval while running, with the time still left. */
    void onTick(long millisUntilFinished);

    void onFinish();
}
