/*
 * Renders the signed-in user's profile tab. It parses the stored login JSON with Gson to fill the
 * avatar, nickname and ID, and fetches level, bonus percentages and VIP state from the server
 * through OkGo. A rewarded video ad is preloaded. When a verified ad closes, the HOMESIGNINWATCHAD
 * flag decides whether it claims a sign-in reward through requestUserClockin(1) or the watch-ad
 * reward through requestWatchAd. The watch-ad reward stores the new stamina count under the HPNUM
 * preference, which resetTipText reads to choose the row's tip. EventBus carries events both ways,
 * and each row click opens another activity or an explanation popup.
 */
package com.selrelor.tv.business.userCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.Fragment.HistoryVideoActivity;
import com.selrelor.tv.activity.MyMoneyActivity;
import com.selrelor.tv.activity.MyShopBackPackActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.activity.TalentGrowUpActivity;
import com.selrelor.tv.activity.VipActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFragment;
import com.selrelor.tv.bean.UserClockInBean;
import com.selrelor.tv.bean.netmodel.OreModel;
import com.selrelor.tv.bean.netmodel.UserHomeModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.adv.ADUtils;
import com.selrelor.tv.business.adv.TTAdManagerHolder;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.business.setting.FeedbackActivity;
import com.selrelor.tv.business.setting.ModifiedDataActivity;
import com.selrelor.tv.business.setting.SettingActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.NoImgOneBtnPop;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.PhoneState;
import com.selrelor.tv.utils.SoundUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.ObservableScrollView;
import com.selrelor.tv.view.ShopSucessView;
import com.selrelor.tv.view.SpecialTextView;
import com.ss.android.common.applog.TeaAgent;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class UserCenterFragment extends BaseFragment {

    private boolean canClick = true;
    /**
     * Set from getActivity() in onCreateView and used as the context for every launch, popup and
     * ad call, so it is null until the view has been created.
     */
    private FragmentActivity mContext;
    private ImageView mIvAvatar;
    private TextView mTvNickname, mTvNameTop, mTvId;
    private LinearLayout mLlBind;
    /**
     * Filled by getUserInfo from the stored user-center JSON; null when nothing is stored, in
     * which case initWidget leaves the header as laid out.
     */
    private UserLoginResModel.DataBean.UserInfoBean userInfoBean;
    private TextView versionname,buildtime;
    private TDUtils tdUtils;
    private TTAdNative mTTAdNative;
    /**
     * Set to null at the start of every initAd and assigned only when a load succeeds, so a
     * watch-ad tap in between plays nothing.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Holds the last coin/grow response whose code was 0; a failed or non-zero response keeps the
     * previous value.
     */
    OreModel oreModel;
    int coinRadix;
    FrameLayout contentView;
    /**
     * Kept so tipPop can tell whether a popup is already showing.
     */
    NoImgOneBtnPop pop;
    SpecialTextView leveltext,moneyjiachengtext,jingyanjiachengtext;
    TextView videotext,viptext,taskmsg,viptime;
    LinearLayout watchadli,taskli,shopli,myskillli,historyli,jingyanlli,levelli,moneylli,feedbackli,ll_user_center_open,coinli;
    ObservableScrollView scrollview;
    SoundUtils soundUtils;
    ImageTextView iv_user_center_vip;
    /**
     * Copied from the user/home response and handed to VipActivity; it stays 0 until that response
     * arrives, and only the value 1 gets the VIP styling.
     */
    int vipFlag;
    /**
     * Time of the last accepted watch-ad tap, used to drop taps that come less than 1000 ms after
     * it.
     */
    private long ClickTime1 = 0;
    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments and loads everything from
     * stored state and the network.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void immersionInit() {
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A null scrollview means onCreateView has not run yet, so there are no views to reset or
        // fill; once it exists, each return to the tab scrolls to the top and refreshes the coin
        // data and the tip text.
        if (scrollview != null) {
            scrollview.scrollTo(0, 0);
            requestScoutData(false);
            resetTipText();
        }
        // Analytics resume call, paired with the pause call in onSupportInvisible so visible time
        // is counted per tab switch.
        TeaAgent.onResume(mContext);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        TeaAgent.onPause(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView may run more than once, but onDestroy unregisters only once.
        // Registration is skipped when already registered, so EventBus sees one register per instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflating with a null root means the layout's root layout_* attributes get no parent to
        // apply to; the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_user_center, null);
        mContext = getActivity();
        // Released and cleared in onDestroy.
        soundUtils = new SoundUtils(mContext, 1);

        // initView must run first because initData, through initWidget and resetTipText, writes
        // into the views it looks up.
        initView(view);
        initAd();
        initData();
        setListener();

        return view;
    }

    @Override
    public void initView(View view) {
        tdUtils = new TDUtils(mContext);
        // The activity's content frame, reused later as the overlay host for the reward success
        // view.
        contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        scrollview = view.findViewById(R.id.scrollview);
        scrollview.setFocusableInTouchMode(true);
        scrollview.requestFocus();
        viptext = (TextView) view.findViewById(R.id.viptext);
        viptime = (TextView) view.findViewById(R.id.viptime);
        taskmsg = (TextView) view.findViewById(R.id.taskmsg);
        videotext = (TextView) view.findViewById(R.id.videotext);
        iv_user_center_vip = (ImageTextView) view.findViewById(R.id.iv_user_center_vip);
        mLlBind = (LinearLayout) view.findViewById(R.id.ll_user_center_bind);
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_user_center_avatar);
        mTvNickname = (TextView) view.findViewById(R.id.tv_user_center_nickname);
        mTvNameTop = (TextView) view.findViewById(R.id.tv_user_center_name_top);
        mTvId = (TextView) view.findViewById(R.id.tv_user_center_id);
        versionname = (TextView) view.findViewById(R.id.versionname);
        buildtime = (TextView) view.findViewById(R.id.buildtime);
        RelativeLayout mRlSetting = (RelativeLayout) view.findViewById(R.id.rl_user_center_setting);
        RelativeLayout rl_user_center_updata = (RelativeLayout) view.findViewById(R.id.rl_user_center_updata);
        taskli = (LinearLayout) view.findViewById(R.id.taskli);
        watchadli = (LinearLayout) view.findViewById(R.id.watchadli);
        myskillli = (LinearLayout) view.findViewById(R.id.myskillli);
        historyli = (LinearLayout) view.findViewById(R.id.historyli);
        shopli = (LinearLayout) view.findViewById(R.id.shopli);
        feedbackli = view.findViewById(R.id.feedbackli);
        coinli = view.findViewById(R.id.coinli);
        ll_user_center_open = view.findViewById(R.id.ll_user_center_open);
        leveltext = (SpecialTextView) view.findViewById(R.id.leveltext);
        moneyjiachengtext = (SpecialTextView) view.findViewById(R.id.moneyjiachengtext);
        jingyanjiachengtext = (SpecialTextView) view.findViewById(R.id.jingyanjiachengtext);
        levelli = (LinearLayout) view.findViewById(R.id.levelli);
        moneylli = (LinearLayout) view.findViewById(R.id.moneylli);
        jingyanlli = (LinearLayout) view.findViewById(R.id.jingyanlli);
        view.findViewById(R.id.img_back).setVisibility(View.GONE); // a tab has nothing to go back to; UserCenterActivity binds it
        // Every row is routed to this fragment's onClick, which switches on the view id.
        levelli.setOnClickListener(this);
        moneylli.setOnClickListener(this);
        jingyanlli.setOnClickListener(this);
        mLlBind.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        taskli.setOnClickListener(this);
        watchadli.setOnClickListener(this);
        myskillli.setOnClickListener(this);
        historyli.setOnClickListener(this);
        shopli.setOnClickListener(this);
        feedbackli.setOnClickListener(this);
        coinli.setOnClickListener(this);
        ll_user_center_open.setOnClickListener(this);
        rl_user_center_updata.setOnClickListener(this);
        iv_user_center_vip.setOnClickListener(this);

        // Posted during view setup, before any data is loaded.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        ImageView watchadimg = (ImageView) view.findViewById(R.id.watchadimg);
        watchadimg.setImageResource(R.drawable.anim_animate_video_coin);
        // The cast needs the resource to be an animation-list drawable; any other drawable type
        // throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) watchadimg.getDrawable();
        animationDrawable.start();
        resetTipText();

        versionname.setText("Version " + PhoneState.getVersionName(mContext));
        buildtime.setText("Build 11071129090511");
    }

    @Override
    public void initData() {
        // Applied on each view creation because the host activity's window is shared with other
        // screens.
        setStatusBarColor(mContext,R.color.black_10);
        // getUserInfo has to run before initWidget, which reads the userInfoBean it sets.
        getUserInfo();
        initWidget();
        // The only call that passes true; the visibility refresh passes false.
        requestScoutData(true);
        initRequest();
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.TO_USERCENTER_FAGMENT));
    }

    @Override
    public void setListener() {
    }

    @Subscribe
    public void onEvent(BaseBusEvent event) {
        if (event != null && event.getCode() != null) {
            switch (event.getCode()) {
                case CODE_ADV_WATCHED:
                    // The payload has to be an Integer: unboxing throws ClassCastException for
                    // another type and NullPointerException for null.
                    int comefrom = (int) event.getData();
                    // Only origin 0 claims the watch-ad reward here; any other value is ignored by
                    // this fragment.
                    if (comefrom == 0) {
                        requestWatchAd();
                    }
                    break;

                case CODE_REFRESH_MSGCOUNTM:
                    int count = (int) event.getData();
                    // A count above zero shows the badge; zero or less hides it with INVISIBLE,
                    // which keeps its layout space so the row does not shift.
                    if (count > 0) {
                        taskmsg.setVisibility(View.VISIBLE);
                    }else {
                        taskmsg.setVisibility(View.INVISIBLE);
                    }
                    break;
                case REFRESHTIP:
                    resetTipText();
                    break;
                case HOMESIGNINWATCHAD:
                    // The flag is set even when no ad is loaded and stays set until an ad closes,
                    // because onAdClose is the only place that clears it.
                    isOrNotHomeSigin = true;
                    if (mttRewardVideoAd != null) {
                        TCAgent.onPageStart(mContext, "签到-激励广告");
                        mttRewardVideoAd.showRewardVideoAd(mContext);
                    }
                    break;
                case HOMESIGNINGETH:
                    // Sign-in claim without the ad bonus; the ad path calls requestUserClockin(1)
                    // from onAdClose instead.
                    requestUserClockin(0);
                    break;
            }
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {

    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_center_bind:
                Intents.bindPhone(mContext);
                break;
            case R.id.iv_user_center_avatar:
            case R.id.rl_user_center_updata:
                Intents.startActivity(mContext, ModifiedDataActivity.class);
                break;
            case R.id.rl_user_center_setting:
                Intents.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.taskli:
                Intents.startActivity(mContext, TalentGrowUpActivity.class);
                break;
            case R.id.watchadli:
                        // Taps arrive only when the network is up and at least 1000 ms after the
                        // last accepted tap. ClickTime1 starts at 0, so the first tap always
                        // passes. The ad plays only if one has finished loading.
                        if (NetworkUtil.isNetwork(mContext)) {
                            if (System.currentTimeMillis() - ClickTime1 >= 1000) {
                                ClickTime1 = System.currentTimeMillis();
                                if (NetworkUtil.isNetwork(mContext)) {
                                    if (mttRewardVideoAd != null) {
                                        TCAgent.onPageStart(mContext, "我的-激励广告");
                                        mttRewardVideoAd.showRewardVideoAd(mContext);
                                    }
                                    if (tdUtils != null) {
                                        // The analytics event is sent even when no ad is ready to
                                        // show.
                                        tdUtils.TD_DS_AD_DOUYIN("1");
                                    }
                                } else {
                                    MToast.makeShortText(R.string.Network_error);
                                }
                            }
                        } else {
                            MToast.makeShortText(R.string.Network_error);
                        }
                break;
            case R.id.hpbtn:
                // Shop tabs are chosen by index: 0, 1 and 2 map to these three ids through the
                // indextable extra.
                toShopAct(0);
                break;
            case R.id.coinbtn:
                toShopAct(1);
                break;
            case R.id.gemfl:
                toShopAct(2);
                break;
            case R.id.myskillli:
                Intents.startActivity(mContext, MyShopBackPackActivity.class);
                break;

            case R.id.jingyanlli:
                // Each bonus or level row opens a one-button explanation popup; see tipPop for how
                // repeated taps are handled.
                tipPop("经验加成","经验加成可以通过提升等级、开通会员提升。该加成在获得经验时使用，经验可能会有小数，但是一般不展示，满整后会自动增加。");
                break;
            case R.id.levelli:
                tipPop("用户等级","用户等级通过经验来提来，经验可以通过日常任务，观看视频获得，同时花费钻石也会获得经验哦。");
                break;
            case R.id.moneylli:
                tipPop("体力加成","体力加成可以通过提升等级、开通会员提升。该加成在获得体力时使用，体力可能会有小数，但是一般不展示，满整后会自动增加。");
                break;
            case R.id.feedbackli:
                Intents.startActivity(mContext, FeedbackActivity.class);
                break;
            case R.id.coinli:
                Intents.startActivity(mContext, MyMoneyActivity.class);
                break;
            case R.id.ll_user_center_open:
            case R.id.iv_user_center_vip:
                // vipFlag is whatever the last user/home response set, or 0 if it has not arrived
                // yet.
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("vipflag", vipFlag);
                startActivity(intent);
                break;
            case R.id.shopli:
                Intents.startActivity(mContext, ShopActivity.class);
                break;
            case R.id.historyli:
                Intents.startActivity(mContext, HistoryVideoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Gson returns null for a null or empty string, so a missing stored value leaves userInfoBean
     * null instead of throwing; malformed JSON throws JsonSyntaxException.
     */
    private void getUserInfo() {
        Gson gson = new Gson();
        userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
    }

    private void initWidget() {
        if (userInfoBean != null) {
            if (userInfoBean.userType == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append("闪剧");
                for (int i = 0; i < userInfoBean.funcCodeList.size(); i++) {
                    if (i == userInfoBean.funcCodeList.size() - 1) {
                        sb.append(getStaffName(userInfoBean.funcCodeList.get(i)));
                    } else {
                        sb.append(getStaffName(userInfoBean.funcCodeList.get(i))).append(" / ");
                    }
                }
            }
            if ((userInfoBean.getPhone() == null || TextUtils.isEmpty(userInfoBean.getPhone().getNumber()))
                    && !userInfoBean.isIsWechatBind() && !userInfoBean.isIsQQBind() && !userInfoBean.isIsWeiboBind()) {
                mLlBind.setVisibility(View.GONE);
            } else {
                mLlBind.setVisibility(View.GONE);
            }

            // Each header field is written only when the stored value is non-empty, or a non-zero
            // pid for the ID, so a blank field keeps the text it already shows.
            if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                GlideUtils.setNetCircleImage(mContext, userInfoBean.getAvatar(), mIvAvatar);
            }
            if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                mTvNickname.setText(userInfoBean.getNickname());
            }
            if (userInfoBean.getPid() != 0) {
                mTvId.setText("ID:" + userInfoBean.getPid());
            }
        }
    }

    private String getTime(long pregTime) {
        long time = System.currentTimeMillis() - pregTime;
        time = time / 1000 / 60 / 60 / 24;
        if (time < 1) {
            time = 1;
        }
        return time + "";
    }

    /**
     * Maps a role code to its Chinese title; any code other than 10, 30, 40 or 45 yields an empty
     * string.
     */
    private String getStaffName(int staffRole) {
        String staffName = "";
        switch (staffRole) {
            case 10:
                staffName = "制作人";
                break;
            case 30:
                staffName = "演员";
                break;
            case 40:
                staffName = "编剧";
                break;
            case 45:
                staffName = "导演";
                break;
            default:
                break;
        }
        return staffName;
    }

    /**
     * Currently only the user/home request.
     */
    private void initRequest() {
        requestUserInfo();
    }

    private void requestUserInfo() {
        Gson gson = new Gson();
        // Returns at once when no login data is stored. onResume calls this again on every resume
        // once the views exist.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null) return;
        // Tagged with this fragment so the request can be grouped or cancelled by tag through
        // OkGo; it needs the stored bearer token and the stored user id.
        OkGo.<String>get("https://api.videoapp.example/fresh2/user/home").tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)

                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("userId", databean.getUserInfo().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // With StringCallback the body is already a String, so toString returns
                        // the same text.
                        String json = response.body().toString();
                        Log.e("requestUserInfo", json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            UserHomeModel userLoginResModel = UserHomeModel.turn(json, UserHomeModel.class);
                            if (userLoginResModel != null && userLoginResModel.getData() != null) {
                                // Example: level 5, coinPlus 3 and expPlus 10 display as "Lv5",
                                // "+3" and "+10%".
                                leveltext.setText("Lv" + userLoginResModel.getData().getLevel());
                                moneyjiachengtext.setText("+" + userLoginResModel.getData().getCoinPlus());
                                jingyanjiachengtext.setText("+" + userLoginResModel.getData().getExpPlus() + "%");
                                vipFlag = userLoginResModel.getData().getVip();
                                // Only vipFlag 1 gets the gold tint, the member text and the
                                // visible expiry line; every other value gets the purple tint and
                                // hides the expiry line.
                                if (vipFlag == 1) {
                                    iv_user_center_vip.setTextColor(Color.parseColor("#FFC921"));
                                    viptext.setText("已开通会员");
                                    long vipExpire = userLoginResModel.getData().getVipExpire();
                                    // The expiry value from the response is formatted by
                                    // DateFormatterTool and followed by the expiry suffix.
                                    String viptimestr = DateFormatterTool.getDateToString2(vipExpire);
                                    viptime.setText(viptimestr + "到期");
                                    viptime.setVisibility(View.VISIBLE);
                                }else {
                                    iv_user_center_vip.setTextColor(Color.parseColor("#5E399C"));
                                    viptext.setText("开通会员，获得更多体力");
                                    viptime.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    // 用户信息发生变化时刷新
    @Subscribe
    public void onUpdatePortraitInfoEvent(UpdatePortraitInfoEvent event) {
        // EventBus delivers on the posting thread, so the re-read and redraw are moved to the UI
        // thread in case the event was posted from a background thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getUserInfo();
                initWidget();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (soundUtils != null) {
            // Cleared to null so a second destroy call skips the release.
            soundUtils.clearSound();
            soundUtils = null;
        }
        if (tdUtils != null) {
            tdUtils.toDestory();
            tdUtils = null;
        }
    }

    /**
     * Window.setStatusBarColor exists only from API 21; earlier devices keep their current status
     * bar.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    @Override public void onResume() {
        super.onResume();
        // A non-null leveltext means the views exist; the first resume after creation sends a
        // second user/home request besides the one from initRequest.
        if (leveltext != null) {
            requestUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One Timer, whose single background thread runs the delayed tasks below in scheduling order.
     */
    Timer timer = new Timer();

    private void manageClick() {
        canClick = false;
        timer.schedule(new ClickTask(),1000);
    }

    class ClickTask extends TimerTask{
        @Override
        public void run() {
            canClick = true;
        }
    }

    class TagClickTask extends TimerTask{
        private View view;
        public TagClickTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setAlpha(1f);
        }
    }

    private void tagClick(View view) {
        view.setAlpha(0.5f);
        timer.schedule(new TagClickTask(view),1000);
    }

    /**
     * Returns without a request when no login data or token is stored. A response that is not JSON
     * is caught and logged, and a non-zero code leaves oreModel unchanged.
     */
    public void requestScoutData(final boolean refreshTime) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null || databean.getToken() == null) {
            return;
        }
        OkGo.<String>get("https://api.videoapp.example/fresh2/user/coin/grow").tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)

                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("requestScoutData", json);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // getInt throws JSONException when the body has no numeric "code",
                            // which skips the parse below.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                oreModel = OreModel.turn(json, OreModel.class);
                                initWidget2(refreshTime);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initWidget2(boolean refreshTime) {
        // Copies the coin figures out of the latest response; fields keep their old values when
        // data is missing.
        if (oreModel!=null&& oreModel.getData()!=null){
            coinRadix = oreModel.getData().getCoinRadix();
            coinCount = (int) oreModel.getData().getCoin();
        }
    }

    private int coinCount;

    /**
     * The index picks the opening tab of ShopActivity through the indextable extra.
     */
    private void toShopAct(int index) {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("indextable", index);
        mContext.startActivity(intent);
    }

    /**
     * Claims the reward for a watched ad. Called from onAdClose after a verified watch, or from
     * the CODE_ADV_WATCHED event with origin 0. Returns at once without a stored token.
     */
    public void requestWatchAd() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null || databean.getToken() == null) {
            return;
        }
        OkGo.<String>post("https://api.videoapp.example/fresh2/shop/ad/coin").tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)

                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("requestWatchAd", json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            try {
                                JSONObject js = new JSONObject(json);
                                int code = js.getInt("code");
                                if (code == 0) {
                                    // The data value has to be a JSON object with integer coin and
                                    // adCoin fields; a missing key throws and the catch below
                                    // skips every following step, so HPNUM stays unchanged.
                                    String data = js.getString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        JSONObject dataobject = (JSONObject) js.getJSONObject("data");
                                        int coin = dataobject.getInt("coin");
                                        int adCoin = dataobject.getInt("adCoin");
                                        // HPNUM is stored before resetTipText so the tip reflects
                                        // the new count: coin 120 selects the 5-stamina text, coin
                                        // 40 the refill text.
                                        AppSharedPreferences.editorPutInt("HPNUM", coin);
                                        toChouJiang(adCoin);
                                        resetTipText();
                                        // Starts loading the next ad; mttRewardVideoAd is null
                                        // until it arrives.
                                        initAd();
                                    }
                                }
                            } catch (Exception E) {
                                E.printStackTrace();
                            }
                        }
                    }
                });
    }


    private void tipPop(String title,String msg) {
        // A new popup is built only when none exists or the last one is no longer showing, so
        // repeated taps while it is open do not stack copies.
        if (pop==null||!pop.isShow()){
            pop = new NoImgOneBtnPop(mContext);
            pop.initPopupWindow(mIvAvatar, title, msg, "好的", 2);
            pop.setOnButtonClickListener(new NoImgOneBtnPop.OnButtonClickListener() {
                @Override
                public void onPopClick2() {
                    pop.dismiss();
                }
            });
        }
    }


    /**
     * Shows the success overlay with code 1 and the granted adCoin amount.
     */
    private void toChouJiang(int num) {
        toShowTalentTodayTaskGetSucessView(1, num);
    }

    private void toShowTalentTodayTaskGetSucessView(int code, int num) {
        ShopSucessView actorSignView = new ShopSucessView(mContext,code,num);
        // contentView is normally set in initView; it is looked up again here if it is null.
        if (contentView != null) {
            contentView.addView(actorSignView);
        } else {
            contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(actorSignView);
        }
    }

    private void resetTipText() {
        // The threshold is inclusive and an unset value reads as 0: 99 or no value shows the
        // refill text, and 100 or more shows the 5-stamina text.
        if (AppSharedPreferences.getInt("HPNUM", 0) >=100) {
            videotext.setText("看视频得5体力");
        } else {
            videotext.setText("看视频补满体力");
        }
    }



    /**
     * Set true by the first active-download callback and reset to false when the download goes
     * idle.
     */
    private boolean mHasShowDownloadActive = false;

    private void initAd() {
        // Clearing the old ad first means no stale ad can be shown while the new one loads.
        mttRewardVideoAd = null;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        // The application context is used so the ad loader does not hold on to the activity.
        mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
        loadAd(ADUtils.CODID, 1);
        // Asks for storage permission on every ad load.
        adCheckPermision();
    }

    private void loadAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("视频广告")  //奖励的名称
                .setRewardAmount(1)      //奖励的数量
                .setUserID(ADUtils.UserID)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build();
        // onError does nothing, so a failed load leaves mttRewardVideoAd null until the next
        // initAd.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Belongs to this ad's listener only, so each loaded ad starts unverified.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // Closing the ad is the point where the reward is claimed, once onRewardVerify
                    // has confirmed that the video was watched; an ad closed before that claims
                    // nothing.
                    @Override
                    public void onAdClose() {
                        if (!rewardVerified) {
                            // An unverified close also clears the sign-in flag, so the next ad
                            // from the watch-ad row is not counted as a sign-in.
                            isOrNotHomeSigin = false;
                            return;
                        }
                        // Reset before claiming, so a repeated close callback cannot claim the
                        // same reward twice.
                        rewardVerified = false;
                        // isOrNotHomeSigin is set only by the HOMESIGNINWATCHAD event and is
                        // cleared when that sign-in ad closes, so later closes of a reward ad
                        // claim the watch-ad reward.
                        if (isOrNotHomeSigin) {
                            isOrNotHomeSigin = false;
                            MToast.makeShortText("领取成功");
                            TCAgent.onPageEnd(mContext, "签到-激励广告");
                            requestUserClockin(1);
                        } else {
                            requestWatchAd();
                            TCAgent.onPageEnd(mContext, "我的-激励广告");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        //重新请求加载广告
                        initAd();
                        TCAgent.onPageEnd(mContext, "我的-激励广告");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Records the SDK's verdict; the claim is sent only later, from onAdClose.
                        rewardVerified = rewardVerify;
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        });
    }

    boolean isOrNotHomeSigin = false;

    /**
     * isDouble is 0 for a plain sign-in and 1 after a sign-in ad. Returns without a request when
     * no login data is stored. A non-zero code or a body that is not JSON changes nothing.
     */
    private void requestUserClockin(int isDouble) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null) return;
        OkGo.<String>post("https://api.videoapp.example/fresh2/user/clockin").tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("isDouble", isDouble)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        if (!TextUtils.isEmpty(json)) {
                            Log.e("requestUserClockin", json);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    UserClockInBean userClockInBean = UserClockInBean.turn(json, UserClockInBean.class);
                                    if (userClockInBean!=null&&userClockInBean.getData()!=null){
                                        if (userClockInBean.getData().getAwardList()!=null&&userClockInBean.getData().getAwardList().size()>0) {

                                            // An unlimited-stamina award takes precedence: when it
                                            // exists its toast is shown and any plain coin award
                                            // is not reported. Example: qty 2.0 shows "2 hours" of
                                            // unlimited stamina, and a coin qty of 5.0 shows
                                            // "stamina X5".
                                            UserClockInBean.DataEntity.AwardListEntity infoCoinAward = getAward("inf_coin",userClockInBean.getData().getAwardList());
                                            if (infoCoinAward != null) {
                                                double qty = infoCoinAward.getQty();
                                                MToast.makeShortText(" " + (int) qty + " 小时无限体力领取成功");
                                            } else {
                                                UserClockInBean.DataEntity.AwardListEntity HpAward = getAward("coin",userClockInBean.getData().getAwardList());
                                                if (HpAward != null) {
                                                    double qty = HpAward.getQty();
                                                    MToast.makeShortText("体力X" + (int) qty + " 领取成功 ");
                                                }
                                            }
                                            // Posted whenever the award list is non-empty, even
                                            // when neither award code matched.
                                            EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
                                        }

                                        if (userClockInBean.getData().getLevelInfo()!=null){
                                            // ADPTERNOTIFY is posted only when isUpgrade is 1, but
                                            // the level is stored under lvinfo whenever level info
                                            // is present.
                                            if (userClockInBean.getData().getLevelInfo().getIsUpgrade()==1){
                                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.ADPTERNOTIFY));
                                            }
                                            AppSharedPreferences.editorPutInt("lvinfo",userClockInBean.getData().getLevelInfo().getLevel());
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Linear scan without early exit, so the last matching entry wins. For codes [coin, inf_coin,
     * coin] and "coin" it returns the third entry, and null when none match. An entry with a null
     * code throws NullPointerException.
     */
    private UserClockInBean.DataEntity.AwardListEntity getAward(String code,List<UserClockInBean.DataEntity.AwardListEntity> awardListEntities){
        UserClockInBean.DataEntity.AwardListEntity awardListEntity=null;
        for (int i=0;i<awardListEntities.size();i++){
            if (awardListEntities.get(i).getCodeX().equals(code)){
                awardListEntity=awardListEntities.get(i);
            }
        }
        return awardListEntity;
    }

    @SuppressLint("RxLeakedSubscription")
    private void adCheckPermision() {
        // The storage permission is requested through an RxPermissions instance for the host
        // activity, and the subscriber does nothing with the result.
        RxPermissions rxPermissions = RxPermissions.getInstance(mContext);
        rxPermissions.request(WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    //nothing
                });
    }




}
