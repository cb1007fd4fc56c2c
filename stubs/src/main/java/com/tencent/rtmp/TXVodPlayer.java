// Stand-in for the Tencent LiteAV SDK's TXVodPlayer (com.tencent.rtmp). Not the real SDK: a
// player with no decoder and no network. startPlay(url) runs a clip clock on the main looper and
// reports the play events the project's listeners switch on (the event numbers they compare
// against): 2004 play begin, 2003 first frame, 2005 progress every 500 ms of looper time (Bundle
// ints "EVT_PLAY_PROGRESS" and "EVT_PLAY_DURATION", in seconds) and 2006 at the end of the clip.
// The clip length in seconds is the system property "selrelor.clipSeconds" (default 3),
// read by each startPlay. The listeners loop the clip (seek(0) + resume() on 2006), so a test
// advances the looper by time (ShadowLooper.idleFor) rather than running it until it is empty.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    public static final String CLIP_SECONDS_PROPERTY = "selrelor.clipSeconds";

    private static final int EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_PROGRESS = 2005;
    private static final int EVT_PLAY_END = 2006;
    private static final int TICK_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private TXVodPlayConfig mConfig;
    private boolean mMute;
    private boolean mAutoPlay = true;

    private String mUrl;
    private boolean mPlaying;
    private int mPositionMs;
    private int mDurationMs;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            mPositionMs = Math.min(mPositionMs + TICK_MS, mDurationMs);
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PLAY_PROGRESS", mPositionMs / 1000);
            bundle.putInt("EVT_PLAY_DURATION", mDurationMs / 1000);
            if (mPositionMs >= mDurationMs) {
                mPlaying = false;
                event(EVT_PLAY_PROGRESS, bundle);
                event(EVT_PLAY_END, new Bundle());
            } else {
                // Scheduled first, so a pause() or stopPlay() from the listener cancels the tick.
                schedule();
                event(EVT_PLAY_PROGRESS, bundle);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    /**
     * Only stored; with no audio in this stub, muting changes nothing.
     */
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /**
     * Starts the clip clock at 0; play begin and first frame are posted at once, then progress
     * ticks. With auto play off the clock waits for resume().
     */
    public int startPlay(String url) {
        stopPlay(false);
        mUrl = url;
        mPositionMs = 0;
        mDurationMs = clipMillis();
        if (mAutoPlay) {
            mPlaying = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    event(EVT_PLAY_BEGIN, new Bundle());
                }
            });
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    event(EVT_RCV_FIRST_I_FRAME, new Bundle());
                }
            });
            schedule();
        }
        // Always 0 here for any url, while the LiteAV player can return a negative error code.
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mUrl = null;
        mPositionMs = 0;
        return 0;
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        if (mUrl == null || mPlaying) {
            return;
        }
        mPlaying = true;
        schedule();
    }

    /**
     * Moves the clip clock to the given second (kept within the clip).
     */
    public void seek(int seconds) {
        mPositionMs = Math.max(0, Math.min(seconds * 1000, mDurationMs));
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Clip length in seconds; 0 when nothing is loaded.
     */
    public float getDuration() {
        return mUrl == null ? 0 : mDurationMs / 1000f;
    }

    /**
     * Clip clock position in seconds.
     */
    public float getCurrentPlaybackTime() {
        return mPositionMs / 1000f;
    }

    private void schedule() {
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    private void event(int event, Bundle bundle) {
        if (mListener != null) {
            mListener.onPlayEvent(this, event, bundle);
        }
    }

    private static int clipMillis() {
        double seconds = 3;
        String value = System.getProperty(CLIP_SECONDS_PROPERTY);
        if (value != null) {
            try {
                seconds = Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                // keeps the default length
            }
        }
        return (int) Math.max(TICK_MS, Math.round(seconds * 1000));
    }
}
