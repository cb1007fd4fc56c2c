/*
 * Plays short reward sounds from one SoundPool that is built in the constructor and allows up to
 * four streams at once. Setup picks the Builder or the older constructor by platform level, then
 * loads four clips and keeps their sound ids. Each public play method passes its id to play().
 * clearSound zeroes the ids and releases the pool, after which every play call does nothing,
 * because nothing reloads the pool.
 */
package com.selrelor.tv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.hudongju.jrtt.R;

/**
 * Sounds of the reward views (ShopSucessView, TalentTodayTaskGetSucessView): the task reward clip
 * and three whooshes for the flying icons, all in one SoundPool loaded at construction.
 */
public class ViewSoundUtils {

    /**
     * Needed by load() to read the raw resources.
     */
    Context mContext;
    private SoundPool soundPool;

    /**
     * Sound ids returned by SoundPool.load; 0 means not loaded or cleared, and play() skips it.
     */
    private int resTask3;
    private int resWhoosh1;
    private int resWhoosh2;
    private int resWhoosh3;

    /**
     * Exceptions during setup are printed and swallowed; the play methods then do nothing.
     */
    public ViewSoundUtils(Context mContext) {
        try {
            this.mContext = mContext;
            createSoundPool();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createSoundPool() {
        // SoundPool.Builder and AudioAttributes exist only from Lollipop on, which is why setup is
        // split.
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
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build();
        chargeSoundPool();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        chargeSoundPool();
    }

    private void chargeSoundPool() {
        // load is asynchronous, so a play call made right after construction can be silent until
        // its clip has finished loading.
        resTask3 = soundPool.load(mContext, R.raw.audio_task, 1);
        resWhoosh1 = soundPool.load(mContext, R.raw.audio_whoosh1, 1);
        resWhoosh2 = soundPool.load(mContext, R.raw.audio_whoosh2, 1);
        resWhoosh3 = soundPool.load(mContext, R.raw.audio_whoosh3, 1);
    }

    private void play(int res) {
        if (res != 0 && soundPool != null) {
            // Plays at full left and right volume with priority 0, no loop and normal rate 1.
            soundPool.play(res, 1, 1, 0, 0, 1);
        }
    }

    public void SoundAudioTask3() {
        play(resTask3);
    }

    public void SoundAudioWhoosh1() {
        play(resWhoosh1);
    }

    public void SoundAudioWhoosh2() {
        play(resWhoosh2);
    }

    public void SoundAudioWhoosh3() {
        play(resWhoosh3);
    }

    public void clearSound() {
        // The ids are zeroed before the release, so any later play call skips even before the pool
        // is null.
        resTask3 = 0;
        resWhoosh1 = 0;
        resWhoosh2 = 0;
        resWhoosh3 = 0;
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
