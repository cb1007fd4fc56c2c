/*
 * Loads two effect samples, R.raw.audio_pick and R.raw.audio_pick_empty, into two separate
 * SoundPools and plays either one on request. Pool setup depends on the API level, and each path
 * finishes by loading both samples. Zeroed ids turn the play methods into no-ops after clearSound.
 */
package com.selrelor.tv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.hudongju.jrtt.R;

public class SoundUtils2 {

    private SoundPool clicksound;

    private int clickres;

    private SoundPool nopopcronsound;

    /**
     * Sample id of R.raw.audio_pick_empty in nopopcronsound; 0 means nothing is playable.
     */
    private int nopopcronres;

    Context mContext;

    /**
     * A failure while building or loading is printed and not rethrown, leaving unset ids at 0 so
     * the play methods do nothing.
     */
    public SoundUtils2(Context mContext) {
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

        // Builder pools keep the default maximum of one stream each.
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
        clicksound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        nopopcronsound = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        chargeSoundPool();

    }

    public void chargeSoundPool() {
        // Ids arrive before decoding finishes; the guards check only the id, so an early play may
        // be silent.
        clickres = clicksound.load(mContext, R.raw.audio_pick, 1);
        nopopcronres = nopopcronsound.load(mContext, R.raw.audio_pick_empty, 1);
    }

    public void clickSound() {
        if (clickres != 0) {
            clicksound.play(clickres, 1, 1, 0, 0, 1);
        }
    }

    public void setNopopcronsound() {
        if (nopopcronres != 0) {
            // Plays once (loop 0) at full volume, priority 0, rate 1.
            nopopcronsound.play(nopopcronres, 1, 1, 0, 0, 1);
        }
    }

    public void clearSound() {
        // Zeroing the ids makes both play methods return before they reach the pools, which are
        // nulled next.
        clickres = 0;
        nopopcronres = 0;
        nopopcronsound = null;
        clicksound = null;
        System.gc();
    }

}
