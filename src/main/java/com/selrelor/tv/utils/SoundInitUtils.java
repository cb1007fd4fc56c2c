/*
 * Plays one raw resource, passed in by the caller, from a single SoundPool, and handles play
 * requests that arrive before decoding has finished. The loaded and pendingPlay flags are shared
 * between playSound and the load-complete listener, and both guard them with the instance lock. A
 * request made too early is remembered and played from the listener. clearSound releases the pool,
 * so later requests are ignored.
 */
package com.selrelor.tv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

public class SoundInitUtils {

    private SoundPool soundPool;

    private int resSound;

    /**
     * Set once by the load-complete listener and never reset.
     */
    private boolean loaded;

    /**
     * True while a request waits for loading to finish; repeated early calls collapse into one, so
     * three calls before completion give a single playback.
     */
    private boolean pendingPlay;

    Context mContext;
    int rawres;

    public SoundInitUtils(Context mContext, int rawres) {
        try {
            this.mContext = mContext;
            this.rawres=rawres;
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

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();

        chargeSoundPool();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        chargeSoundPool();

    }

    public void chargeSoundPool() {
        // The listener is set before load is started so that this load's completion reaches it.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // The status is only logged; loaded becomes true whatever its value.
                Log.e("status", "" + status);
                synchronized (SoundInitUtils.this) {
                    loaded = true;
                    if (pendingPlay) {
                        pendingPlay = false;
                        soundPool.play(resSound, 1, 1, 0, 0, 1);
                    }
                }
            }
        });
        resSound = soundPool.load(mContext, rawres, 1);
    }

    /**
     * Plays immediately once loading has finished; otherwise playback is deferred to the
     * load-complete callback.
     */
    public void playSound() {
        // Both values are cleared by clearSound, so after it this method does nothing.
        if (resSound != 0&&soundPool!=null) {
            synchronized (this) {
                if (loaded) {
                    soundPool.play(resSound, 1, 1, 0, 0, 1);
                } else {
                    pendingPlay = true;
                }
            }

        }
    }

    public void clearSound() {
        resSound = 0;
        if(soundPool!=null) {
            // Frees the pool and its samples; nulling the field lets playSound's null check stop
            // any later use.
            soundPool.release();
            soundPool=null;
        }
        rawres=0;
        mContext=null;
    }

}
