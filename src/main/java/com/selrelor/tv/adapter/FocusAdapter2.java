/*
 * Binds each follow-feed entry to a list row showing poster, title, like count, author, unlock tag
 * and either a more button or a follow icon, and plays a muted HLS preview in the row whose layout
 * position equals playposition. One player is shared by all rows and is created only on API 23 and
 * above. convert touches the player only under that same SDK check, while the pause, resume and
 * destroy methods check it for null instead. setPosition stores the target row and rebinds every
 * row. Binding the target row stops the player, moves it onto that row's video view and replaces
 * the event listener, which then hides the loading animation and the poster when frames arrive.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.discoveryFollowModel;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class FocusAdapter2 extends BaseQuickAdapter<discoveryFollowModel.DataEntityX.DataEntity, BaseViewHolder> {

    /**
     * Single player shared by every row; it stays null below API 23.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Layout position of the row that should play; starting at 0 makes the first row play as soon
     * as it is bound.
     */
    private int playposition=0;
    /**
     * Set through setRecomment and read in convert to pick between the more button and the follow
     * icon.
     */
    private int isRecommend;
    /**
     * The field shares the interface's name, so FollowOption.FollowOption(...) in the click
     * handler calls the method on this field; setFollowOptionListener must run before any follow
     * icon is tapped.
     */
    private FollowOption FollowOption;
    /**
     * Overwritten on every convert call, so it holds the video view of the row bound most
     * recently, which need not be the playing one.
     */
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Video view last handed to toPlayVideo, kept apart from mTXCloudVideoView so videoDistory can
     * still destroy it after other rows are bound.
     */
    private TXCloudVideoView mPlayingVideoView;
    /**
     * Height applied to every row's video view on API 23 and above.
     */
    int height;
    public FocusAdapter2(int layoutResId, List<discoveryFollowModel.DataEntityX.DataEntity> data, Context context,int height) {
        super(layoutResId, data);
        if(Build.VERSION.SDK_INT >= 23) {
            mVodPlayer = new TXVodPlayer(context);
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            mVodPlayer.setConfig(mConfig);
            mVodPlayer.setMute(true);
        }
        this.height=height;
    }


    public void setRecomment(int isRecommend){
        this.isRecommend=isRecommend;
    }

    /**
     * Rebinding all rows lets convert start playback on the new row; other rows only hide their
     * loading animation.
     */
    public void setPosition(int playposition){
        this.playposition=playposition;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, final discoveryFollowModel.DataEntityX.DataEntity item) {
        // Compared with playposition below, so both must count positions the same way; it is final
        // so the click handler can capture it.
        final int positon = helper.getLayoutPosition();
        View placeholderView = helper.getView(R.id.placeholderView);
        // Only the first row shows the placeholder spacer.
        if(positon == 0){
            placeholderView.setVisibility(View.VISIBLE);
        }else{
            placeholderView.setVisibility(View.GONE);
        }
        mTXCloudVideoView = helper.getView(R.id.cloud_video_view);
        RelativeLayout view = (RelativeLayout) helper.getView(R.id.rl_avatar);
        ImageView headimg = (ImageView) helper.getView(R.id.headimg);
        TextView nickname = (TextView) helper.getView(R.id.nickname);
        TextView destext = (TextView) helper.getView(R.id.destext);
        RelativeLayout rl_item_history_list_more = (RelativeLayout) helper.getView(R.id.rl_item_history_list_more);
        final ImageView followimg = (ImageView) helper.getView(R.id.followimg);
        // Re-set on every bind so a recycled row's listener reports the current item and position.
        followimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowOption.FollowOption(item, followimg, positon);
            }
        });
        if (item.getGame().getDescription() != null&&!TextUtils.isEmpty(item.getGame().getDescription())) {
            destext.setVisibility(View.VISIBLE);
            destext.setText(""+item.getGame().getDescription());
        }else {
            destext.setVisibility(View.GONE);
        }

        // Without crew data the nickname falls back to a fixed name.
        if (item != null&&item.getCrew()!=null) {
            nickname.setText(""+item.getCrew().getNickname());
            GlideUtils.setNetCircleImage(mContext, item.getCrew().getAvatar(), headimg);
        }else {
            nickname.setText("小闪");
        }
        if (Build.VERSION.SDK_INT >= 23) {
            ViewGroup.LayoutParams lp =  mTXCloudVideoView.getLayoutParams();
            lp.height = height;
            mTXCloudVideoView.setLayoutParams(lp);
        }
        helper.getView(R.id.fl_container).setVisibility(View.VISIBLE);
        helper.getView(R.id.bv_item_history_list_bottom).setVisibility(View.GONE);
        helper.setText(R.id.videoTitleTxt, "" + item.getGame().getTitle());
        // Like count goes through CommonUtils.convertCountNumber before display.
        helper.setText(R.id.zan,CommonUtils.convertCountNumber(item.getGame().getLikeNum()));
        // The material poster is preferred; the cover is used when the material or its poster is
        // missing.
        if(item.getGame()!=null&&item.getGame().getMaterial()!=null&&item.getGame().getMaterial().getPoster()!=null){
            GlideUtils.setNetHomeRoundImage(mContext, item.getGame().getMaterial().getPoster(), (ImageView) helper.getView(R.id.videoImg));
        }else{
            GlideUtils.setNetHomeRoundImage(mContext, item.getGame().getCover(), (ImageView) helper.getView(R.id.videoImg));
        }
        // Reset on every bind because the first-frame event makes the poster invisible, and a
        // recycled row would otherwise keep that state.
        helper.setVisible(R.id.videoImg, true);
        if (Build.VERSION.SDK_INT >= 23) {
            if (positon == playposition) {
                // Playback needs a non-empty HLS URL; any missing link in game, material or url
                // takes the else branch.
                if (item.getGame()!=null&& item.getGame().getMaterial()!=null&&item.getGame().getMaterial().getUrl()!=null&&!TextUtils.isEmpty(item.getGame().getMaterial().getUrl().getHls())) {
                    // The loading animation starts before playback and is hidden again by the
                    // listener's events.
                    startAnima((LottieAnimationView) helper.getView(R.id.animation_view_loading));
                    helper.setVisible(R.id.animation_view_loading, true);
                    String urlA = item.getGame().getMaterial().getUrl().getHls();
                    toPlayVideo(urlA, (ImageView) helper.getView(R.id.videoImg), (TXCloudVideoView) helper.getView(R.id.cloud_video_view), playposition, positon, item.getGame().getCover());
                    // Attached after playback starts. setVodListener replaces any earlier
                    // listener, so events only reach this row's views.
                    VideoListen((ImageView) helper.getView(R.id.videoImg), playposition, positon, (LottieAnimationView) helper.getView(R.id.animation_view_loading));
                } else {
                    // A target row with no playable URL still stops the shared player, so an
                    // earlier row's preview does not keep running behind it.
                    mVodPlayer.pause();
                    mVodPlayer.stopPlay(true); //true代表清除最后一帧画面
                    helper.setVisible(R.id.videoImg, true);
                    helper.setVisible(R.id.animation_view_loading, false);

                }
            } else {
                // Rows other than the target leave the player alone and only hide their loading
                // animation.
                helper.setVisible(R.id.animation_view_loading, false);
            }
        }
        // These child clicks are reported through the base adapter's item-child click listener.
        helper.addOnClickListener(R.id.rl_item_history_list_more);
        helper.addOnClickListener(R.id.rl_avatar);
        helper.addOnClickListener(R.id.fl_container);
        // A positive count shows e.g. "3 结局未解锁" on the recommend background, zero shows "全结局解锁" on
        // the achievement background, and a negative count hides the tag.
        if(item.getGame().getUnlockCount()>0){
            helper.setText(R.id.tv_item_history_list_status,item.getGame().getUnlockCount()+" 结局未解锁");
            helper.setBackgroundRes(R.id.tv_item_history_list_status,R.drawable.shape_corners_tag_recommend_2);
            helper.getView(R.id.tv_item_history_list_status).setVisibility(View.VISIBLE);
        }else  if(item.getGame().getUnlockCount()==0){
            helper.setText(R.id.tv_item_history_list_status,"全结局解锁");
            helper.setBackgroundRes(R.id.tv_item_history_list_status,R.drawable.shape_corners_tag_achievement_2);
            helper.getView(R.id.tv_item_history_list_status).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_item_history_list_status).setVisibility(View.GONE);
        }
        // isRecommend 0 shows the more button; any other value shows the follow icon, as not
        // followed for a row without crew.
        if(isRecommend==0){
            rl_item_history_list_more.setVisibility(View.VISIBLE);
            followimg.setVisibility(View.GONE);
        }else{
            rl_item_history_list_more.setVisibility(View.GONE);
            followimg.setVisibility(View.VISIBLE);
            int isFollow=item.getCrew()!=null?item.getCrew().getIsFollow():0;
            if (isFollow == 0) {//0未关注，其他为已关注
                followimg.setImageResource(R.mipmap.button_follow_small_0);
            } else {
                followimg.setImageResource(R.mipmap.button_follow_small_11);
            }
        }
    }

    /**
     * Stops any current playback, clearing its last frame, before binding the player to the new
     * view. Autoplay then starts the stream as soon as it loads.
     */
    public void toPlayVideo(String urlA, final ImageView dfimg, TXCloudVideoView mTXCloudVideoView, final int playposition, int postion,String imgurl) {

        try {
            mVodPlayer.stopPlay(true);
            mVodPlayer.setPlayerView(mTXCloudVideoView);
            // Recorded so videoDistory can destroy the view that actually played.
            mPlayingVideoView = mTXCloudVideoView;
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.startPlay(urlA);

        }catch(NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Installs the listener that turns player events into loading-animation and poster visibility
     * changes for the views passed in.
     */
    private void VideoListen(final ImageView dfimg, final int playposition, final int postion, final LottieAnimationView animation_view_loading) {
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                switch (i) {

                    case 2003: // 首帧画面
                        animation_view_loading.setVisibility(View.GONE);
                        // On the target row the poster is hidden so the video shows through;
                        // otherwise the poster is restored and playback is stopped.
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
     * Pauses only while playing; the null check covers devices below API 23, where no player
     * exists.
     */
    public void videoPause(){
        if (mVodPlayer != null&&mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }
    /**
     * Stops the player, then destroys the playing and the last bound video views; the adapter is
     * not meant to play after this.
     */
    public void videoDistory(){
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        // Skipped when the playing view is also the last bound view, so the same view is not
        // destroyed twice.
        if(mPlayingVideoView!=null&&mPlayingVideoView!=mTXCloudVideoView){
            mPlayingVideoView.onDestroy();
        }
        if(mTXCloudVideoView!=null){
            mTXCloudVideoView.onDestroy();
        }
    }

    /**
     * Resumes only when not already playing; on API below 23 it does nothing.
     */
    public void videoResume(){
        if (mVodPlayer != null&&!mVodPlayer.isPlaying()) {
            mVodPlayer.resume();
        }
    }

    /**
     * Callback receiving the tapped item, its follow icon and its layout position, so the host can
     * update that icon afterwards.
     */
    public interface FollowOption {
        void FollowOption(discoveryFollowModel.DataEntityX.DataEntity item, ImageView followimg, int positon);

    }

    public void setFollowOptionListener(FollowOption listener) {
        this.FollowOption = listener;
    }

    /**
     * Switches the icon to the focuse_follow drawable and starts it; that drawable must be an
     * AnimationDrawable or the cast fails.
     */
    public void toFollow(ImageView v) {
        v.setImageResource(R.drawable.focuse_follow);
        AnimationDrawable animationDrawable = (AnimationDrawable) v.getDrawable();
        animationDrawable.start();
    }

    /**
     * Uses the same mapping as convert: 0 shows the not-followed image, and any other value shows
     * the followed one.
     */
    public void toSetFollowImg(ImageView v,int isFollow) {
        if (isFollow == 0) {
            v.setImageResource(R.mipmap.button_follow_small_0);
        } else {
            v.setImageResource(R.mipmap.button_follow_small_11);
        }
    }
}
