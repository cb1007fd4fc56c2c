/*
 * Binds a list of game rows, each with a poster, an ending-count indicator, a lock state and a
 * start or unlock button, and plays a looping HLS preview in just the row at the chosen play
 * position. One shared TXVodPlayer is created in the constructor, and convert attaches it to
 * whichever row matches playposition. Lock rules decide the button look through setBtnView;
 * time-based locks run a CustomCountDown, and both its expiry and an already passed deadline post
 * an unlock event on EventBus. The host calls setPositon, videoPause, videoResume and videoDistory
 * to steer playback, and the last call also cancels every stored countdown.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.VideoGameLockBean;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.HomeTextView;
import com.selrelor.tv.view.ImageTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TwoMinutesAdapter extends BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity, TwoMinutesAdapter.CountDownHolder> {

    /**
     * Must be set before initVideo runs, because the player is built from it.
     */
    private Context context;
    /**
     * Game of the row whose preview was last started; getGamesEntity returns it.
     */
    private FindLikVideoModel.DataEntity.GamesEntity item;
    private toShowMore toShowMore;
    private videobtnOption videobtnOption;
    String tabCode;
    /**
     * Layout position of the row allowed to play, starting at 1; convert compares each holder's
     * position against it.
     */
    private int playposition = 1;
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mVodPlayer;
    /**
     * True once the user paused through toCheckVideoPlayOrPasue, so videoResume keeps the player
     * paused instead of resuming it.
     */
    private boolean videoPauseBoolean = false;
    /**
     * When false, the player's default event branch pauses playback; toCanPlayOrNot sets it.
     */
    private boolean isOrNotPlay = true;
    /**
     * Reassigned on every convert, so these and locktip point at the views of the most recently
     * bound row, which setBtnView, setLocktip and new CustomCountDown instances then use.
     */
    FrameLayout card_view, btn1;
    /**
     * Height forced onto the video view on API 23 and later.
     */
    int height;
    TextView locktip;
    boolean haveNaBottom;
    /**
     * Running countdowns keyed by the hash code of their row's lock-tip view, so cancelAllTimers
     * can stop them all.
     */
    private SparseArray<CountDownTimer> countDownMap;


    /**
     * The context is stored before initVideo because the player constructor reads it; the
     * countdown map exists before any row binds.
     */
    public TwoMinutesAdapter(int layoutResId, List data, Context context, int height, boolean haveNaBottom) {
        super(layoutResId, data);
        this.haveNaBottom = haveNaBottom;
        this.context = context;
        initVideo();
        this.height = height;
        countDownMap = new SparseArray<>();
    }


    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    /**
     * Picks the row that should play on its next bind and clears the user-pause flag, so a newly
     * chosen row is not held paused by an earlier tap.
     */
    public void setPositon(int playposition) {
        this.playposition = playposition;
        videoPauseBoolean = false;
    }

    public void settoShowMorelListener(toShowMore listener) {
        this.toShowMore = listener;
    }

    public void setvideobtnOptionlListener(videobtnOption listener) {
        this.videobtnOption = listener;
    }

    public FindLikVideoModel.DataEntity.GamesEntity getGamesEntity() {
        return item;
    }

    @Override
    protected void convert(TwoMinutesAdapter.CountDownHolder helper, FindLikVideoModel.DataEntity.GamesEntity item) {
        // A recycled holder may still run a countdown for its previous game; cancelling it stops
        // that timer from rewriting this row's views.
        if (helper.timer != null) {
            helper.timer.cancel();
        }
        item.getType();
        mTXCloudVideoView = (TXCloudVideoView) helper.getView(R.id.cloud_video_view);
        HomeTextView gtv = (HomeTextView) helper.getView(R.id.gtv);
        LottieAnimationView view1 = helper.getView(R.id.animation_view_loading);
        locktip= (TextView) helper.getView(R.id.locktip);
        btn1 = (FrameLayout) helper.getView(R.id.btn1);
        ImageTextView lockimgtext= (ImageTextView) helper.getView(R.id.lockimgtext);
        TextView locktextcontent= (TextView) helper.getView(R.id.locktextcontent);
        // Resets the button to the plain start look (type 1) so a lock look from a recycled row
        // does not carry over.
        setBtnView(lockimgtext,locktextcontent,gtv,1,"");
        if(item.getGameLock()!=null){
            if(item.getGameLock().getCode()!=null){
                if(!TextUtils.isEmpty(item.getGameLock().getCode())){
                    // Only status 0 or 1 with a non-empty lock code changes the button; any other
                    // status keeps the start look.
                    if(item.getGameLock().getStatus()==0||item.getGameLock().getStatus()==1){
                        Log.e("绾绾",item.getGameLock().toString());
                        // Status 0 is locked (type 4), and the code checks below may replace it;
                        // status 1 with code "coin" shows the price message (type 3), and any
                        // other code shows the ready-to-unlock look (type 2).
                        if(item.getGameLock().getStatus()==0){
                            setBtnView(lockimgtext,locktextcontent,gtv,4,"");
                        }else {
                            if(item.getGameLock().getCode().equals("coin")){
                                setBtnView(lockimgtext,locktextcontent,gtv,3,item.getGameLock().getValue()+"体力解锁");
                            }else {
                                setBtnView(lockimgtext,locktextcontent,gtv,2,"");
                            }

                        }

                        String gamelockcode=item.getGameLock().getCode();
                        if(item.getGameLock().getStatus()==0){
                            if(gamelockcode!=null&&!TextUtils.isEmpty(gamelockcode)&&gamelockcode.equals("level")){
                                // The stored level defaults to 0, so with nothing saved any lock
                                // value above 0 stays locked; for example value 5 with stored 7
                                // becomes type 2, with stored 3 it stays type 3.
                                int oldlevel = AppSharedPreferences.getInt("lvinfo",0);
                                if(oldlevel>=item.getGameLock().getValue()){
                                    setBtnView(lockimgtext,locktextcontent,gtv,2,"");
                                }else {
                                    setBtnView(lockimgtext,locktextcontent,gtv,3,"用户等级 Lv"+item.getGameLock().getValue()+" 解锁");
                                }
                            }else if(gamelockcode!=null&&!TextUtils.isEmpty(gamelockcode)&&gamelockcode.equals("clockin")){
                                setBtnView(lockimgtext,locktextcontent,gtv,3,"第"+item.getGameLock().getValue()+"天登录解锁");
                            }else if(gamelockcode!=null&&!TextUtils.isEmpty(gamelockcode)&&gamelockcode.equals("clocker")){
                                // The lock value is treated as a deadline in epoch milliseconds;
                                // for example value 1,000,060,000 at now 1,000,000,000 leaves
                                // 60,000 ms, a one-minute countdown.
                                long left=(item.getGameLock().getValue()-System.currentTimeMillis());
                                Log.e("截止时间","系统截止："+item.getGameLock().getValue()+" 当前时间："+System.currentTimeMillis()+"时间差："+left);
                                // Deadline already passed: no timer is kept, the row shows
                                // ready-to-unlock, and an unlock event with status 1 and this
                                // game's id is posted right away.
                                if(left<=0){
                                    helper.timer=null;
                                    setBtnView(lockimgtext,locktextcontent,gtv,2,"");
                                    if(item.getGameLock().getStatus()==0){
                                        BaseBusEvent event=new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_UPDATALOCK);
                                        VideoGameLockBean homedatabean=new VideoGameLockBean();
                                        homedatabean.setGameid(item.getId()+"");
                                        homedatabean.setStatus(1);
                                        event.setData(homedatabean);
                                        EventBus.getDefault().post (event);
                                    }
                                }else {
                                    String ss = DateFormatterTool.chargeSecondsToNowTime(left);
                                    setBtnView(lockimgtext,locktextcontent,gtv,3,ss+" 后解锁");
                                    // Ticks every second until the deadline, updating the same
                                    // lock-tip view; the holder keeps it so the next bind can
                                    // cancel it.
                                    helper.timer = new CustomCountDown(
                                            left,
                                            1000L,
                                            (TextView)helper.getView(R.id.locktip),
                                            item.getId()+"",lockimgtext,locktextcontent,gtv);
                                    helper.timer.start();
                                    // locktip was just set to this holder's view, so rebinding the
                                    // same view replaces its old entry in the map.
                                    countDownMap.put(locktip.hashCode(), helper.timer);
                                }
                            }else if(gamelockcode!=null&&!TextUtils.isEmpty(gamelockcode)&&gamelockcode.equals("coin")){
                                setBtnView(lockimgtext,locktextcontent,gtv,3,item.getGameLock().getValue()+"体力解锁");
                            }

                        }


                    }
                }
            }

        }


        item.getIsTrailer();
        ImageView videoImgseriesdetail = (ImageView) helper.getView(R.id.videoImgseriesdetail);
        card_view = (FrameLayout) helper.getView(R.id.card_view);
        // The forced video height is applied only from API 23 upward; older devices keep the
        // layout's own height.
        if (Build.VERSION.SDK_INT >= 23) {
            ViewGroup.LayoutParams lp = mTXCloudVideoView.getLayoutParams();
            lp.height = height;
            mTXCloudVideoView.setLayoutParams(lp);
        }


        int unlockCount= item.getUnlockCount();//当前用户游戏下可解锁
        int total=item.getEndTotal();//当前游戏结局数
        // With unlocks available the second value is the remainder, e.g. total 5 and unlockCount 2
        // give (5, 3); with none it is (5, 5).
        if(unlockCount>0){
            gtv.setIndicator(total, (total-unlockCount));
        }else {
            gtv.setIndicator(total, total);
        }

        helper.setText(R.id.videoTitleTxt, item.getTitle());
        helper.setText(R.id.des, item.getDescription());
        helper.setText(R.id.viewtext, item.getAchievementCount() + "人已通关");
        // Uses the material poster when present and otherwise falls back to the game cover; the
        // scene image below follows the same fallback.
        if(item.getMaterial()!=null&&item.getMaterial().getPoster()!=null){
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getMaterial().getPoster(), (ImageView) helper.getView(R.id.videoImg));
        }else {
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.videoImg));
        }
        if(item.getScene()!=null&&item.getScene().getMaterial()!=null&&item.getScene().getMaterial().getPoster()!=null){
            GlideUtils.setNetImage2(mContext, item.getScene().getMaterial().getPoster(), videoImgseriesdetail);
        }else {
            GlideUtils.setNetImage2(mContext, item.getCover(), videoImgseriesdetail);
        }


        // The poster is shown first and hidden only when the player reports its first frame, so
        // the row never shows a blank video view.
        helper.setVisible(R.id.videoImg, true);
        int positon = helper.getLayoutPosition();
        if (positon == playposition) {

            // The shared player starts only when the row has a non-empty HLS url; otherwise it is
            // stopped so a preview from another row does not keep running here.
            if(item!=null&&item.getMaterial()!=null&& item.getMaterial().getUrl()!=null&&!TextUtils.isEmpty(item.getMaterial().getUrl().getHls())){
                startAnima(helper.getView(R.id.animation_view_loading));
                helper.setVisible(R.id.animation_view_loading, true);
                String hls = item.getMaterial().getUrl().getHls();
                toPlayVideo(hls, helper.getView(R.id.videoImg), helper.getView(R.id.cloud_video_view), playposition, positon, item.getCover());
                // Replaces the player's single listener with one tied to this row's poster and
                // loading views.
                VideoListen(helper.getView(R.id.videoImg), playposition, positon, helper.getView(R.id.animation_view_loading));
                this.item =item;
            }else {
                // stopPlay(true) also clears the last frame, and the poster stays visible in its
                // place.
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true);
                helper.setVisible(R.id.videoImg, true);
                helper.setVisible(R.id.animation_view_loading, false);
            }




        }

        // Both callbacks must be registered before a tap, as they are called without a null check.
        helper.getView(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowMore.toshowMore(item);
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(context, v);


                videobtnOption.videobtnOption(item);


            }
        });
    }




    //播放控制
    public void toPlayVideo(String urlA, ImageView dfimg, TXCloudVideoView mTXCloudVideoView, int playposition, int postion, String imgurl) {
        // Stops the previous stream first so the player can be rebound to this row's view;
        // auto-play makes startPlay begin at once.
        try {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(urlA);

        } catch (NumberFormatException e) {

        }
    }

    /**
     * Handles player events for one row: the first frame hides the loading view and poster, or
     * stops playback if this row is no longer the play position; the end event seeks to 0 and
     * resumes, giving a loop; the loading event shows the spinner again.
     */
    private void VideoListen(ImageView dfimg, int playposition, int postion, LottieAnimationView animation_view_loading) {
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event) {
                    case 1:
                    case 2:
                        break;
                    case 2003: // 收到首帧
                        animation_view_loading.setVisibility(View.GONE);
                        if (postion == playposition) {
                            dfimg.setVisibility(View.INVISIBLE);
                        } else {
                            dfimg.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();
                            mVodPlayer.stopPlay(true);
                        }
                        break;
                    case 2004: // 开始播放
                        animation_view_loading.setVisibility(View.GONE);
                        break;
                    case 2005: // 播放进度
                        if (mVodPlayer != null) {
                            bundle.getInt("EVT_PLAY_DURATION");
                            bundle.getInt("EVT_PLAY_PROGRESS");
                        }
                        break;
                    case 2006: // 播放结束，循环播放
                        mVodPlayer.seek(0);
                        mVodPlayer.resume();
                        break;
                    case 2007: // 加载中
                        animation_view_loading.setVisibility(View.VISIBLE);
                        startAnima(animation_view_loading);
                        break;
                    default:
                        // Any unlisted event pauses the player while playback is disallowed
                        // through toCanPlayOrNot.
                        if (!isOrNotPlay) {
                            videoPause();
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }


    /**
     * Loads the loading animation from the app's assets and loops it until an event hides the
     * view.
     */
    private void startAnima(LottieAnimationView view) {
        view.setAnimation("json_player_loading.json");
        view.loop(true);
        view.playAnimation();
    }

    //退出显示此的时候 停止播放
    public void videoPause() {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }

    public void toCanPlayOrNot(boolean isOrNotPlayb) {
        isOrNotPlay = isOrNotPlayb;

    }

    //销毁视频
    public void videoDistory() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true); // true 代表清除最后一帧画面
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
        }
        cancelAllTimers();
    }


    /**
     * Resumes only if the user did not pause by tap; a user pause is kept, so returning to the
     * screen does not restart a video the user stopped.
     */
    public void videoResume() {
        if (videoPauseBoolean) {
            if (mVodPlayer != null) {
                mVodPlayer.pause();
            }
        } else {
            if (mVodPlayer != null && !mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
            }
        }

    }

    /**
     * Returns 0 when no player exists; otherwise whatever the player reports as the duration.
     */
    public float getVideoAllDuration() {
        float allDurationstr = 0;
        if (mVodPlayer != null) {
            allDurationstr = mVodPlayer.getDuration();
        }

        return allDurationstr;
    }

    public float getVideoCurrentDuration() {
        float currentDurationstr = 0;
        if (mVodPlayer != null) {
            currentDurationstr = mVodPlayer.getCurrentPlaybackTime();
        }

        return currentDurationstr;
    }

    /**
     * Toggles play and pause, records the user pause for videoResume, and shows the given overlay
     * view while paused and hides it while playing; the view may be null.
     */
    public void toCheckVideoPlayOrPasue(View v) {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            videoPauseBoolean = true;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            mVodPlayer.resume();
            videoPauseBoolean = false;
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }

        }
    }

    //初始化视频
    public void initVideo() {
        // Uses a default play config with sound on; called once from the constructor, so every row
        // shares this player.
        mVodPlayer = new TXVodPlayer(context);
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        mVodPlayer.setConfig(mConfig);
        mVodPlayer.setMute(false);//是否开启静音
    }

    /**
     * Keeps the countdown with its view holder so convert can cancel it when the holder is
     * rebound.
     */
    public class CountDownHolder extends BaseViewHolder {
        private CountDownTimer timer;

        public CountDownHolder(View view) {
            super(view);
        }


    }

    /**
     * Plays the scale animation on the tapped view with a linear interpolator before the button
     * callback runs.
     */
    public void jumpAnim(Context context, View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }




    /**
     * Countdown for a "clocker" lock; its views come from the row that created it, and onFinish
     * gives that row the ready-to-unlock look and posts the same unlock event as an already
     * expired deadline.
     */
    private class CustomCountDown extends CountDownTimer {
        private TextView time;
        private String gameid;
        private  ImageTextView lockimgtext;
        private   TextView locktextcontent;
        HomeTextView gtv;
        /**
         * Captured when the timer is built, so it keeps the button of its own row even after btn1
         * moves to another row.
         */
        private final FrameLayout btn = btn1;

        public CustomCountDown(long millisInFuture, long countDownInterval, TextView time,
                               String gameid,ImageTextView lockimgtext, TextView locktextcontent, HomeTextView gtv) {
            super(millisInFuture, countDownInterval);
            this.time = time;
            this.gameid = gameid;
            this.lockimgtext=lockimgtext;
            this.locktextcontent= locktextcontent;
            this.gtv=gtv;

        }

        @Override
        public void onTick(long left) {
            // left is the remaining milliseconds, formatted the same way as the first label set in
            // convert.
            String ss = DateFormatterTool.chargeSecondsToNowTime(left);
            time.setText(ss+" 后解锁");
           }

        @Override
        public void onFinish() {
            time.setText("倒计时结束");
            btn.setBackgroundResource(R.drawable.button_bg_secondly);
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setText("解锁");
            locktextcontent.setVisibility(View.VISIBLE);
            time.setText("已达条件，点击按钮马上解锁");
            time.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);
            BaseBusEvent event=new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_UPDATALOCK);
            VideoGameLockBean homedatabean=new VideoGameLockBean();
            homedatabean.setGameid(gameid);
            homedatabean.setStatus(1);
            event.setData(homedatabean);
            EventBus.getDefault().post (event);

        }
    }
    /**
     * 取消所有的倒计时
     */
    public void cancelAllTimers() {
        // Guards against calls before the constructor has built the map.
        if (countDownMap == null) return;
        Log.e("TAG", "size :  " + countDownMap.size());
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Writes into the lock tip of the last bound row only, with the formatted time after an "00:"
     * prefix; it does nothing until a row has been bound.
     */
    public void setLocktip(long time){
        Log.e("setLocktip",""+time);
        if(locktip!=null){
            String timestr = DateFormatterTool.getDateToString6(time);
            locktip.setText("00:"+timestr);

        }
    }
    /**
     * Sets the button look by type: 2 is ready to unlock with a hint text, 3 is locked with msg
     * shown in the lock tip, 4 is locked and leaves the tip text as it was, and any other value (1
     * in convert) is the plain start button with the indicator visible.
     */
    private void setBtnView(ImageTextView lockimgtext,TextView locktextcontent,HomeTextView gtv,int type,String msg){
        if(type==2){
            btn1.setBackgroundResource(R.drawable.button_bg_secondly);
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setText("解锁");
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);
            locktextcontent.setVisibility(View.VISIBLE);
            locktip.setText("已达条件，点击按钮马上解锁");
            locktextcontent.setTextColor(Color.parseColor("#FFFFFF"));
        }else if(type==3){
            btn1.setBackgroundResource(R.drawable.button_bg_normal);
            lockimgtext.setVisibility(View.VISIBLE);
            locktextcontent.setVisibility(View.INVISIBLE);
            locktip.setText(msg);
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);
        }else if(type==4){
            btn1.setBackgroundResource(R.drawable.button_bg_normal);
            lockimgtext.setVisibility(View.VISIBLE);
            locktextcontent.setVisibility(View.INVISIBLE);
        }else {
            btn1.setBackgroundResource(R.drawable.button_bg_primary);
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setVisibility(View.VISIBLE);
            locktip.setVisibility(View.INVISIBLE);
            locktextcontent.setText("开始");
            locktextcontent.setTextColor(Color.parseColor("#FFFFFF"));
            gtv.setVisibility(View.VISIBLE);
        }
    }







    /**
     * Callback for the row's "more" view, given the row's game.
     */
    public interface toShowMore {
        public void toshowMore(FindLikVideoModel.DataEntity.GamesEntity item);
    }

    /**
     * Callback for the main button, called after its animation starts, given the row's game.
     */
    public interface videobtnOption {
        void videobtnOption(FindLikVideoModel.DataEntity.GamesEntity item);
    }
}
