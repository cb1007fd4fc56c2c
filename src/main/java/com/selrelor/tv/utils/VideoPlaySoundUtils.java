/*
 * Plays short sound effects for the video play screen, keeping one SoundPool per effect. The
 * constructor stores the Context and builds the pools, using the AudioAttributes builder on
 * Lollipop and later or the legacy stream constructor below it. Either path ends in
 * chargeSoundPool, which loads one raw resource into each pool and keeps the returned sound ID in
 * a matching int field. Each play method plays its effect only while that ID is nonzero.
 * clearSound zeroes most IDs and releases and nulls most pools, so it has to be the last call;
 * after it, the play methods for the zeroed IDs do nothing.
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
 * One instance owns all of its pools; build it with a Context and call clearSound when the sounds
 * are no longer needed.
 */
public class VideoPlaySoundUtils {
	/**
	 * Kept so that chargeSoundPool can pass it to every load call.
	 */
	Context mContext;
	/**
	 * Each effect gets its own pool, so the streams of one effect never compete with another
	 * effect's for a pool's stream limit.
	 */
	private SoundPool optionclicksound;//选项点击声音
	private SoundPool goodfeelupsound;//喜欢
	private SoundPool goodfeeldownsound;//不喜欢
	private SoundPool getpropsound;//获得道具音效
	private SoundPool getachievementsound;//获得成就
	private SoundPool menusound;
	private SoundPool menuheadsound;
	private SoundPool attributeaddsound;
	private SoundPool attributedownsound;
	private SoundPool chapterendsound;
	private SoundPool lockSound;
	private SoundPool unlockSound;
	private SoundPool loveSound;//点赞声音
	private SoundPool likeSound;
	private SoundPool comboSound;//连击声音

	private SoundPool ProgressSound;
	private SoundPool usespeedcardSound;
	private SoundPool getspeedcardSound;
	private SoundPool getpopcornSound;

	private SoundPool sound_audio_task1;
	private SoundPool sound_audio_like;

	/**
	 * Sound IDs returned by load. 0 is the default before loading and also the value clearSound
	 * writes back, and the play methods treat 0 as not ready.
	 */
	private int resoptionclick;//相关资源ID
	private int resgoodfeelup;
	private int resgoodfeeldown;
	private int resgetprop;
	private int resgetachievement;
	private int resmenu;
	private int resmenuhead;
	private int resattributeadd;
	private int resattributedown;
	private int reschapterend;
	private int resunlock;
	private int reslock;
	private int resCombo;
	private int resProgress;
	private int resusespeedcard;
	private int resgetspeedcard;
	private int resgetpopcorn;

	private int res_audio_task1;
	private int res_audio_like;


	/**
	 * Any exception during pool creation or loading is only printed. The object still exists,
	 * every ID not yet assigned stays 0, and the play methods for those IDs stay silent.
	 */
	public VideoPlaySoundUtils(Context mContext) {
		try{
			this.mContext=mContext;
			createSoundPool();
		}catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	private void createSoundPool() {
		// SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
		// deprecated constructor, which names a stream type instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			createNewSoundPool();
		} else {
			createOldSoundPool();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void createNewSoundPool() {
		// All pools share one attribute set that tags playback as game sonification. No stream
		// limit is set on these builders, unlike the explicit counts in the legacy path.
		AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();


		optionclicksound = new SoundPool.Builder().setAudioAttributes(attr).build();
		goodfeelupsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		goodfeeldownsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		getpropsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		getachievementsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		menusound = new SoundPool.Builder().setAudioAttributes(attr).build();
		menuheadsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		attributeaddsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		attributedownsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		chapterendsound = new SoundPool.Builder().setAudioAttributes(attr).build();
		lockSound = new SoundPool.Builder().setAudioAttributes(attr).build();
		unlockSound = new SoundPool.Builder().setAudioAttributes(attr).build();
		likeSound = new SoundPool.Builder().setAudioAttributes(attr).build();
		comboSound = new SoundPool.Builder().setAudioAttributes(attr).build();

		ProgressSound = new SoundPool.Builder().setAudioAttributes(attr).build();
		usespeedcardSound = new SoundPool.Builder().setAudioAttributes(attr).build();
		getspeedcardSound = new SoundPool.Builder().setAudioAttributes(attr).build();
		getpopcornSound = new SoundPool.Builder().setAudioAttributes(attr).build();

		sound_audio_task1 = new SoundPool.Builder().setAudioAttributes(attr).build();
		sound_audio_like= new SoundPool.Builder().setAudioAttributes(attr).build();

		// Loading runs only after every pool below exists, because chargeSoundPool dereferences
		// the pools.
		chargeSoundPool();
	}

	protected void createOldSoundPool() {
		/*第一个参数：允许我们在池中错锅播放声音的最大数量

		第二个参数：声音类型

		第三个参数：声音的品质（目前没作用）默认为0*/
		optionclicksound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		// Stream limits differ per pool: 10 here, 12 for goodfeeldownsound, 20 for the two audio
		// pools at the end, and 15 for the rest.
		goodfeelupsound = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		goodfeeldownsound = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);
		getpropsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		getachievementsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		menusound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		menuheadsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		attributeaddsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		attributedownsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		chapterendsound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		lockSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		unlockSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		likeSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		comboSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		ProgressSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		usespeedcardSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		getspeedcardSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		getpopcornSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);

		sound_audio_task1= new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		sound_audio_like= new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		chargeSoundPool();
	}

