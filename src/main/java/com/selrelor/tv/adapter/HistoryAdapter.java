/*
 * Binds Game entries to rows showing an endings-progress indicator, title, description, clear
 * count, two poster images and a start button. A muted HLS preview plays in the row whose layout
 * position equals playposition. One player, created only on API 23 and above, is shared by every
 * row. setPosition rebinds all rows, and binding the target row moves the player onto that row's
 * video view and replaces the listener that hides the loading animation and poster. Several view
 * fields are reassigned on each bind, and setBtnView reads two of them, so it depends on those
 * assignments happening first in convert.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selrelor.tv.bean.Game;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.HomeTextView;
import com.selrelor.tv.view.ImageTextView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<Game, BaseViewHolder> {

    /**
     * Shared by every row; it stays null below API 23.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Layout position of the row that should play; starting at 0 makes the first row play when it
     * is bound.
     */
    private int playposition=0;
    private Context context;
    /**
     * Reassigned on every bind, so videoDistory destroys the most recently bound row's video view.
     */
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * These three views are reassigned per bind and hold the last bound row's views; setBtnView
     * reads locktip and btn1.
     */
    TextView locktip;
    FrameLayout btn1;
    FrameLayout card_view;
    int height;
    /**
     * Game whose preview was most recently started.
     */
    Game item;
    public HistoryAdapter(int layoutResId, List<Game> data, Context context,int height) {
        super(layoutResId, data);
            this.context = context;
            if(Build.VERSION.SDK_INT >= 23) {
                mVodPlayer = new TXVodPlayer(context);
                TXVodPlayConfig mConfig = new TXVodPlayConfig();
                mVodPlayer.setConfig(mConfig);
                mVodPlayer.setMute(true);
            }
            this.height=height;
    }

    /**
     * Stores the target row and rebinds all rows so convert can start playback there.
     */
    public void setPosition(int playposition){
        this.playposition=playposition;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(final BaseViewHolder helper, final Game item) {
        mTXCloudVideoView = helper.getView(R.id.cloud_video_view);
        HomeTextView gtv = (HomeTextView) helper.getView(R.id.gtv);
        LottieAnimationView view = (LottieAnimationView) helper.getView(R.id.animation_view_loading);
        locktip=(TextView)helper.getView(R.id.locktip);
        btn1=(FrameLayout)helper.getView(R.id.btn1);
        ImageTextView lockimgtext=(ImageTextView)helper.getView(R.id.lockimgtext);
        TextView locktextcontent=(TextView)helper.getView(R.id.locktextcontent);
        // Must run after locktip and btn1 are assigned above, because setBtnView styles them
        // through the fields.
        setBtnView(lockimgtext,locktextcontent,gtv,1,"");
        ImageView videoImgseriesdetail=(ImageView)helper.getView(R.id.videoImgseriesdetail);
        card_view=(FrameLayout)helper.getView(R.id.card_view);
        // Every row's video view is given the height passed to the constructor.
        if (Build.VERSION.SDK_INT >= 23) {
            ViewGroup.LayoutParams lp =  mTXCloudVideoView.getLayoutParams();
            lp.height = height;
            mTXCloudVideoView.setLayoutParams(lp);

        }
        int unlockCount = item.unlockCount;
        // The second argument counts unlocked endings, e.g. endTotal 5 and unlockCount 2 give (5,
        // 3); zero or negative counts show all 5 as unlocked.
        if(unlockCount > 0){
            gtv.setIndicator(item.endTotal, item.endTotal - unlockCount);
        }else{
            gtv.setIndicator(item.endTotal, item.endTotal);
        }
        helper.setText(R.id.videoTitleTxt, item.title);
        helper.setText(R.id.des, item.description);
        helper.setText(R.id.viewtext,item.getAchievementCount()+"人已通关");
        // Both poster images prefer the material poster and fall back to the cover.
        if(item.material!=null&&item.material.poster!=null){
            GlideUtils.setNetHomeNoRoundImage(mContext, item.material.poster, (ImageView) helper.getView(R.id.videoImg));
        }else{
            GlideUtils.setNetHomeNoRoundImage(mContext, item.cover, (ImageView) helper.getView(R.id.videoImg));
        }

        if(item.material!=null&&item.material.poster!=null){
            GlideUtils.setNetImage2(mContext, item.material.poster, (ImageView)videoImgseriesdetail);
        }else{
            GlideUtils.setNetImage2(mContext, item.cover, (ImageView) videoImgseriesdetail);
        }
        // Reset each bind because the first-frame event hides this image on the row that plays.
        helper.setVisible(R.id.videoImg, true);
        final int positon = helper.getLayoutPosition();
        // 播放器只在 API 23 及以上创建
        if (Build.VERSION.SDK_INT >= 23) {
            if (positon == playposition) {
                // Playback needs a non-empty HLS URL; otherwise the else branch stops the player.
                if (item != null&&item.material!=null&& item.material.url!=null&&!TextUtils.isEmpty(item.material.url.hls)) {
                    startAnima((LottieAnimationView) helper.getView(R.id.animation_view_loading));
                    helper.setVisible(R.id.animation_view_loading, true);
                    String hls = item.material.url.hls;
                    toPlayVideo(hls, (ImageView) helper.getView(R.id.videoImg), (TXCloudVideoView) helper.getView(R.id.cloud_video_view), playposition, positon, item.cover);
                    VideoListen((ImageView) helper.getView(R.id.videoImg), playposition, positon, (LottieAnimationView) helper.getView(R.id.animation_view_loading));
                    // Remembered only when playback actually starts, not for every bound row.
                    this.item = item;
                } else {
                    // A target row with nothing to play still stops the shared player, so no
                    // earlier preview keeps running.
                    mVodPlayer.pause();
                    mVodPlayer.stopPlay(true); //true代表清除最后一帧画面
                    helper.setVisible(R.id.videoImg, true);
                    helper.setVisible(R.id.animation_view_loading, false);

                }
            }
        }
        // These clicks are reported through the base adapter's item-child click listener.
        helper.addOnClickListener(R.id.rl_item_history_list_more);
        helper.addOnClickListener(R.id.btn1);
    }

    /**
     * Plays the zhuanfa_scale animation on the given view at a constant rate, using the linear
     * interpolator.
     */
    public void jumpAnim(Context context, View img){
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }

    }


    /**
     * Stops current playback, clearing its last frame, then binds the player to the given view.
     * Autoplay starts the stream once it loads.
     */
    public void toPlayVideo(final String urlA, final ImageView dfimg, TXCloudVideoView mTXCloudVideoView, final int playposition, final int postion, final String imgurl) {

        try {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(urlA);
        }catch(NumberFormatException e){
        }

    }

    /**
     * setVodListener replaces any earlier listener, so player events only change the views of the
     * row bound last.
     */
    private void VideoListen(final ImageView dfimg, final int playposition, final int postion, final LottieAnimationView animation_view_loading) {
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                switch (i) {

                    case 2003: // 首帧画面
                        animation_view_loading.setVisibility(View.GONE);
                        // On the target row the poster is hidden so the video shows; otherwise it
                        // is restored and playback stops.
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
                    case 2006: // 播放结束，从头循环
                        mVodPlayer.seek(0);
                        mVodPlayer.resume();
                        break;
                    case 2007: // 加载中

                        animation_view_loading.setVisibility(View.VISIBLE);
                        startAnima(animation_view_loading);

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }

    // 开始播放加载动画
    private void startAnima(LottieAnimationView view) {
        // Looks up the loading animation in assets by file name and loops it until an event hides
        // the view.
        view.setAnimation("json_loading_feed.json");
        view.loop(true);
        view.playAnimation();
    }



    /**
     * Pauses only while playing; the null check covers devices below API 23.
     */
    public void videoPause(){
        if (mVodPlayer != null&&mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }
    /**
     * Stops the player, playing or paused, then destroys whichever video view was bound last.
     */
    public void videoDistory(){
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            // Clearing the listener stops later player events from touching views that are about
            // to be destroyed.
            mVodPlayer.setVodListener(null);
        }
        if(mTXCloudVideoView!=null){
            mTXCloudVideoView.onDestroy();
        }
    }

    /**
     * Resumes only when not already playing; it does nothing when no player exists.
     */
    public void videoResume(){
        if (mVodPlayer != null&&!mVodPlayer.isPlaying()) {
            mVodPlayer.resume();
        }
    }


    /**
     * Resets the row to the plain start state on every bind: primary background, white "开始" label,
     * lock icon gone, lock tip invisible and indicator shown.
     */
    private void setBtnView(ImageTextView lockimgtext, TextView locktextcontent,HomeTextView gtv,int type,String msg) {
        btn1.setBackgroundResource(R.drawable.button_bg_primary);
        lockimgtext.setVisibility(View.GONE);
        locktextcontent.setVisibility(View.VISIBLE);
        locktip.setVisibility(View.INVISIBLE);
        locktextcontent.setText("开始");
        locktextcontent.setTextColor(Color.parseColor("#FFFFFF"));
        gtv.setVisibility(View.VISIBLE);
    }



}
