/*
 * Plays short effects, each from its own SoundPool, with two setups chosen by the constructor. The
 * one-argument form builds and loads the menu_click, menuhead and getprop pools; the two-argument
 * form builds only the i_love_you pool. Each setup picks the Builder or the legacy constructor by
 * API level, then loads its samples and stores the returned ids. The play methods use those ids as
 * guards, and clearSound zeroes them while releasing pools.
 */
package com.selrelor.tv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.hudongju.jrtt.R;

public class SoundUtils {

    /**
     * One pool per effect; only the pools of the chosen setup are created, and the others stay
     * null.
     */
    private SoundPool menusound;
    private SoundPool menuheadsound;
    private SoundPool loveSound;
    private SoundPool getpropsound;

    /**
     * Sample ids returned by load; a value of 0 means not loaded or cleared, and the play methods
     * return early on 0.
     */
    private int resmenu;
    private int resmenuhead;
    private int resgetprop;
    private int resLove;
    Context mContext;

    public SoundUtils(Context mContext) {
        try {
            this.mContext = mContext;
            createSoundPool();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds only loveSound, so on such an instance menuSound, menuHeadSound and getpropSound
     * return early because their ids stay 0.
     */
    public SoundUtils(Context mContext, int type) {
        try {
            this.mContext = mContext;
            createLovewSoundPool();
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

    private void createLovewSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createLoveNewSoundPool();
        } else {
            createLoveOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // Game usage with sonification content; each pool built this way keeps the Builder's
        // default of one stream.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        menusound = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
        menuheadsound = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();

        getpropsound = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();

        chargeSoundPool();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createLoveNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        loveSound = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();

        chargeLoveSoundPool();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        // Each legacy pool allows 15 concurrent streams on the music stream, with quality 0.
        menusound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        menuheadsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        getpropsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        chargeSoundPool();

    }

    @SuppressWarnings("deprecation")
    protected void createLoveOldSoundPool() {
        loveSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        chargeLoveSoundPool();

    }

    public void chargeSoundPool() {
        // Each load returns its id immediately while decoding runs in the background, so a play
        // right after construction may produce no sound yet.
        resmenu = menusound.load(mContext, R.raw.menu_click, 1);
        resmenuhead = menuheadsound.load(mContext, R.raw.menuhead, 1);
        resgetprop = getpropsound.load(mContext, R.raw.getprop, 1);
    }

    public void chargeLoveSoundPool() {
        resLove = loveSound.load(mContext, R.raw.i_love_you, 1);
    }

    public void menuSound() {
        if (resmenu != 0) {
            // Full volume on both channels, priority 0, loop 0 so the sound plays once, and rate
            // 1.
            menusound.play(resmenu, 1, 1, 0, 0, 1);
        }
    }

    public void getpropSound() {
        if (resgetprop != 0) {
            getpropsound.play(resgetprop, 1, 1, 0, 0, 1);
        }
    }

    public void menuHeadSound() {
        if (resmenuhead != 0) {
            menuheadsound.play(resmenuhead, 1, 1, 0, 0, 1);
        }
    }

    /**
     * The ids are zeroed before the pools are released, so the guarded play methods stop before
     * touching a released pool.
     */
    public void clearSound() {
        resmenu = 0;
        resmenuhead = 0;
        resLove = 0;
        if (menusound != null) {
            menusound.release();
            menusound=null;
        }

        if (menuheadsound != null) {
            menuheadsound.release();
            menuheadsound=null;
        }

        if (loveSound != null) {
            loveSound.release();
            loveSound=null;
        }

        System.gc();
    }

    public void loveSound() {
        // Also tests the pool, so it returns early on a one-argument instance or after clearSound.
        if (resLove != 0 && loveSound != null) {
            loveSound.play(resLove, 1, 1, 0, 0, 1);
        }
    }
}
