/*
 * Binds game entries to cards in a list where one card at a time plays its HLS preview through a
 * single Tencent VOD player created in the constructor. The host picks the playing row with
 * setPositon. convert then points the player at that row's video view, installs an event listener
 * that manages the loading animation and loops at the end, and remembers the bound item for
 * getGamesEntity. Lock state drives the look of the action button through setBtnView. The
 * remaining public methods let the host pause, resume, toggle, query and tear down the shared
 * player.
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

public class HomeChildAdapter extends BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity, HomeChildAdapter.CountDownHolder> {

    /**
     * Overwritten on every bind, so locktip and btn1 always point at the most recently bound row;
     * setLocktip, setBtnView and CustomCountDown.onFinish write through them.
     */
    TextView locktip;
    FrameLayout btn1;

    private Context context;
    /**
     * One player shared by every row; only the row at playposition is attached to it at a time.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Holds the view of the last row bound, which videoDistory releases.
     */
    private TXCloudVideoView  mTXCloudVideoView;
    /**
     * Adapter layout position of the row that plays; starts at 1.
     */
    private int  playposition = 1;
    /**
     * Set after the user pauses through toCheckVideoPlayOrPasue, so that videoResume keeps the
     * player paused; setPositon clears it.
     */
    private boolean videoPauseBoolean = false;
    /**
     * When false, player events without a specific case pause playback.
     */
    private boolean isOrNotPlay = true;
    private toShowMore toShowMore;
    private videobtnOption videobtnOption;

    String tabCode;

    /**
     * Item whose preview was last started, returned by getGamesEntity.
     */
    private FindLikVideoModel.DataEntity.GamesEntity item;
    /**
     * Timers keyed by int and cancelled together by cancelAllTimers.
     */
    private SparseArray<CountDownTimer> countDownMap;

    FrameLayout card_view;
    /**
     * context must be assigned before initVideo runs, because the player is built from it; height
     * is the pixel height given to each video view.
     */
    public HomeChildAdapter(int layoutResId, List data, Context context, int height,boolean haveNaBottom) {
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
     * Choosing a new row also clears the user-pause flag, so videoResume resumes normally
     * afterwards.
     */
    public void setPositon(int playposition) {
        this.playposition = playposition;
        videoPauseBoolean = false;
    }

    public void settoShowMorelListener(toShowMore toShowMorelListener) {
        this.toShowMore = toShowMorelListener;
    }
    public void setvideobtnOptionlListener(videobtnOption videobtnOptionlListener) {
        this.videobtnOption = videobtnOptionlListener;
    }

    public FindLikVideoModel.DataEntity.GamesEntity getGamesEntity() {
        return item;
    }

    boolean haveNaBottom;
    @Override
    protected void convert(CountDownHolder helper, FindLikVideoModel.DataEntity.GamesEntity item) {
        // A recycled holder can still carry a timer from the row it showed before; cancelling it
        // stops that timer from writing into this row.
        if (helper.timer != null) {
            helper.timer.cancel();
        }
        ImageView emptimg = helper.getView(R.id.emptimg);
        // Only the row at position 0 shows emptimg.
        if (helper.getPosition()==0) {
            emptimg.setVisibility(View.VISIBLE);
        } else {
            emptimg.setVisibility(View.GONE);
        }

        String type = item.getType();
        mTXCloudVideoView = helper.getView(R.id.cloud_video_view);
        HomeTextView gtv = helper.getView(R.id.gtv);
        LottieAnimationView view1 = helper.getView(R.id.animation_view_loading);

        locktip = (TextView) helper.getView(R.id.locktip);
        btn1 = (FrameLayout) helper.getView(R.id.btn1);
        ImageTextView lockimgtext = helper.getView(R.id.lockimgtext);
        TextView locktextcontent = helper.getView(R.id.locktextcontent);

        //未解锁  关卡是没解锁

        if (item.getIsUnlock() == 0) {
            // 04 and 01 are octal literals equal to 4 and 1: 4 gives the locked look, and 1 falls
            // through to the default start look in setBtnView.
            setBtnView(lockimgtext, locktextcontent, gtv, 04, "");
        } else {
            setBtnView(lockimgtext, locktextcontent, gtv, 01, "");
        }


        String isTrailer = item.getIsTrailer();
        ImageView videoImgseriesdetail = (ImageView) helper.getView(R.id.videoImgseriesdetail);

        card_view = helper.getView(R.id.card_view);


        // The height override applies only on API 23 and above; older devices keep the height from
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams lp = mTXCloudVideoView.getLayoutParams();
            lp.height = height;
            mTXCloudVideoView.setLayoutParams(lp);
        }



        int unlockCount = item.getUnlockCount();

        // Example: endTotal 5 with unlockCount 2 passes (5, 3); an unlockCount of 0 or less passes
        // (5, 5).
        if (unlockCount > 0) {
            gtv.setIndicator(item.getEndTotal(), item.getEndTotal() - Integer.valueOf(unlockCount));
        } else {
            gtv.setIndicator(item.getEndTotal(), item.getEndTotal());
        }

        helper.setText(R.id.videoTitleTxt, item.getTitle());
        helper.setText(R.id.des, item.getDescription());
        helper.setText(R.id.viewtext, item.getAchievementCount() + "人已通关");

        // Uses the material poster when present and falls back to the cover; the scene image below
        // follows the same fallback.
        if (item.getMaterial() != null && item.getMaterial().getPoster() != null) {
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getMaterial().getPoster(), (ImageView) helper.getView(R.id.videoImg));
        } else {
            GlideUtils.setNetHomeNoRoundImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.videoImg));
        }

        if (item.getScene() != null && item.getScene().getMaterial() != null && item.getScene().getMaterial().getPoster() != null) {
            GlideUtils.setNetImage2(mContext, item.getScene().getMaterial().getPoster(), videoImgseriesdetail);
        } else {
            GlideUtils.setNetImage2(mContext, item.getCover(), videoImgseriesdetail);
        }

        helper.setVisible(R.id.videoImg, true);

        // The layout position is compared with playposition to decide whether this row takes the
        // shared player.
        int positon = helper.getLayoutPosition();
        if (positon == playposition) {
            // Playback starts only with a non-empty HLS URL; otherwise the shared player is
            // stopped and the poster stays visible with the loading animation hidden.
            if (item != null
                    && item.getMaterial() != null
                    && (item.getMaterial().getUrl() != null)
                    && !TextUtils.isEmpty(item.getMaterial().getUrl().getHls())) {
                startAnima(helper.getView(R.id.animation_view_loading));
                helper.setVisible(R.id.animation_view_loading, true);

                String hls = item.getMaterial().getUrl().getHls();
                toPlayVideo(hls, helper.getView(R.id.videoImg), helper.getView(R.id.cloud_video_view), playposition, positon, item.getCover());
                VideoListen(helper.getView(R.id.videoImg), playposition, positon, helper.getView(R.id.animation_view_loading));
                // Recorded only when playback starts, so getGamesEntity returns the item that is
                // currently playing.
                this.item = item;

            } else {
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true);
                helper.setVisible(R.id.videoImg, true);
                helper.setVisible(R.id.animation_view_loading, false);
            }
        }

        // toShowMore must be set before the first click, because the handler calls it directly.
        helper.getView(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowMore.toshowMore(item);
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(context,v);
                // The position is read when the click happens, not when the row was bound.
                videobtnOption.videobtnOption(item,helper.getPosition());
            }
        });

    }
    /**
     * Stops any previous stream first, then moves the shared player to this row's view and starts
     * urlA with autoplay on.
     */
    public void toPlayVideo(String urlA, ImageView dfimg, TXCloudVideoView mTXCloudVideoView, int playposition, int postion, String imgurl) {
        try {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(urlA);
        } catch (NumberFormatException e) {

        }
    }

    /**
     * Replaces the player's single listener; playposition and postion keep the values they had
     * when the listener was installed, not later values of the field.
     */
    private void VideoListen(ImageView dfimg, int playposition, int postion, LottieAnimationView animation_view_loading) {
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {

                // The stored count is read on every player event, and while it is below 5 each
                // event pauses the player.
                int NEWGUIDEINDEX = AppSharedPreferences.getInt("NEWGUIDEINDEX", 0);
                Log.e("NEWGUIDEINDEX",""+NEWGUIDEINDEX);

                if (NEWGUIDEINDEX < 5) {
                    Log.e("NEWGUIDEINDEX",""+NEWGUIDEINDEX);
                    mVodPlayer.pause();
                }

                // The labelled cases below drive the loading animation, poster visibility and
                // looping.
                switch (i) {
                    case 1:
                    case 2:
                        break;
                    //视频开始播放
                    case 2004:
                        animation_view_loading.setVisibility(View.GONE);
                        break;

                    //播放进度
                    case 2005:
                        if (mVodPlayer != null) {
                            int playableDuration = bundle.getInt("EVT_PLAY_DURATION"); // 获取视频总长度
                            int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                        }
                        break;
                    //缓冲中
                    case 2007:
                        animation_view_loading.setVisibility(View.VISIBLE);
                        startAnima(animation_view_loading);
                        break;
                    //首帧画面
                    case 2003:
                        animation_view_loading.setVisibility(View.GONE);
                        // On the first frame the poster is hidden only when the captured positions
                        // match; otherwise the poster is restored and the player stopped.
                        if (postion == playposition) {
                            dfimg.setVisibility(View.INVISIBLE);

                        } else {
                            dfimg.setVisibility(View.VISIBLE);
                            mVodPlayer.pause();
                            mVodPlayer.stopPlay(true);
                        }

                        break;
                    //视频播放结束，从头重播
                    case 2006:
                        // Seeking to 0 and resuming when playback ends makes the preview loop.
                        mVodPlayer.seek(0);
                        mVodPlayer.resume();
                        break;
                    default:
                        // Events without a case pause playback once toCanPlayOrNot(false) has been
                        // called.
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
     * Loads the bundled loading animation and loops it until the view is hidden.
     */
    private void startAnima(LottieAnimationView view) {
        view.setAnimation("json_player_loading.json");
        view.loop(true);
        view.playAnimation();
    }

    /**
     * Pauses only while something is playing, so calling it when idle has no effect.
     */
    public void videoPause() {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }

    public void toCanPlayOrNot(boolean isOrNotPlayb) {
        this.isOrNotPlay = isOrNotPlayb;
    }

    /**
     * Stops the stream, detaches the listener, destroys the last bound video view and then cancels
     * all timers.
     */
    public void videoDistory() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setVodListener(null);
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
        }
        cancelAllTimers();
    }

    /**
     * Respects a user pause by pausing again; otherwise resumes only when the player is not
     * already playing.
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
     * Returns 0 when there is no player, otherwise the duration the player reports.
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
     * Toggles playback and records whether the user paused; v is made visible while paused and
     * invisible while playing.
     */
    public void toCheckVideoPlayOrPasue(View v) {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            videoPauseBoolean = true;
            if(v!=null){
                v.setVisibility(View.VISIBLE);
            }
        } else {
            mVodPlayer.resume();
            videoPauseBoolean = false;
            if(v!=null){
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder type that carries the row's countdown timer, so convert can cancel the timer when the
     * holder is bound again.
     */
    public class CountDownHolder extends BaseViewHolder {
        private CountDownTimer timer;

        public CountDownHolder(View view) {
            super(view);
        }
    }

    int height;

    /**
     * Creates the shared player with the default config and sound on; the constructor calls it
     * once context is set.
     */
    public void initVideo() {
        mVodPlayer = new TXVodPlayer(context);
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        mVodPlayer.setConfig(mConfig);
        mVodPlayer.setMute(false);
    }

    /**
     * Plays the scale animation on the clicked view with a linear interpolator.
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
     * Walks the sparse array by index and cancels each non-null timer; the entries stay in the
     * map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Shows the formatted time, prefixed with "00:", on the last bound row's lock tip, and does
     * nothing before any row has been bound.
     */
    public void setLocktip(long time) {

        Log.e("setLocktip",""+time);

        if(locktip!=null){
            String timestr = DateFormatterTool.getDateToString6(time);
            locktip.setText("00:"+timestr);
        }

    }


    /**
     * Sets the action button for one lock state: 2 is ready to unlock, 3 is locked with msg in the
     * tip, 4 is locked with only the lock icon, and any other value is the start state with the
     * progress indicator shown. It writes through the btn1 and locktip fields, so convert assigns
     * them before calling it.
     */
    private void setBtnView(ImageTextView lockimgtext,
                            TextView locktextcontent,
                            HomeTextView gtv,
                            int type,
                            String msg) {
        if (type == 02) {
            btn1.setBackgroundResource(R.drawable.button_bg_secondly);
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setText("解锁");
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);
            locktextcontent.setVisibility(View.VISIBLE);
            locktip.setText("已达条件，点击按钮马上解锁");

            locktextcontent.setTextColor(Color.parseColor("#FFFFFF"));

        } else if (type == 03) {
            btn1.setBackgroundResource(R.drawable.button_bg_normal);
            lockimgtext.setVisibility(View.VISIBLE);
            locktextcontent.setVisibility(View.INVISIBLE);
            locktip.setText(msg);
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);
        } else if (type == 04) {
            btn1.setBackgroundResource(R.drawable.button_bg_normal);
            lockimgtext.setVisibility(View.VISIBLE);
            locktextcontent.setVisibility(View.INVISIBLE);
        } else {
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
     * Callback for the action button, receiving the item and its position at click time.
     */
    public interface videobtnOption {

        void videobtnOption(FindLikVideoModel.DataEntity.GamesEntity gamesEntity, int positon);

    }

    /**
     * Callback for the more view, receiving the bound item.
     */
    public interface toShowMore {

        void toshowMore(FindLikVideoModel.DataEntity.GamesEntity gamesEntity);

    }

    /**
     * Countdown that shows the remaining time on a row's tip and, when it finishes, switches the
     * button to the unlock state and posts an unlock event.
     */
    private class CustomCountDown extends CountDownTimer {
        private TextView time;
        private String gameid;
        private ImageTextView lockimgtext;
        HomeTextView gtv;
        private TextView locktextcontent;

        public CustomCountDown(long millisInFuture, long countDownInterval, TextView time, String gameid,
                               ImageTextView lockimgtext, TextView locktextcontent, HomeTextView gtv) {
            super(millisInFuture, countDownInterval);
            this.time = time;
            this.gameid = gameid;
            this.lockimgtext = lockimgtext;
            this.locktextcontent = locktextcontent;
            this.gtv = gtv;

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining milliseconds and appends the unlock suffix.
            String ss = DateFormatterTool.chargeSecondsToNowTime(millisUntilFinished);
            time.setText(ss + " 后解锁");
        }

        @Override
        public void onFinish() {
            time.setText("倒计时结束");

            // The button and tip come from the adapter fields, which belong to the most recently
            // bound row, while the other views are the ones passed to the constructor.
            btn1.setBackgroundResource(R.drawable.button_bg_secondly);
            lockimgtext.setVisibility(View.GONE);
            locktextcontent.setText("解锁");
            locktextcontent.setVisibility(View.VISIBLE);
            locktip.setText("已达条件，点击按钮马上解锁");
            locktip.setVisibility(View.VISIBLE);
            gtv.setVisibility(View.INVISIBLE);


            // Posts a lock-update event on the default EventBus, carrying gameid with status 1.
            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_UPDATALOCK);
            VideoGameLockBean homedatabean = new VideoGameLockBean();
            homedatabean.setGameid(gameid);
            homedatabean.setStatus(1);
            event.setData(homedatabean);
            EventBus.getDefault().post(event);
        }
    }
}
