// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk). Not the
// real SDK: nothing is shown. showRewardVideoAd() plays a watched-to-the-end ad through the
// interaction listener on the main looper: onAdShow at once, onVideoComplete and
// onRewardVerify(true, amount, name from the AdSlot) after VIDEO_MS ms, onAdClose
// CLOSE_MS ms after that.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    public static final long VIDEO_MS = 1000;
    public static final long CLOSE_MS = 200;

    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    /**
     * The activity is ignored and no screen opens, unlike the SDK, which starts its full-screen
     * video player from it.
     */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener listener = mListener;
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, mSlot.rewardAmount, mSlot.rewardName);
            }
        }, VIDEO_MS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        }, VIDEO_MS + CLOSE_MS);
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
