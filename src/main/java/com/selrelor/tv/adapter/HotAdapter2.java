/*
 * Binds game cards in a list where the row at the chosen position autoplays a muted preview
 * through one shared Tencent VOD player, while each card's button and tip show the game's lock
 * state. convert rebuilds a row in a set order: it cancels the recycled holder's timer, stores the
 * row's views in shared fields, resets the button, applies the lock rule, loads images and, for
 * the play row only, moves the player onto that row's video view. setBtnView is called only from
 * convert and writes through the shared btn1 and locktip fields, so it acts on the row being
 * bound. Countdown locks start a per-row CountDownTimer that, on expiry, marks the row unlockable
 * and posts an EventBus unlock event. The host calls videoPause, videoResume and videoDistory to
 * follow its own lifecycle.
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
import com.selrelor.tv.bean.Game;
import com.selrelor.tv.bean.VideoGameLockBean;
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

public class HotAdapter2 extends BaseQuickAdapter<Game, HotAdapter2.CountDownHolder> {
    private Context context;
    /**
     * Running lock timers keyed by the hash code of the row's tip view; put replaces the entry
     * when the same view is rebound, and cancelAllTimers walks the map on teardown.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * btn1 and locktip hold views of the row bound most recently; setBtnView and new
     * CustomCountDown instances read them, so convert assigns them before either is used.
     */
    FrameLayout card_view;
    FrameLayout btn1;
    TextView locktip;
    /**
     * Layout position of the row that autoplays; it starts at 1 and changes through setPosition.
     */
    private int playposition = 1;
    String tabCode = "hotadapter";
    /**
     * Receives card button taps; it must be registered through setvideobtnOptionlListener before
     * the first tap, because onClick calls it without a check.
     */
    private videobtnOption videobtnOption;
    /**
     * Game of the row last handed to the player.
     */
    Game item;
    /**
     * One player serves the whole adapter; mTXCloudVideoView holds the video view of the row bound
     * last, and videoDistory destroys that view.
     */
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView mTXCloudVideoView;

    /**
     * The player is created only on API 23 and above; below that mVodPlayer stays null, and the
     * playback path through toPlayVideo dereferences it without a check.
     */
    public HotAdapter2(int layoutResId, List<Game> data, Context context,int height) {
        super(layoutResId, data);
        if (Build.VERSION.SDK_INT >= 23) {
            mVodPlayer = new TXVodPlayer(context);
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            mVodPlayer.setConfig(mConfig);
            mVodPlayer.setMute(true);

        }
        this.height=height;
        this.context = context;
        countDownMap=new SparseArray<>();
    }

    /**
     * Redrawing every row lets the new play row attach the player in convert, while the old row
     * falls into the non-play path.
     */
    public void setPosition(int playposition) {
        this.playposition = playposition;
        notifyDataSetChanged();
    }
    /**
     * Height given to each row's video view, applied only on API 23 and above.
     */
    int height;
    @Override
    protected void convert(final CountDownHolder helper, final Game item) {
        // A recycled holder may still run a countdown for its previous game; cancelling it stops
        // that timer from writing into this row's tip.
        if (helper.timer != null) {
            helper.timer.cancel();
        }
        helper.setVisible(R.id.rl_item_history_list_more,false);
        mTXCloudVideoView=helper.getView(R.id.cloud_video_view);
        HomeTextView gtv=helper.getView(R.id.gtv);
        LottieAnimationView view1 = helper.getView(R.id.animation_view_loading);
        locktip=helper.getView(R.id.locktip);
        btn1=helper.getView(R.id.btn1);
        ImageTextView lockimgtext=helper.getView(R.id.lockimgtext);
        TextView locktextcontent=helper.getView(R.id.locktextcontent);
        // Start state (type 1) is the default; the lock rules below overwrite it, so a game
        // without a qualifying lock keeps the start button.
        setBtnView( lockimgtext,locktextcontent,gtv,1,"");
        // Only a lock with a non-empty code and status 0 or 1 changes the button. Status 1 shows
        // the ready-to-unlock state, except coin locks, which show their cost. Status 0 first
        // shows the plain locked state, and the block below refines it.
        if (item.getGameLock() != null&& item.getGameLock().getCode()!=null &&!TextUtils.isEmpty(item.getGameLock().getCode()) && (item.getGameLock().getStatus()==0 || item.getGameLock().getStatus()==1)){
            Log.e("阿林", item.getGameLock().toString());
            if (item.getGameLock().getStatus()==0){
                setBtnView( lockimgtext,locktextcontent,gtv,4,"");
            }else {
                if(item.getGameLock().getCode().equals("coin")){
                    //体力
                    setBtnView( lockimgtext,locktextcontent,gtv,3,item.getGameLock().getValue()+"体力解锁");
                }else {
                    //解锁
                    setBtnView( lockimgtext,locktextcontent,gtv,2,"");
                }
            }
            //用户等级 Lv3 解锁
            //第2天登录解锁
            //距离解锁时间 30:25:12 后解锁
            String gamelockcode=item.getGameLock().getCode();
            // For status 0 the code picks the prompt: level compares the stored lvinfo level with
            // the lock value, clockin shows the login day, clocker counts down to a deadline and
            // coin shows the cost; any other code keeps the plain locked state.
            if (item.getGameLock().getStatus()==0) {

                if (gamelockcode != null && !TextUtils.isEmpty(gamelockcode) && gamelockcode.equals("level")) {
                    // Stored level 5 against a lock value of 3 gives the ready state; against 6 it
                    // shows the level prompt.
                    int oldlevel= (int) AppSharedPreferences.getInt("lvinfo",0);
                    if (oldlevel>=item.getGameLock().getValue()) {
                        //解锁
                        setBtnView( lockimgtext,locktextcontent,gtv,2,"");
                    } else {
                        //用户等级
                        setBtnView( lockimgtext,locktextcontent,gtv,3,"用户等级 Lv"+item.getGameLock().getValue()+" 解锁");
                    }
                } else if (gamelockcode != null && !TextUtils.isEmpty(gamelockcode) && gamelockcode.equals("clockin")) {
                    //第7天登录解锁
                    setBtnView( lockimgtext,locktextcontent,gtv,3,"第"+item.getGameLock().getValue()+"天登录解锁");
                } else if (gamelockcode != null && !TextUtils.isEmpty(gamelockcode) && gamelockcode.equals("clocker")) {
                    // The lock value is read as an epoch-millisecond deadline: a value 90000 ms
                    // after now gives left = 90000, a 90-second countdown that ticks each second.
                    long left = item.getGameLock().getValue()-System.currentTimeMillis();
                    Log.e("截止时间","系统截止："+item.getGameLock().getValue()+" 当前时间："+System.currentTimeMillis()+"时间差："+left);
                    // A deadline that has already passed skips the timer, shows the ready state
                    // and posts the same status-1 unlock event that CustomCountDown.onFinish
                    // posts, with the game id as a string.
                    if (left<=0) {
                        helper.timer=null;
                        //解锁
                        setBtnView( lockimgtext,locktextcontent,gtv,2,"");
                        //更新解锁状态
                        if(item.getGameLock().getStatus()==0){
                            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_UPDATALOCK);
                            VideoGameLockBean homedatabean = new VideoGameLockBean();
                            homedatabean.setGameid(item.id + "");
                            homedatabean.setStatus(1);
                            event.setData(homedatabean);
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        // Formats the remaining milliseconds; onTick repeats this same call on
                        // every tick.
                        String ss = DateFormatterTool.chargeSecondsToNowTime(left);
                        setBtnView( lockimgtext,locktextcontent,gtv,3,ss + " 后解锁");
                        //启动线程倒计时
                        helper.timer = new CustomCountDown(left, 1000,
                                helper.getView(R.id.locktip),
                                item.id + "",
                                lockimgtext,
                                locktextcontent,
                                gtv
                        );


                        // Stored on the holder so the next bind of this holder cancels it, and in
                        // countDownMap so videoDistory can cancel it.
                        helper.timer.start();
                        countDownMap.put(locktip.hashCode(), helper.timer);
                    }
                } else if (gamelockcode != null && !TextUtils.isEmpty(gamelockcode) && gamelockcode.equals("coin")) {
                    //体力解锁
                    setBtnView( lockimgtext,locktextcontent,gtv,3,item.getGameLock().getValue()+"体力解锁");
                }
            }

        }

        ImageView videoImgseriesdetail = helper.getView(R.id.videoImgseriesdetail);

        card_view = helper.getView(R.id.card_view);
        // Height is applied only on API 23 (M) and above, the same versions on which the
        // constructor creates the player.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams lp = mTXCloudVideoView.getLayoutParams();
            lp.height = height;
            mTXCloudVideoView.setLayoutParams(lp);
        }
        int unlockCount=item.unlockCount;
        // Indicator takes the total and the remaining count: endTotal 10 with unlockCount 3 gives
        // (10, 7); an unlockCount of zero or less gives (10, 10).
        if (unlockCount>0){
            gtv.setIndicator(item.endTotal,item.endTotal-unlockCount);
        }else {
            gtv.setIndicator(item.endTotal,item.endTotal);
        }

        helper.setText(R.id.videoTitleTxt, item.title);
        helper.setText(R.id.des, item.description);
        helper.setText(R.id.viewtext, item.getAchievementCount() + "人已通关");
        // The material poster, when present, wins over the cover for both the card image and the
        // detail image.
        if (item.material!=null && item.material.poster!=null){
            GlideUtils.setNetHomeNoRoundImage(mContext, item.material.poster, helper.getView(R.id.videoImg));
        }else{
            GlideUtils.setNetHomeNoRoundImage(mContext, item.cover, helper.getView(R.id.videoImg));
        }
        if (item.material!=null && item.material.poster!=null){
            GlideUtils.setNetImage2(mContext, item.material.poster, videoImgseriesdetail);
        }else{
            GlideUtils.setNetImage2(mContext, item.cover, videoImgseriesdetail);
        }
        helper.setVisible(R.id.videoImg,true);
        int positon = helper.getLayoutPosition();
        // Only the row at playposition touches the player; other rows keep their cover image.
        if (positon == playposition) {//轮播第一页的时候需要自动播放视频

            // Playback needs a non-empty HLS URL; the loading animation runs until the listener
            // reports that frames have arrived.
            if (item != null && item.material != null &&  item.material.url != null && !TextUtils.isEmpty(item.material.url.hls)) {
                startAnima(helper.getView(R.id.animation_view_loading));
                helper.setVisible(R.id.animation_view_loading, true);

                String hls = item.material.url.hls;
                // toPlayVideo moves the shared player to this row's view; VideoListen then
                // replaces the player's listener with one bound to this row's cover and loading
                // views.
                toPlayVideo(hls, helper.getView(R.id.videoImg), helper.getView(R.id.cloud_video_view), playposition, positon, item.cover);
                VideoListen(helper.getView(R.id.videoImg), playposition, positon,helper.getView(R.id.animation_view_loading));
                this.item=item;

            }else {

                // With no URL, the shared player is halted so the previous row's preview stops,
                // and the cover stays visible.
                if (mVodPlayer != null) {
                    mVodPlayer.pause();
                    mVodPlayer.stopPlay(true);
                }

                helper.setVisible(R.id.videoImg,true);
                helper.setVisible(R.id.animation_view_loading, false);
            }
        }

        // A tap animates the button and passes the game bound to this row to the registered
        // callback.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(context, v);
                videobtnOption.videobtnOption(item);
            }
        });

    }
    public interface videobtnOption{
        void videobtnOption(Game item);
    }
    public void setvideobtnOptionlListener(videobtnOption listener){
        this.videobtnOption = listener;
    }

    /**
     * Carries the countdown of the game the holder last showed, so convert can cancel it on reuse.
     */
    public class CountDownHolder extends BaseViewHolder {
        private CountDownTimer timer;


        public CountDownHolder(View view) {
            super(view);
        }

    }
    /**
     * Plays the zhuanfa_scale animation once on the view, with linear timing.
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
     * 自定义CountDownTimer
     */
    private class CustomCountDown extends CountDownTimer {
        /**
         * Views captured from one row at creation, so ticks and finish keep writing to that row
         * after the shared fields move on; time is the row's tip view.
         */
        private TextView time;
        private String gameid;
        private ImageTextView lockimgtext;
        private TextView locktextcontent;
        HomeTextView gtv;
        private final FrameLayout btn = btn1;

        public CustomCountDown(long millisInFuture, long countDownInterval, TextView time,
                               String gameid,
                               ImageTextView lockimgtext,
                               TextView locktextcontent,
                               HomeTextView gtv

        ) {
            super(millisInFuture, countDownInterval);
            this.time = time;
            this.gameid = gameid;
            this.lockimgtext=lockimgtext;
            this.locktextcontent=locktextcontent;
            this.gtv=gtv;

        }

        @Override
        public void onTick(long left) {
            // Called about once per second with the milliseconds left, in the same format convert
            // set at bind time.
            String ss = DateFormatterTool.chargeSecondsToNowTime(left);
            time.setText(ss + " 后解锁");
        }

        /**
         * The button and tip here are the ones of the row this timer was created for.
         */
        @Override
        public void onFinish() {
            time.setText("倒计时结束");
            //解锁

            btn.setBackgroundResource(R.drawable.button_bg_secondly);

            // Repeats setBtnView type 2 on the captured views instead of the shared fields.
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setText("解锁");
            locktextcontent.setVisibility(View.VISIBLE);
            time.setText("已达条件，点击按钮马上解锁");
            time.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);

            //更新解锁状态
            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_UPDATALOCK);
            // The same status-1 unlock event as the already-expired path in convert, carrying the
            // game id string.
            VideoGameLockBean homedatabean = new VideoGameLockBean();
            homedatabean.setGameid(gameid);
            homedatabean.setStatus(1);
            event.setData(homedatabean);
            EventBus.getDefault().post(event);
        }
    }

    //region 播放视频
    public void toPlayVideo(String urlA, ImageView dfimg, TXCloudVideoView mTXCloudVideoView, int playposition, int postion, String imgurl) {
        // Stops the previous preview before attaching the player to the new view; with autoplay
        // on, startPlay begins playing as soon as the stream is ready.
        try {

            mVodPlayer.stopPlay(true); // true表示清理掉最后一帧画面
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(urlA);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region 视频监听
    private void VideoListen(ImageView dfimg, int playposition, int postion, LottieAnimationView animation_view_loading) {
        // Each call replaces the earlier listener, so only the row bound last reacts to events;
        // postion and playposition are the values captured at bind time.
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event) {
                    case 2003:
                        //首帧画面
                        animation_view_loading.setVisibility(View.GONE);
                        if (postion == playposition) {
                            dfimg.setVisibility(View.INVISIBLE);
                        } else {
                            dfimg.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();
                            mVodPlayer.stopPlay(true);
                        }
                        break;
                    case 2004:
                        //开始播放
                        animation_view_loading.setVisibility(View.GONE);
                        break;
                    case 2006:
                        //播放结束，从头循环
                        mVodPlayer.seek(0);
                        mVodPlayer.resume();
                        break;
                    case 2007:
                        //加载中
                        animation_view_loading.setVisibility(View.VISIBLE);
                        startAnima(animation_view_loading);
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
    }
    //endregion


    private void startAnima(LottieAnimationView view) {
        // Loads the looping loading animation from the json_player_loading.json asset and starts
        // it.
        view.setAnimation("json_player_loading.json");
        view.loop(true);
        view.playAnimation();
    }

    /**
     * Pauses only a running preview; videoResume resumes only when nothing is playing.
     */
    public void videoPause() {
        if (mVodPlayer !=null && mVodPlayer.isPlaying()){
            mVodPlayer.pause();
        }
    }
    /**
     * Teardown: stops the player if it is playing, destroys the video view of the row bound last
     * and cancels every stored countdown.
     */
    public void videoDistory() {
        if (mVodPlayer !=null && mVodPlayer.isPlaying()){
            mVodPlayer.stopPlay(true);
        }
        if(mTXCloudVideoView!=null){
            mTXCloudVideoView.onDestroy();
        }
        cancelAllTimers();
    }
    public void cancelAllTimers() {
        if (countDownMap != null) {
            Log.e("TAG", "size :  " + countDownMap.size());
            // Walks the SparseArray by index through keyAt; cancelled timers stay in the map.
            int length = countDownMap.size();
            for (int i = 0; i < length; i++) {
                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }
    public void videoResume() {
        if (mVodPlayer !=null && !mVodPlayer.isPlaying()){
            mVodPlayer.resume();
        }
    }

    /**
     * type picks the state: 2 is ready to unlock, 3 is locked with msg in the tip, 4 is locked
     * without touching the tip, and any other value is the start state. msg is read only for type
     * 3, and the method writes through the btn1 and locktip fields.
     */
    private void setBtnView(ImageTextView lockimgtext, TextView locktextcontent, HomeTextView gtv, int type ,String msg) {

        if (type==2) {
            //解锁
            btn1.setBackgroundResource(R.drawable.button_bg_secondly);

            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setText("解锁");
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);
            locktextcontent.setVisibility(View.VISIBLE);
            locktip.setText("已达条件，点击按钮马上解锁");
            locktextcontent.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (type==3) {
            //未达条件，显示解锁提示
            btn1.setBackgroundResource(R.drawable.button_bg_normal);

            lockimgtext.setVisibility(View.VISIBLE);
            locktextcontent.setVisibility(View.INVISIBLE);

            locktip.setText(msg);
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);

        }else if (type==4) {
            //锁定
            btn1.setBackgroundResource(R.drawable.button_bg_normal);

            lockimgtext.setVisibility(View.VISIBLE);
            locktextcontent.setVisibility(View.INVISIBLE);
        }else{
            btn1.setBackgroundResource(R.drawable.button_bg_primary);
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setVisibility(View.VISIBLE);
            locktip.setVisibility(View.INVISIBLE);
            locktextcontent.setText("开始");
            locktextcontent.setTextColor(Color.parseColor("#FFFFFF"));
            gtv.setVisibility(View.VISIBLE);
        }

    }

}
