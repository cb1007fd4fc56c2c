/*
 * Test screen for the reward video ad. The start button clears the result text, requests one ad
 * and appends a line for each load and playback callback, building a running log of what the SDK
 * reported. Nothing is rewarded or posted, and the back control only finishes the screen. Each tap
 * makes a new request with a new listener, so repeated taps can mix lines from several ads in one
 * log.
 */
package com.selrelor.tv.business.adv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.utils.CommonUtils;

/**
 * 穿山甲广告测试：加载并播放一个激励视频，逐行显示广告回调
 */
public class CSJAdvTestActivity extends BaseActivity {

    private Activity mContext;
    private TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_test_run);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        // Kept as an Activity because both the status bar helper and showRewardVideoAd are given
        // it.
        mContext = this;
        // The layout is shared with the TalkingData test screen; the title and button text are set
        // in code so the same layout serves both screens.
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView mTvStart = (TextView) findViewById(R.id.tv_adv_test_start);
        mTvResult = (TextView) findViewById(R.id.tv_adv_test_result);
        ((TextView) findViewById(R.id.tv_adv_test_title)).setText("穿山甲激励视频");
        mTvStart.setText("加载并播放");

        // This activity listens to both views, and onClick tells them apart by view id.
        mRlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Reads mContext, so initView must run first to set it.
        CommonUtils.setStatusBar(mContext);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_adv_test_start:
                // Clears lines from earlier runs, but callbacks from an ad that is still running
                // can append to the new log.
                mTvResult.setText("");
                loadAd();
                break;
        }
    }

    /**
     * Every SDK callback logs through here: one line, followed by a newline.
     */
    private void show(String line) {
        mTvResult.append(line + "\n");
    }

    private void loadAd() {
        show("加载中");
        // Uses the same code id, user id, image size and orientation as AdvActivity's request;
        // only the reward name differs.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADUtils.CODID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("测试奖励")
                .setRewardAmount(1)
                .setUserID(ADUtils.UserID)
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Shows the SDK's error code and message. Unlike AdvActivity, the screen stays
                // open, so the failure can be read.
                show("加载失败：" + code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                show("加载成功");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        show("开始展示");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        show("点击广告");
                    }

                    @Override
                    public void onAdClose() {
                        show("广告关闭");
                    }

                    @Override
                    public void onVideoComplete() {
                        show("播放完成");
                    }

                    @Override
                    public void onVideoError() {
                        show("播放出错");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // For example, a verified reward named R with amount 1 appends "奖励验证：true
                        // R x1".
                        show("奖励验证：" + rewardVerify + " " + rewardName + " x" + rewardAmount);
                    }
                });
                // Plays as soon as the ad loads, without waiting for onRewardVideoCached.
                ad.showRewardVideoAd(mContext);
            }

            @Override
            public void onRewardVideoCached() {
                show("视频已缓存");
            }
        });
    }
}
