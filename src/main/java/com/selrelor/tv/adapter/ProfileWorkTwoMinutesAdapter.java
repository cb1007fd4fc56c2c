/*
 * Binds a feed of work cards, each with a poster, a like or subscribe row, an ending-unlock badge
 * and a crew marquee, and autoplays a muted HLS preview in exactly one row. One TXVodPlayer is
 * shared by every row. It is created only on API 23 and above, and convert moves it into the video
 * view of the row whose layout position equals playposition. A listener set for that row hides the
 * poster when the first frame arrives and loops the clip at its end. The host drives the player
 * through videoPause, videoResume and videoDistory, and gets subscribe-button clicks through the
 * toSeriesDetail callback.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.ProfileWorkListModel;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.paomadeng.ComplexViewProfileWork;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class ProfileWorkTwoMinutesAdapter extends BaseQuickAdapter<ProfileWorkListModel.DataEntity, BaseViewHolder> {
    /**
     * Layout position of the row that should play; it starts at 1, the first row below the top row
     * that shows the placeholder.
     */
    private int playposition = 1;
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Receives subscribe-button clicks; convert calls it without a null check, so it must be set
     * before any row can be clicked.
     */
    private toSeriesDetail toseriesdetail;
    /**
     * Pixel height given to both the poster and the video view of every row, so the video covers
     * the poster exactly.
     */
    int height;
    public interface toSeriesDetail{
        public void toseriesdetail(TextView textView,TextView subtext, ProfileWorkListModel.DataEntity userentity, int postion);
    }
    /**
     * On API levels below 23 mVodPlayer stays null, and every playback path checks the SDK level
     * or null before using it.
     */
    public ProfileWorkTwoMinutesAdapter(int layoutResId, List data,Context context,int height) {
        super(layoutResId, data);
        if (Build.VERSION.SDK_INT>=23){
            mVodPlayer = new TXVodPlayer(context);
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            mVodPlayer.setConfig(mConfig);
            mVodPlayer.setMute(true);
        }
        this.height=height;
    }
    /**
     * Only changes which row convert will play the next time it binds; rows already on screen keep
     * their state until they are rebound.
     */
    public void setPositon(int position){
        playposition=position;
    }
    public void settoSeriesDetailListener(toSeriesDetail listener){
        this.toseriesdetail=listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProfileWorkListModel.DataEntity item) {

        // The layout position decides both whether the top placeholder shows and whether this row
        // is the one that plays.
        final int positon = helper.getLayoutPosition();
        View placeholderView=helper.getView(R.id.placeholderView);
        TextView subviewli=helper.getView(R.id.subviewli);
        TextView subtext=helper.getView(R.id.subtext);
        if(positon==0){
            placeholderView.setVisibility(View.VISIBLE);
        }else{
            placeholderView.setVisibility(View.GONE);
        }
        String type=item.getType();
        // Ad rows ("adv") hide the like count and its icon; any other or null type shows them.
        if(null!=type&& !TextUtils.isEmpty(type)&&type.equals("adv")){
            helper.setVisible(R.id.zan, false);
            helper.setVisible(R.id.zaniv, false);
        }else{
            helper.setVisible(R.id.zan, true);
            helper.setVisible(R.id.zaniv, true);
        }
        helper.setText(R.id.videoTitleTxt, item.getTitle());
        helper.setText(R.id.zan, "" + item.getLikeNum());

        /**
         * isSub isTrailer
         */
        final String isTrailer=item.getIsTrailer();
        // Trailer rows ("on") swap the like row for a subscription row: isSub 0 labels the button
        // as not yet subscribed, anything else as subscribed, and the subscriber count from
        // getSubNum is shown beneath it.
        if(!TextUtils.isEmpty(isTrailer)&&isTrailer.equals("on")){
            int issub = item.getIsSub();
            if (issub == 0) {
                subviewli.setText("立即订阅");
            } else {
                subviewli.setText("已订阅");
            }
            helper.setVisible(R.id.subli, true);
            helper.setVisible(R.id.subviewli, true);
            helper.setText(R.id.subtext, "已有 " + item.getSubNum() + " 人订阅 ");
            helper.setVisible(R.id.zanli, false);
        }else{
            helper.setVisible(R.id.subli, false);
            helper.setVisible(R.id.subviewli,  false);
            helper.setVisible(R.id.zanli, true);
        }

        /**
         * 0代表全部解锁 尚未取消最后付费剧集显示 -1代表 尚未付费
         */
        int unlockcount=item.getUnlockCount();
        // A positive count shows how many endings are still locked; 0 shows all unlocked; -1
        // clears endtext's text and background.
        if(unlockcount>0){
            helper.setText(R.id.endtext, item.getUnlockCount() + " 结局未解锁");
            ( helper.getView(R.id.endtext)).setBackgroundResource(R.drawable.bg_unlock);
        }else if(unlockcount!=-1){
            helper.setText(R.id.endtext, "全结局解锁");
            ( helper.getView(R.id.endtext)).setBackgroundResource(R.drawable.bg_no_unlock);
        }else{
            helper.setText(R.id.endtext, "");
            ( helper.getView(R.id.endtext)).setBackgroundResource(0);
        }

        // Each bind overwrites mTXCloudVideoView, so it ends up holding the video view of the last
        // row bound, not necessarily the playing row.
        if (Build.VERSION.SDK_INT>=23){
            mTXCloudVideoView = helper.getView(R.id.cloud_video_view);
            ViewGroup.LayoutParams lp=mTXCloudVideoView.getLayoutParams();
            lp.height=height;
            mTXCloudVideoView.setLayoutParams(lp);
        }
        ViewGroup.LayoutParams lp=helper.getView(R.id.videoImg).getLayoutParams();

        lp.height=height;
        helper.getView(R.id.videoImg).setLayoutParams(lp);

        // The material poster is preferred, and the item cover is used when there is no material
        // or no poster.
        if(item.getMaterial()!=null&&item.getMaterial().getPoster()!=null){
            GlideUtils.setNetHomeRoundImage(mContext, item.getMaterial().getPoster(), (ImageView) helper.getView(R.id.videoImg));
        }else {
            GlideUtils.setNetHomeRoundImage(mContext, item.getCover(), ( ImageView) helper.getView(R.id.videoImg));
        }
        // The poster is made visible again on every bind because recycled views may come from a
        // row whose poster was hidden once its video started.
        helper.setVisible(R.id.videoImg,true);
        if (Build.VERSION.SDK_INT>=23){
            // Only the row at playposition plays, and only if its material has a non-empty HLS
            // URL.
            if (positon==playposition ){
                Log.e("getLayoutPosition","19");
                if (null!=item&&null!=item.getMaterial()&&null!=item.getMaterial().getUrl()&&!TextUtils.isEmpty(item.getMaterial().getUrl().getHls())){
                    Log.e("getLayoutPosition","29");
                    startAnima( helper.getView(R.id.animation_view_loading));
                    helper.setVisible(R.id.animation_view_loading,true);
                    String url=item.getMaterial().getUrl().getHls();
                    // The player is started before the listener is set, and setVodListener
                    // replaces any listener set for an earlier row.
                    toPlayVideo(url,( ImageView) helper.getView(R.id.videoImg),(TXCloudVideoView) helper.getView(R.id.cloud_video_view),playposition,positon,item.getCover());
                    VideoListen(( ImageView) helper.getView(R.id.videoImg),playposition,positon,helper.getView(R.id.animation_view_loading));
                }else{
                    // The row has no playable URL, so the shared player is stopped and its last
                    // frame cleared, leaving the poster visible and the spinner hidden.
                    mVodPlayer.pause();
                    mVodPlayer.stopPlay(true);
                    helper.setVisible(R.id.videoImg,true);
                    helper.setVisible(R.id.animation_view_loading,false);
                }
            }
        }
        // Ad rows get a single synthetic crew entry with empty text fields and funcCode 90, shown
        // without flipping.
        if(null!=type&& !TextUtils.isEmpty(type)&&type.equals("adv")){
            List<ProfileWorkListModel.DataEntity.CrewEntity> crewbean=new ArrayList<>();
            ProfileWorkListModel.DataEntity.CrewEntity crewEntity=new ProfileWorkListModel.DataEntity.CrewEntity();
            crewEntity.setAvatar("");
            crewEntity.setFuncCode(90);
            crewEntity.setNickname("");
            crewEntity.setRoleName("");
            crewEntity.setUserId("");
            crewbean.add(crewEntity);
            helper.setVisible(R.id.marqueeli, false);
            helper.setVisible(R.id.marqueeView4, true);
            initNoPlayMarqueeView4(crewbean, (MarqueeView)helper. getView(R.id.marqueeView4));

        }else {
            // One crew member is shown static and two or more flip; with a null or empty crew the
            // marquee views keep whatever state the recycled row had.
            if (item.getCrew() != null && item.getCrew().size() > 0) {
                if (item.getCrew().size() == 1) {
                    helper.setVisible(R.id.marqueeli, false);
                    helper.setVisible(R.id.marqueeView4, true);
                    initNoPlayMarqueeView4(item.getCrew(), (MarqueeView)helper. getView(R.id.marqueeView4));
                } else {
                    helper.setVisible(R.id.marqueeli, false);
                    helper.setVisible(R.id.marqueeView4, true);
                    initMarqueeView4(item.getCrew(), (MarqueeView)helper. getView(R.id.marqueeView4));
                }
            }
        }
        // The listener is set again on every bind so that it captures this row's item and
        // position; the two text views are passed so the callback can update the label and the
        // count in place.
        helper.getView(R.id.subviewli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toseriesdetail.toseriesdetail(subviewli,subtext,item,positon);
            }
        });
    }
    /**
     * Stops any current clip and clears its last frame, then attaches the player to the given view
     * and starts the URL with autoplay on, so only one row renders at a time.
     */
    public void toPlayVideo(String urlA,ImageView dfimg, TXCloudVideoView mTXCloudVideoView, int playposition, int postion, String imgurl) {
        try {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            mVodPlayer.setAutoPlay(true);

            mVodPlayer.startPlay(urlA);
        } catch (NumberFormatException e) {
        }
    }
    /**
     * Event 2003 hides the spinner and poster, 2006 loops by seeking to 0 and resuming, 2007 shows
     * and restarts the spinner, and 2004 hides it again.
     */
    private void VideoListen( ImageView dfimg,int playposition, int postion,  LottieAnimationView animation_view_loading) {
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
               switch (event){
                   // first video frame received
                   case 2003:
                       animation_view_loading.setVisibility(View.GONE);
                       if(postion==playposition){
                           dfimg.setVisibility(View.INVISIBLE);
                       }else{
                           dfimg.setVisibility(View.VISIBLE);
                           mVodPlayer.pause();
                           mVodPlayer.stopPlay(true);
                       }
                       break;
                   // playback ended: loop from the start
                   case 2006:
                       mVodPlayer.seek(0);
                       mVodPlayer.resume();
                       break;
                   // loading
                   case 2007:
                       animation_view_loading.setVisibility(View.VISIBLE);
                       startAnima(animation_view_loading);
                       break;
                   // playback began
                   case 2004:
                       animation_view_loading.setVisibility(View.GONE);
                       break;
               }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        } );


    }
    /**
     * Sets the crew as marquee data and flips through it, with a 150 ms animation every 5000 ms.
     */
    private void initMarqueeView4(List<ProfileWorkListModel.DataEntity.CrewEntity> crewbean, MarqueeView<LinearLayout, ProfileWorkListModel.DataEntity.CrewEntity> marqueeView4) {
        if (null!=crewbean&&crewbean.size()>0){
            MarqueeFactory<LinearLayout, ProfileWorkListModel.DataEntity.CrewEntity> marqueeFactory = new ComplexViewProfileWork(mContext);
            marqueeFactory.setData(crewbean);
            marqueeView4.setMarqueeFactory(marqueeFactory);
            marqueeView4.setAnimDuration(150);
            marqueeView4.setFlipInterval(5000);
            marqueeView4.startFlipping();
        }
    }
    /**
     * Sets the data and stops flipping, so a recycled marquee that was flipping shows one static
     * entry.
     */
    private void initNoPlayMarqueeView4(List<ProfileWorkListModel.DataEntity.CrewEntity> crewbean,  MarqueeView<LinearLayout, ProfileWorkListModel.DataEntity.CrewEntity> marqueeView4) {
        if (null!=crewbean&&crewbean.size()>0){
            MarqueeFactory<LinearLayout, ProfileWorkListModel.DataEntity.CrewEntity> marqueeFactory = new ComplexViewProfileWork(mContext);
            marqueeFactory.setData(crewbean);
            marqueeView4.setMarqueeFactory(marqueeFactory);
            marqueeView4.stopFlipping();
        }
    }
    /**
     * Loads the loading animation asset and loops it until the view is hidden.
     */
    private void startAnima(  LottieAnimationView view) {
        view.setAnimation("json_loading_feed.json");
        view.loop(true);
        view.playAnimation();//播放动画
    }


    /**
     * 视频暂停
     */
    public void videoPause() {
        // Pauses only while playing, and does nothing on API levels where no player was created.
        if (mVodPlayer != null) {
            if (mVodPlayer.isPlaying()) {
                mVodPlayer.pause();
            }
        }
    }
    /**
     * 视频退出
     */
    public void videoDistory() {
        // Stops the shared player and destroys only the last-bound video view held in
        // mTXCloudVideoView.
        Log.e("onDestroy","onDestroy");
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true); // true 代表清除最后一帧画面
            Log.e("onDestroy","stopPlay");
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            Log.e("onDestroy","mTXCloudVideoViewonDestroy");
        }
    }
    /**
     * 视频播放
     */
    public void videoResume() {
        // Resumes only when the player is not already playing.
        if (mVodPlayer != null) {
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
            }
        }
    }
}