	/**
	 * Although public, it needs the pools built by the constructor; once clearSound has nulled
	 * them, a call here throws NullPointerException. SoundPool loads asynchronously, so an effect
	 * played right after construction may not sound until its sample has finished decoding.
	 */
	public void chargeSoundPool() {
		resoptionclick = optionclicksound.load(mContext, R.raw.option_click, 1);//调用器内方法载入音频文件,返回音频文件的id
		resgoodfeelup = goodfeelupsound.load(mContext, R.raw.goodfeelup, 1);
		resgoodfeeldown = goodfeeldownsound.load(mContext, R.raw.goodfeeldown, 1);
		resgetprop = getpropsound.load(mContext, R.raw.getprop, 1);
		resgetachievement = getachievementsound.load(mContext, R.raw.getachievement, 1);
		resmenu = menusound.load(mContext, R.raw.menu_click, 1);
		resattributeadd = attributeaddsound.load(mContext, R.raw.attributeadd, 1);
		resattributedown = attributedownsound.load(mContext, R.raw.attributedown, 1);
		// The chapter-end effect uses the audio_achievment_reveal resource, and the lock and
		// unlock effects below use the end-popup samples.
		reschapterend = chapterendsound.load(mContext,R.raw.audio_achievment_reveal,1);
		reslock = lockSound.load(mContext, R.raw.audio_end_popup_locked, 1);
		resunlock = unlockSound.load(mContext, R.raw.audio_end_popup_unlock, 1);
		resCombo = comboSound.load(mContext,R.raw.audio_combo,1);

		resProgress = ProgressSound.load(mContext,R.raw.audio_key_progress,1);
		resusespeedcard = usespeedcardSound.load(mContext,R.raw.audio_use_speed_card,1);
		resgetspeedcard = getspeedcardSound.load(mContext,R.raw.audio_get_speed_card,1);
		resgetpopcorn = getpopcornSound.load(mContext,R.raw.audio_get_popcorn,1);

		res_audio_task1=sound_audio_task1.load(mContext, R.raw.audio_task, 1);
		res_audio_like=sound_audio_like.load(mContext, R.raw.audio_like, 1);
		resmenuhead=menuheadsound.load(mContext, R.raw.menuhead, 1);
	}

	/**
	 * Plays at full left and right volume, priority 0, no loop and normal rate. Every play method
	 * in this class passes these same arguments.
	 */
	public void optionClickSound() {
		if (resoptionclick != 0) {
			optionclicksound.play(resoptionclick, 1, 1, 0, 0, 1);
		}
	}

	public void goodfeelupSound() {
		if (resgoodfeelup != 0) {
			goodfeelupsound.play(resgoodfeelup, 1, 1, 0, 0, 1);
		}

	}

	public void goodfeeldownSound() {
		if (resgoodfeeldown != 0) {
			goodfeeldownsound.play(resgoodfeeldown, 1, 1, 0, 0, 1);

		}
	}

	public void getpropSound() {
		if (resgetprop != 0) {
			getpropsound.play(resgetprop, 1, 1, 0, 0, 1);
		}

	}

	public void getachievementSound() {
		if (resgetachievement != 0) {
			getachievementsound.play(resgetachievement, 1, 1, 0, 0, 1);
		}

	}

	public void menuSound() {
		if (resmenu != 0) {
			menusound.play(resmenu, 1, 1, 0, 0, 1);
		}

	}

	public void attributeaddSound() {
		if (resattributeadd != 0) {
			attributeaddsound.play(resattributeadd, 1, 1, 0, 0, 1);
		}

	}

