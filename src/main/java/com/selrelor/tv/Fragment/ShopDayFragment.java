/*
 * Runs the stamina tab of the shop: it loads the stamina items, and a tap on an item either plays
 * a rewarded video ad or buys the item with diamonds. Every request carries the bearer token from
 * the stored login info and is skipped when there is none. After a purchase or an ad reward the
 * new totals from the reply are written to AppSharedPreferences. A CODE_REFRESHTOP event then
 * carries a ShopSuccessBean describing what happened. The diamond check uses the locally stored
 * GEMNUM, so it is only as current as the last value written there.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.ShopDayAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.ShopDayBean;
import com.selrelor.tv.bean.netmodel.ShopSuccessBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.adv.ADUtils;
import com.selrelor.tv.business.adv.TTAdManagerHolder;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城“体力”页：体力瓶列表，ticket0 看广告领取，其他用钻石购买
 */
public class ShopDayFragment extends BaseFiveFragment {

    private Activity mContext;
    private RecyclerView rl_content;
    /**
     * The list handed to the adapter; replies replace its rows through replaceData.
     */
    private List<ShopDayBean.DataEntity.CoinsEntity> coinsList = new ArrayList<>();
    private ShopDayAdapter shopDayAdapter;

    public static ShopDayFragment newInstance() {
        Bundle args = new Bundle();
        ShopDayFragment mFragment = new ShopDayFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        rl_content = mRootView.findViewById(R.id.rl_content);
        rl_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        shopDayAdapter = new ShopDayAdapter(R.layout.item_shop_day, coinsList);
        rl_content.setAdapter(shopDayAdapter);
        shopDayAdapter.setBtnOption(new ShopDayAdapter.BtnOption() {
            @Override
            public void BtnOption(ShopDayBean.DataEntity.CoinsEntity model) {
                // The ticket0 item is the free one: its reward comes from watching an ad, so no
                // diamond check is made.
                if (model.getTicket().equals("ticket0")) {
                    showAd();
                } else if (AppSharedPreferences.getInt("GEMNUM", 0) < model.getDiamond()) {
                    MToast.makeShortText("钻石不足");
                } else {
                    // Only the ticket is sent with the purchase; the new totals come back in the
                    // reply.
                    buyCoin(model.getTicket());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The list is loaded here only; no other method in this fragment reloads it.
        requestList();
    }

    @Override
    public void handleMsgFragment(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Parses the stored login JSON on every call and returns its token, or null when nothing
     * parses, which makes each caller return without sending a request.
     */
    private String token() {
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return databean == null ? null : databean.getToken();
    }

    private void requestList() {
        String token = token();
        if (token == null) {
            return;
        }
        // Every request here sends the client header and the bearer token and is tagged with this
        // fragment in OkGo.
        OkGo.<String>get(ConstantValue.SHOP_COIN).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is applied only when it parses, its code is 0 and data is
                        // present; otherwise the list keeps its old rows and no message is shown.
                        ShopDayBean shopDayBean = ShopDayBean.turn(response.body(), ShopDayBean.class);
                        if (shopDayBean != null && shopDayBean.getCode() == 0 && shopDayBean.getData() != null) {
                            shopDayAdapter.replaceData(shopDayBean.getData().getCoins());
                        }
                    }
                });
    }

    /**
     * 用钻石购买体力：成功后更新体力、钻石并通知商城顶部栏
     */
    private void buyCoin(String ticket) {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>post(ConstantValue.SHOP_BUY_COIN).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .params("ticket", ticket)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // On code 0 the reply's coin and diamond totals overwrite the stored
                            // HPNUM and GEMNUM, so later diamond checks use the new balance.
                            if (js.getInt("code") == 0) {
                                JSONObject data = js.getJSONObject("data");
                                AppSharedPreferences.editorPutInt("HPNUM", data.getInt("coin"));
                                AppSharedPreferences.editorPutInt("GEMNUM", data.getInt("diamond"));
                                // Type 0 with amount 0 marks a purchase in the event.
                                postRefreshTop(0, 0);
                            } else if (!TextUtils.isEmpty(js.optString("message"))) {
                                MToast.makeShortText(js.getString("message"));
                            }
                        } catch (Exception e) {
                            // Any parse error, including a missing data field, is only logged;
                            // stored totals stay as they were unless the failure came after they
                            // were written.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showAd() {
        // A new slot is built for each tap from the ids in ADUtils.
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
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(mContext.getApplicationContext());
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only shows a toast; no stamina request is made.
                MToast.makeShortText("广告加载失败");
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // A new listener is made for each loaded ad, so a verification from an earlier
                    // ad cannot carry over.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Stamina is claimed on close, and only if the SDK reported a verified
                        // reward before that, so closing the ad early gives nothing.
                        if (rewardVerified) {
                            requestWatchAd();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Records the SDK's verdict; the SDK's reward amount and name are not
                        // used, and the amount in the event comes from the server's adCoin.
                        rewardVerified = rewardVerify;
                    }
                });
                // The ad is shown as soon as it loads, on the fragment's activity.
                ad.showRewardVideoAd(mContext);
            }
        });
    }

    /**
     * 看完广告领取体力（SHOP_AD_COIN）：data.coin 为体力总数，data.adCoin 为本次所得
     */
    private void requestWatchAd() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>post(ConstantValue.SHOP_AD_COIN).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            if (js.getInt("code") == 0) {
                                JSONObject data = js.getJSONObject("data");
                                // Only the stamina total is stored from this reply; GEMNUM is left
                                // untouched.
                                AppSharedPreferences.editorPutInt("HPNUM", data.getInt("coin"));
                                // Type 1 carries the stamina gained from this ad, taken from
                                // adCoin.
                                postRefreshTop(1, data.getInt("adCoin"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Wraps type and amount in a ShopSuccessBean and posts it as CODE_REFRESHTOP; callers pass
     * type 0 with amount 0 for a purchase, and type 1 with adCoin for an ad reward.
     */
    private void postRefreshTop(int type, int num) {
        ShopSuccessBean shopSuccessBean = new ShopSuccessBean();
        shopSuccessBean.setType(type);
        shopSuccessBean.setNum(num);
        BaseBusEvent busEvent = new BaseBusEvent(BusEventCode.CODE_REFRESHTOP);
        busEvent.setData(shopSuccessBean);
        EventBus.getDefault().post(busEvent);
    }
}
