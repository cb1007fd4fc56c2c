/*
 * Extends CountDownTimer so each onFinish calls start() again, repeating the countdown until
 * cancel(); ticks do nothing.
 */
package com.selrelor.tv.utils;

import android.os.CountDownTimer;

public class MCountDownTimer extends CountDownTimer {
    public MCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void onTick(long millisUntilFinished) {
    }

    // 在计时器停止后循环
    public void onFinish() {
        start();
    }
}
