/*
 * Has no controls of its own: creating it loads one reward video and shows it over this screen as
 * soon as it loads. A flag inside the interaction listener records the reward verdict that the SDK
 * reports, and the close callback posts the bus event only when that flag is true. Every outcome
 * ends the screen: a load error (after a toast), a playback error, or the ad closing.
 */
package com.selrelor.tv.business.adv;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.popup.MToast;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

/**
 * 看激励视频：加载并播放一个激励视频，关闭后发出 CODE_ADV_WATCHED（data 为 comefrom）并退出
 */
public class AdvActivity extends BaseActivity {

    private int comefrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent, so a caller that omits it is reported as 0 in
        // the posted event.
        comefrom = getIntent().getIntExtra("comefrom", 0);
    }

    @Override
    public void initData() {
        // A new request under ADUtils.CODID and ADUtils.UserID is built on each initData call; the
        // reward name and amount go with it.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADUtils.CODID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("视频广告")
                .setRewardAmount(1)
                .setUserID(ADUtils.UserID)
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();
        // get() only returns the SDK's manager and does not start the SDK, so
        // TTAdManagerHolder.init must already have run.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The screen finishes right after the toast, so a failed load never posts an
                // event.
                MToast.makeShortText("广告加载失败");
                finish();
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Starts false and is set only in onRewardVerify. A user who closes the ad
                    // before any verdict arrives therefore gets no event.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (rewardVerified) {
                            BaseBusEvent busEvent = new BaseBusEvent(BusEventCode.CODE_ADV_WATCHED);
                            busEvent.setData(comefrom);
                            EventBus.getDefault().post(busEvent);
                        }
                        // Runs on every close, whether or not the reward was verified.
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // Finishes without posting; the event is sent only from onAdClose.
                        finish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Keeps the last verdict the SDK reported, so a later false replaces an
                        // earlier true.
                        rewardVerified = rewardVerify;
                    }
                });
                // Shown as soon as the ad loads, without waiting for onRewardVideoCached, which is
                // left empty.
                ad.showRewardVideoAd(AdvActivity.this);
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }
}