	public void attributedownSound() {
		if (resattributedown != 0) {
			attributedownsound.play(resattributedown, 1, 1, 0, 0, 1);
		}

	}

	public void Chapterendsound() {
		if (reschapterend != 0) {
			chapterendsound.play(reschapterend, 1, 1, 0, 0, 1);
		}
	}

	public void locksound() {
		if (reslock != 0) {
			lockSound.play(reslock, 1, 1, 0, 0, 1);
		}

	}

	public void unlocksound() {
		if (resunlock != 0) {
			unlockSound.play(resunlock, 1, 1, 0, 0, 1);
		}

	}

	public void playComboSound() {
		if (resCombo!=0){
			comboSound.play(resCombo, 1, 1, 0, 0, 1);
		}

	}

	public void playGRessSound() {
		if (resProgress!=0){
			ProgressSound.play(resProgress, 1, 1, 0, 0, 1);
		}

	}

	public void playUserSpeedCardSound() {
		if (resusespeedcard!=0){
			usespeedcardSound.play(resusespeedcard, 1, 1, 0, 0, 1);
		}

	}

	public void playGetSpeedCardSound() {
		if (resgetspeedcard!=0){
			getspeedcardSound.play(resgetspeedcard, 1, 1, 0, 0, 1);
		}

	}

	public void SoundAudioTask1() {
		if (res_audio_task1!=0){
			sound_audio_task1.play(res_audio_task1, 1, 1, 0, 0, 1);
		}
	}

	public void playGetPopcornSound() {
		if (resgetpopcorn!=0){
			getpopcornSound.play(resgetpopcorn, 1, 1, 0, 0, 1);
		}

	}

	public void playaudio_like() {
		if (res_audio_like!=0){
			sound_audio_like.play(res_audio_like, 1, 1, 0, 0, 1);
		}

	}

	public void menuHeadSound() {
		if (resmenuhead!=0){
			menuheadsound.play(resmenuhead, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * The IDs are zeroed before the release calls so that the play guards already skip these
	 * pools.
	 */
	public void clearSound(){
		resoptionclick=0;
		resgoodfeelup=0;
		resgoodfeeldown=0;
		resgetprop=0;
		resgetachievement=0;
		resmenu=0;
		resattributeadd=0;
		resattributedown=0;
		reschapterend=0;
		reslock=0;
		resunlock=0;
		resCombo=0;
		resProgress=0;
		// Each pool is released and then nulled. The null check makes a second clearSound call
		// skip the release.
		if(optionclicksound!=null)
		{
			optionclicksound.release();
			optionclicksound=null;
		}
		if(goodfeelupsound!=null)
		{
			goodfeelupsound.release();
			goodfeelupsound=null;
		}
		if(goodfeeldownsound!=null)
		{
			goodfeeldownsound.release();
			goodfeeldownsound=null;
		}
		if(getpropsound!=null)
		{
			getpropsound.release();
			getpropsound=null;
		}
		if(getachievementsound!=null)
		{
			getachievementsound.release();
			getachievementsound=null;
		}
		if(menusound!=null)
		{
			menusound.release();
			menusound=null;
		}
		if (menuheadsound!=null){
			menuheadsound.release();
			menuheadsound=null;
		}
		resmenuhead=0;
		if (ProgressSound!=null){
			ProgressSound.release();
			ProgressSound=null;
		}
		if(attributeaddsound!=null)
		{
			attributeaddsound.release();
			attributeaddsound=null;
		}
		if(attributedownsound!=null)
		{
			attributedownsound.release();
			attributedownsound=null;
		}
		if(chapterendsound!=null)
		{
			chapterendsound.release();
			chapterendsound=null;
		}
		if(loveSound!=null)
		{
			loveSound.release();
			loveSound=null;
		}
		if(lockSound!=null)
		{
			lockSound.release();
			lockSound=null;
		}
		if(unlockSound!=null)
		{
			unlockSound.release();
			unlockSound=null;
		}
		if(likeSound!=null)
		{
			likeSound.release();
			likeSound=null;
		}
		if(comboSound!=null)
		{
			comboSound.release();
			comboSound=null;
		}
		// System.gc only requests a collection; it is the release calls that free each pool's
		// native resources.
		System.gc();

		res_audio_task1=0;
		if (sound_audio_task1!=null){
			sound_audio_task1.release();
			sound_audio_task1=null;
		}
		System.gc();

		res_audio_like=0;
		if (sound_audio_like!=null){
			sound_audio_like.release();
			sound_audio_like=null;
		}
		System.gc();


	}

}
