/*
 * Plays two short effects, R.raw.audio_pick and R.raw.audio_pick_empty, each from its own
 * SoundPool. The constructor chooses the Builder or the legacy pool setup by API level, and both
 * paths then load the two samples and keep their ids. The play methods use those ids as guards,
 * and clearSound zeroes them so that later play calls return early.
 */
package com.selrelor.tv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.hudongju.jrtt.R;

public class PickSoundUtils {

    /**
     * Pool for R.raw.audio_pick; clickres holds the sample id it returned.
     */
    private SoundPool clicksound;

    private int clickres;

    private SoundPool nopopcronsound;

    private int nopopcronres;

    Context mContext;

    /**
     * Exceptions during pool creation or loading are printed and swallowed, so the instance can
     * still exist with null pools and ids of 0; the play methods then return early.
     */
    public PickSoundUtils(Context mContext) {
        try {
            this.mContext = mContext;
            createSoundPool();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载immediate到soundpool里面使用的就是SoundPool这个类,sdk5.0之后废弃现在使用的是SoundPool.Builder
     */
    private void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        clicksound = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
        nopopcronsound = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();

        chargeSoundPool();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        // The legacy arguments are the maximum number of concurrent streams (15 or 10), the music
        // stream type, and quality 0.
        clicksound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        nopopcronsound = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        chargeSoundPool();

    }

    public void chargeSoundPool() {
        // load returns the sample id at once while decoding continues in the background; the play
        // methods test only this id, not whether loading has finished.
        clickres = clicksound.load(mContext, R.raw.audio_pick, 1);
        nopopcronres = nopopcronsound.load(mContext, R.raw.audio_pick_empty, 1);
    }

    public void clickSound() {
        if (clickres != 0) {
            // Full left and right volume, priority 0, loop 0 so the sound plays once, and normal
            // rate 1.
            clicksound.play(clickres, 1, 1, 0, 0, 1);
        }
    }

    public void setNopopcronsound() {
        if (nopopcronres != 0) {
            nopopcronsound.play(nopopcronres, 1, 1, 0, 0, 1);
        }
    }

    public void clearSound() {
        clickres = 0;
        nopopcronres = 0;
        nopopcronsound = null;
        clicksound = null;
        System.gc();
    }

}
