/*
 * Shows the signed-in user's profile screen: avatar, nickname, ID, level, bonus values, membership
 * state and a pending-task badge, and sends taps on its rows to other screens. onCreate binds
 * views, starts loading a rewarded video ad, reads the cached profile, and fires several GET
 * requests, each using the bearer token parsed from UserState. When an ad is watched and closed, a
 * POST grants stamina, stores the new total under the "HPNUM" preference, shows a success overlay,
 * refreshes the tip text and loads a fresh ad. EventBus events trigger the same reward claim, a
 * daily clock-in request, the task badge and the tip refresh. onResume repeats the user-home and
 * task-count requests once views are bound.
 */
package com.selrelor.tv.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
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

public class UserCenterActivity extends BaseActivity {


    private LinearLayout mLlBind;
    LinearLayout levelli, moneylli, jingyanlli;
    private ImageView mIvAvatar;
    private TextView mTvNickname, mTvNameTop;
    TextView taskmsg;
    /**
     * Cleared by manageClick and set back to true by ClickTask one second later, on the shared
     * timer.
     */
    private boolean canClick = true;
    /**
     * Time of the last accepted tap on the watch-ad row, used for its one-second debounce.
     */
    private long ClickTime1 = 0;
    private TextView mTvId, versionname, buildtime;
    TextView videotext;
    private UserLoginResModel.DataBean.UserInfoBean userInfoBean;
    /**
     * Single timer shared by ClickTask and TagClickTask; both schedule one-shot tasks with a 1000
     * ms delay.
     */
    Timer timer = new Timer();
    LinearLayout watchadli,taskli,myskillli,historyli,coinli,shopli,feedbackli,ll_user_center_open;
    RelativeLayout img_back;
    /**
     * Null until loadAd's callback delivers an ad; initAd sets it back to null, so a tap on the
     * watch-ad row does nothing until a new ad has loaded.
     */
    private  TTRewardVideoAd mttRewardVideoAd;
    private  TTAdNative mTTAdNative;
    /**
     * Set by the ad's download listener: true once a download reports progress, false again when
     * it goes idle.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Last coin/grow response with code 0; initWidget2 copies its values into coinRadix and
     * coinCount.
     */
    OreModel oreModel;
    FrameLayout contentView;
    private TDUtils tdUtils;
    ObservableScrollView scrollview;
    SoundUtils soundUtils;
    TextView viptext,viptime;
    /**
     * Membership flag from the user-home response, where 1 means member; both VIP entries pass it
     * to VipActivity as the "vipflag" extra.
     */
    int vipFlag;
    ImageTextView iv_user_center_vip;
    /**
     * Kept so tipPop can check whether a popup is already showing before creating another.
     */
    NoImgOneBtnPop pop;
    SpecialTextView leveltext,moneyjiachengtext,jingyanjiachengtext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData's callbacks and initWidget write
        // into the views that initView binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_center);
        initView();
        initAd();
        initData();
        setListener();
    }

    @Override
    public void initView() {
         // The 1 passed here is handed to SoundUtils unchanged; onDestroy calls clearSound on this
         // instance.
         soundUtils=new SoundUtils(UserCenterActivity.this,1);

        // On the first call from onCreate, scrollview is still null, so this block only runs if
        // initView is called again after the views are bound.
        if(scrollview!=null){
            scrollview.scrollTo(0,0);
            requestScoutData(false);
            resetTipText();

        }
        tdUtils=new TDUtils(UserCenterActivity.this);
        // The activity's content frame; the reward success overlay is added on top of it.
        contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        scrollview = findViewById(R.id.scrollview);
        // Focus goes to the scroll view so that no child row takes focus when the screen opens.
        scrollview.setFocusableInTouchMode(true);
        scrollview.requestFocus();
        viptext = findViewById(R.id.viptext);
        viptime = findViewById(R.id.viptime);
        taskmsg = findViewById(R.id.taskmsg);
        videotext = findViewById(R.id.videotext);
        iv_user_center_vip = findViewById(R.id.iv_user_center_vip);
        mLlBind = (LinearLayout) findViewById(R.id.ll_user_center_bind);
        mIvAvatar = (ImageView) findViewById(R.id.iv_user_center_avatar);
        mTvNickname = (TextView) findViewById(R.id.tv_user_center_nickname);
        mTvNameTop = (TextView) findViewById(R.id.tv_user_center_name_top);
        mTvId = (TextView) this.findViewById(R.id.tv_user_center_id);
        versionname = (TextView) this.findViewById(R.id.versionname);
        buildtime = (TextView) this.findViewById(R.id.buildtime);
        img_back = this.findViewById(R.id.img_back);
        coinli= this.findViewById(R.id.coinli);

        RelativeLayout mRlSetting = (RelativeLayout) findViewById(R.id.rl_user_center_setting);
        RelativeLayout rl_user_center_updata = findViewById(R.id.rl_user_center_updata);
        taskli = findViewById(R.id.taskli);
        watchadli = findViewById(R.id.watchadli);
        myskillli = this.findViewById(R.id.myskillli);
        historyli = this.findViewById(R.id.historyli);
        shopli = this.findViewById(R.id.shopli);
        feedbackli = this.findViewById(R.id.feedbackli);
        ll_user_center_open = this.findViewById(R.id.ll_user_center_open);
         leveltext = findViewById(R.id.leveltext);
         moneyjiachengtext = findViewById(R.id.moneyjiachengtext);
         jingyanjiachengtext = findViewById(R.id.jingyanjiachengtext);

        levelli = findViewById(R.id.levelli);
        moneylli = findViewById(R.id.moneylli);
        jingyanlli = findViewById(R.id.jingyanlli);

        // The activity is the click listener for every row, so all taps reach onClick, which
        // switches on the view id.
        levelli.setOnClickListener(this);
        moneylli.setOnClickListener(this);
        jingyanlli.setOnClickListener(this);

        img_back.setOnClickListener(this);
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
        // Tells other subscribers to show the bottom bar without animation while this screen is
        // up.
        EventBus.getDefault().post(new BaseBusEvent<>(BusEventCode.BOTTOM_VISIBLENOANIMA));
        ImageView watchadimg = findViewById(R.id.watchadimg);
        watchadimg.setImageResource(R.drawable.anim_animate_video_coin);
        // The cast needs the drawable set just above to be an animation list; the coin animation
        // on the watch-ad row then loops.
        final AnimationDrawable animationDrawable = (AnimationDrawable) watchadimg.getDrawable();
        animationDrawable.start();
        // Sets the watch-ad caption from the stored stamina total; videotext is bound above, which
        // this needs.
        resetTipText();
        versionname.setText("Version " + PhoneState.getVersionName(this));
        // Fixed build label; the version name comes from the installed package.
        buildtime.setText("Build 11071129090511");
    }

    @Override
    public void initData() {
        setStatusBarColor(this, R.color.black_10);
        // getUserInfo must come first, because initWidget reads the userInfoBean it parses.
        getUserInfo();
        initWidget();
        requestScoutData(true);
        initRequest();
        requestMeCount();
        // Tells other subscribers that the user center is now showing.
        EventBus.getDefault().post(new BaseBusEvent<>(BusEventCode.TO_USERCENTER_FAGMENT));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // Events without a code are dropped before the switch, which would otherwise fail on a
        // null enum.
        if (busEvent == null||busEvent.getCode()==null) {
            return;
        }
        switch (busEvent.getCode()) {
            case CODE_ADV_WATCHED:
                // The payload must be an Integer: any other type throws a ClassCastException when
                // cast, and null throws on unboxing. Only origin 0 claims the reward here.
                int comefrom = (int) busEvent.getData();
                if (comefrom==0){
                    requestWatchAd();
                }

                break;
            case CODE_REFRESH_MSGCOUNTM:
                // Same rule for the badge: count above zero shows the marker, zero or less hides
                // it but keeps its space (INVISIBLE, not GONE).
                int count=( int ) busEvent.getData();
                if(count>0){
                    taskmsg.setVisibility(View.VISIBLE);
                }else {
                    taskmsg.setVisibility(View.INVISIBLE);
                }
                    break;

            case REFRESHTIP:
                resetTipText();
                break;
            case HOMESIGNINGETH:
                // A home sign-in event clocks in without doubling (isDouble 0).
                requestUserClockin(0);
                break;
            case CODE_REFRESH_MSGCOUNT:
                requestMeCount();
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The coin, gem and HP shop entries open ShopActivity on tabs 1, 2 and 0 through
            // toShopAct.
            case R.id.coinbtn:
                toShopAct(1);
                break;
            case R.id.coinli:
                Intent intent = new Intent(UserCenterActivity.this, MyMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.feedbackli:
                Intents.startActivity(UserCenterActivity.this, FeedbackActivity.class);
                break;
            case R.id.gemfl:
                toShopAct(2);
                break;
            case R.id.historyli:
                Intents.startActivity(this, HistoryVideoActivity.class);
                break;
            case R.id.hpbtn:
                toShopAct(0);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_user_center_avatar:
                Intents.startActivity(this, ModifiedDataActivity.class);
                break;
            case R.id.iv_user_center_vip:
                // Both VIP entries open VipActivity with the flag from the last user-home
                // response, or 0 if it has not arrived.
                Intent intent1 = new Intent(UserCenterActivity.this, VipActivity.class);
                intent1.putExtra("vipflag",vipFlag);
                startActivity(intent1);
                break;
            case R.id.jingyanlli:
                // Each of the three bonus rows opens an info popup with a fixed title and message.
                tipPop("\u7ecf\u9a8c\u52a0\u6210","\u7ecf\u9a8c\u52a0\u6210\u53ef\u4ee5\u901a\u8fc7\u63d0\u5347\u7b49\u7ea7\u3001\u5f00\u901a\u4f1a\u5458\u63d0\u5347\u3002\u8be5\u52a0\u6210\u5728\u83b7\u5f97\u7ecf\u9a8c\u65f6\u4f7f\u7528\uff0c\u7ecf\u9a8c\u53ef\u80fd\u4f1a\u6709\u5c0f\u6570\uff0c\u4f46\u662f\u4e00\u822c\u4e0d\u5c55\u793a\uff0c\u6ee1\u6574\u540e\u4f1a\u81ea\u52a8\u589e\u52a0\u3002");
                break;
            case R.id.levelli:
                tipPop("\u7528\u6237\u7b49\u7ea7","\u7528\u6237\u7b49\u7ea7\u901a\u8fc7\u7ecf\u9a8c\u6765\u63d0\u6765\uff0c\u7ecf\u9a8c\u53ef\u4ee5\u901a\u8fc7\u65e5\u5e38\u4efb\u52a1\uff0c\u89c2\u770b\u89c6\u9891\u83b7\u5f97\uff0c\u540c\u65f6\u82b1\u8d39\u94bb\u77f3\u4e5f\u4f1a\u83b7\u5f97\u7ecf\u9a8c\u54e6\u3002");
                break;
            case R.id.ll_user_center_bind:
                Intents.bindPhone(this);
                break;
            case R.id.ll_user_center_open:
                Intent intent11 = new Intent(UserCenterActivity.this, VipActivity.class);
                intent11.putExtra("vipflag",vipFlag);
                startActivity(intent11);
                break;
            case R.id.moneylli:
                tipPop("\u4f53\u529b\u52a0\u6210","\u4f53\u529b\u52a0\u6210\u53ef\u4ee5\u901a\u8fc7\u63d0\u5347\u7b49\u7ea7\u3001\u5f00\u901a\u4f1a\u5458\u63d0\u5347\u3002\u8be5\u52a0\u6210\u5728\u83b7\u5f97\u4f53\u529b\u65f6\u4f7f\u7528\uff0c\u4f53\u529b\u53ef\u80fd\u4f1a\u6709\u5c0f\u6570\uff0c\u4f46\u662f\u4e00\u822c\u4e0d\u5c55\u793a\uff0c\u6ee1\u6574\u540e\u4f1a\u81ea\u52a8\u589e\u52a0\u3002");
                break;
            case R.id.myskillli:
                Intents.startActivity(this, MyShopBackPackActivity.class);
                break;
            case R.id.rl_user_center_setting:
                Intents.startActivity(this, SettingActivity.class);
                break;
            case R.id.rl_user_center_updata:
                Intents.startActivity(this, ModifiedDataActivity.class);
                break;
            case R.id.shopli:
                Intents.startActivity(UserCenterActivity.this, ShopActivity.class);
                break;
            case R.id.taskli:
                Intents.startActivity(UserCenterActivity.this, TalentGrowUpActivity.class);
                break;
            case R.id.watchadli:
                // The network is checked before the debounce, so a tap while offline only shows
                // the error toast and does not move ClickTime1.
                if (!NetworkUtil.isNetwork(UserCenterActivity.this)) {
                    MToast.makeShortText(R.string.Network_error);
                    return;
                }
                // Taps less than 1000 ms after the last accepted one are ignored: with taps at 0
                // ms, 600 ms and 1200 ms, the second is dropped and the third is accepted.
                if ((System.currentTimeMillis() - ClickTime1) < (1000)) {
                    //过滤快速点击
                } else {
                    ClickTime1 = System.currentTimeMillis();
                    if (!NetworkUtil.isNetwork(UserCenterActivity.this)) {
                        MToast.makeShortText(R.string.Network_error);
                        return;
                    }
                    // The ad is shown only if one has loaded; the tracking call below runs either
                    // way.
                    if (mttRewardVideoAd != null) {
                        TCAgent.onPageStart(UserCenterActivity.this, "我的-激励广告");
                        Log.e("TCAgent", "onStart激励广告");
                        mttRewardVideoAd.showRewardVideoAd(this);
                    }
                    if(tdUtils!=null){
                        tdUtils.TD_DS_AD_DOUYIN("1");
                    }
                }
                break;
            default:
                break;
        }
    }


    private void getUserInfo() {
        Gson gson = new Gson();
        // Gson returns null for null input, in which case initWidget leaves every view unchanged.
        userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
    }

    //显示已登录数据
    private void initWidget() {
        if (userInfoBean!=null){
            // For user type 2, builds a staff label from funcCodeList: codes [10, 45] give the
            // prefix followed by the names for 10 and 45 joined by " / ", with no separator after
            // the last name.
            if (userInfoBean.userType == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append("闪剧");
                for (int i = 0; i < userInfoBean.funcCodeList.size(); i++) {
                    switch (userInfoBean.funcCodeList.size()) {
                        case 0:

                            break;
                        default:
                            if (i == userInfoBean.funcCodeList.size() - 1)
                                sb.append(getStaffName(userInfoBean.funcCodeList.get(i)));
                            else
                                sb.append(getStaffName(userInfoBean.funcCodeList.get(i))).append(" / ");
                            break;
                    }
                }
            }

            // Each field replaces the view content only when present, so an empty avatar, nickname
            // or a pid of 0 leaves what is already shown.
            if (!TextUtils.isEmpty(userInfoBean.getAvatar()))
                GlideUtils.setNetCircleImage(this, userInfoBean.getAvatar(), mIvAvatar);
            if (!TextUtils.isEmpty(userInfoBean.getNickname()))
                mTvNickname.setText(userInfoBean.getNickname());
            if (userInfoBean.getPid() != 0)
                mTvId.setText("ID:" + userInfoBean.getPid());

            }

    }

    /**
     * Whole days since fLastTime, rounded down and never below 1: 2 hours gives 0, which becomes
     * 1; 50 hours gives 2; a time in the future also gives 1.
     */
    private String getTime(long fLastTime) {
        long dTime = (System.currentTimeMillis() - fLastTime) / 1000 / 60 / 60 / 24;

        if (dTime < 1)
            dTime = 1;
        return dTime + "";
    }


    /**
     * Maps the four known role codes to names; any other code gives an empty string, which adds
     * nothing to the label.
     */
    private String getStaffName(int code) {
        String s = "";
        switch (code) {
            case 10:
                s = "制作人";
                break;
            case 30:
                s = "演员";
                break;
            case 40:
                s = "编剧";
                break;
            case 45:
                s = "导演";
                break;
        }
        return s;
    }


    private void initRequest() {
        requestUserInfo();

    }


    private void requestUserInfo() {
        Gson gson = new Gson();
        // Returns at once when no login data is cached. Otherwise the token and user id are read
        // without further checks.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null) return;
        // Every request in this class is tagged with the activity so OkGo can cancel it by that
        // tag, and they all share the cache key "cachePostKey" with CacheMode.DEFAULT.
        OkGo.<String>get("https://api.app.example/fresh2/user/home")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("userId", databean.getUserInfo().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The views are updated directly inside the callback, since OkGo delivers
                        // onSuccess on the main thread.
                        String json = response.body().toString();
                        Log.e("requestUserInfo", json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            UserHomeModel userLoginResModel = UserHomeModel.turn(json, UserHomeModel.class);
                            if (userLoginResModel != null) {
                                if (userLoginResModel.getData() != null) {
                                    // For level 5, coinPlus 10 and expPlus 20, the views show
                                    // "Lv5", "+10" and "+20%".
                                    leveltext.setText("Lv"+userLoginResModel.getData().getLevel());
                                    moneyjiachengtext.setText("+"+userLoginResModel.getData().getCoinPlus()+"");
                                    jingyanjiachengtext.setText("+"+userLoginResModel.getData().getExpPlus()+"%");
                                    // vipFlag is saved before the branch, so later VIP taps pass
                                    // the latest value even if the views fail to update.
                                    vipFlag = userLoginResModel.getData().getVip();
                                    // Members get gold text and a formatted expiry date; everyone
                                    // else gets purple text, and the expiry view is removed from
                                    // the layout (GONE).
                                    if(vipFlag==1){
                                        iv_user_center_vip.setTextColor(Color.parseColor("#FFC921"));
                                        viptext.setText("已开通会员");
                                        long vipExpire = userLoginResModel.getData().getVipExpire();
                                        String viptimestr = DateFormatterTool.getDateToString2(vipExpire);
                                        viptime.setText(viptimestr + "到期");
                                        viptime.setVisibility(View.VISIBLE);
                                    }else {
                                        iv_user_center_vip.setTextColor(Color.parseColor("#7139A8"));
                                        viptext.setText("开通会员，获得更多体力");
                                        viptime.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    @Subscribe
    public void onUpdatePortraitInfoEvent(UpdatePortraitInfoEvent event) {

        // The profile is re-read from UserState and redrawn on the UI thread, because EventBus
        // delivers on the thread that posted the event.
        runOnUiThread(new Runnable() {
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
        // Unregisters from the default EventBus so that no further events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // The sound and tracking helpers are released and set to null, which the null checks
        // elsewhere in the class rely on.
        if(soundUtils!=null){
            soundUtils.clearSound();
            soundUtils=null;
        }
        if(tdUtils!=null){
            tdUtils.toDestory();
            tdUtils=null;
        }

    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        // setStatusBarColor exists from API 21 on; on earlier versions the status bar keeps its
        // default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TeaAgent.onResume(this);
        // leveltext is bound in initView, so the check skips the refresh only when views do not
        // exist yet; on first start it repeats the requests that initData has already sent.
        if(leveltext!=null){
            requestUserInfo();
            requestMeCount();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause is paired with the TeaAgent.onResume call in onResume.
        TeaAgent.onPause(this);
    }


    /**
     * Blocks clicks for one second: canClick is set false now, and ClickTask sets it back after
     * 1000 ms on the shared timer.
     */
    private void manageClick() {
        canClick = false;
        timer.schedule(new ClickTask(), 1000);
    }

    /**
     * Dims the view to half opacity; TagClickTask restores full opacity one second later.
     */
    private void tagClick(View view) {
        view.setAlpha(0.5f);
        timer.schedule(new TagClickTask(view), 1000);
    }


    class ClickTask extends TimerTask {
        @Override
        public void run() {
            canClick = true;
        }
    }

    class TagClickTask extends TimerTask {
        private View view;

        public TagClickTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setAlpha(1f);
        }
    }

    /**
     * Sends the request only when both the cached login data and its token exist. Non-zero codes
     * and malformed JSON leave oreModel and the coin values as they were.
     */
    public void requestScoutData(boolean refreshTime ) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null) {
            if (databean.getToken() != null) {
                OkGo.<String>get("https://api.app.example/fresh2/user/coin/grow")
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())

                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("requestScoutData", json);
                                try {
                                    JSONObject js = new JSONObject(json);
                                    // getInt throws JSONException if "code" is missing, and the
                                    // catch below swallows it.
                                    int code = js.getInt("code");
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
        }
    }
    int coinRadix;
    private int coinCount;
    /**
     * Copies the latest coin values; the coin value is narrowed to int by the cast.
     */
    private void initWidget2(boolean refreshTime) {
        if (oreModel!=null){
            if (oreModel.getData()!=null){
                 coinRadix = oreModel.getData().getCoinRadix();
                 coinCount = (int) oreModel.getData().getCoin();

            }
        }
    }
    /**
     * indextable picks the tab ShopActivity opens on.
     */
    private void toShopAct(int indextable) {
        Intent intent = new Intent(UserCenterActivity.this, ShopActivity.class);
        intent.putExtra("indextable",indextable);
        startActivity(intent);
    }


    /**
     * Claims the ad reward. Once the response has code 0 and a non-empty data object, the new
     * stamina total is stored, the overlay shows what was granted, and the caption and ad are
     * refreshed.
     */
    public void requestWatchAd() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null) {
            if (databean.getToken() != null) {
                OkGo.<String>post("https://api.app.example/fresh2/shop/ad/coin")
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("requestWatchAd", json);
                                if (json == null || TextUtils.isEmpty(json))
                                    return;

                                try {
                                    JSONObject js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    if (code == 0) {
                                        // The non-empty check on the raw string comes first; if
                                        // data is not an object, getJSONObject throws, and the
                                        // broad catch below swallows it.
                                        String data = js.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            JSONObject dataobject = js.getJSONObject("data");
                                            int coin = dataobject.getInt("coin");
                                            int adCoin = dataobject.getInt("adCoin");
                                            // HPNUM is written before resetTipText, which reads it
                                            // to pick the caption.
                                            AppSharedPreferences.editorPutInt("HPNUM", coin);
                                            toChouJiang(adCoin);
                                            resetTipText();
                                            // A fresh ad is loaded for the next tap, since initAd
                                            // discards the one just shown.
                                            initAd();
                                        }


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

    }

    private void tipPop(String title, String msg) {
        // A new popup is created only when none exists or the last one has been dismissed, so
        // repeated taps do not stack popups.
        if(pop==null||!pop.isShow()){
              pop = new NoImgOneBtnPop(UserCenterActivity.this);
               // The popup is anchored to the avatar view, with a single confirm button in style
               // 2.
               pop.initPopupWindow(mIvAvatar, title, msg, "好的", 2);
            pop.setOnButtonClickListener(new NoImgOneBtnPop.OnButtonClickListener() {
                @Override
                public void onPopClick2() {
                    pop.dismiss();
                }
            });

        }



    }

    private void toChouJiang(int adCoin) {
        // Style 1 is the success view used for an ad reward, with adCoin as the quantity shown.
        int comedd = 1;
        toShowTalentTodayTaskGetSucessView(comedd, adCoin);
    }

    private void toShowTalentTodayTaskGetSucessView(int getstyle, int qty) {
        ShopSucessView actorSignView = new ShopSucessView(UserCenterActivity.this, getstyle, qty);
        // If contentView has not been bound, it is looked up again from the window before the
        // overlay is added.
        if (contentView != null) {
            contentView.addView(actorSignView);
        } else {
            contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(actorSignView);
        }
    }

    private void resetTipText() {
        // Reads the stored total with a default of 0: at 100 or more the caption offers 5 stamina,
        // below 100 (for example 99) it offers a refill.
        int loadhp = AppSharedPreferences.getInt("HPNUM", 0);
        if (loadhp >= 100) {
            videotext.setText("看视频得5体力");
        } else {
            videotext.setText("看视频补满体力");
        }
    }
    private void initAd() {
        // The old ad is dropped first, so taps do nothing until loadAd's callback stores a new
        // one.
        mttRewardVideoAd=null;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Loads the configured code id with orientation 1, which goes unchanged into the AdSlot.
        loadAd(ADUtils.CODID, 1);
        // Asks for external storage write permission each time an ad load starts.
        adCheckPermision();
    }
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("视频广告") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(ADUtils.UserID)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The loaded ad replaces any earlier one and gets new interaction and download
                // listeners.
                mttRewardVideoAd =ad;

                mttRewardVideoAd.setRewardAdInteractionListener (new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Belongs to this listener instance, so each ad starts unverified and needs
                    // its own onRewardVerify before closing claims anything.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // Closing the ad claims the reward once onRewardVerify has confirmed that the
                    // video was watched. The claim's success path then reloads the ad.
                    @Override
                    public void onAdClose() {
                        if (rewardVerified) {
                            rewardVerified = false;
                            requestWatchAd();
                        }
                        TCAgent.onPageEnd(UserCenterActivity.this, "我的-激励广告");
                        Log.e("TCAgent", "onPageEnd我的-激励广告");
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error discards the ad and requests a new one, without
                        // claiming any reward.
                        initAd();
                        TCAgent.onPageEnd(UserCenterActivity.this, "我的-激励广告");
                        Log.e("TCAgent", "onPageEnd我的-激励广告");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Stores the network's verdict; onAdClose checks it and resets it after
                        // one claim.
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
                        // Only flips the flag on the first progress report; later reports leave it
                        // true.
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

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Daily clock-in; isDouble is sent as a request parameter, and this class always passes 0.
     */
    private void requestUserClockin(int isDouble) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null) return;
        OkGo.<String>post("https://api.app.example/fresh2/user/clockin")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("isDouble",isDouble)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        if (!TextUtils.isEmpty(json)) {
                            Log.e("requestUserClockin", json);
                            try {
                                JSONObject js = new JSONObject(json);
                                int code = js.getInt("code");
                                if (code == 0) {
                                    UserClockInBean userClockInBean = UserClockInBean.turn(json, UserClockInBean.class);
                                    if (userClockInBean != null) {
                                        if (userClockInBean.getData() != null) {
                                            if(userClockInBean.getData().getAwardList()!=null){
                                                // An "inf_coin" award takes priority and shows its
                                                // quantity as hours of unlimited stamina; only
                                                // without one is a "coin" award looked for and its
                                                // amount shown. Quantities are cut to int, so 2.7
                                                // shows as 2.
                                                if (userClockInBean.getData().getAwardList().size() > 0) {
                                                    UserClockInBean.DataEntity.AwardListEntity infoCoinAward=   getAward("inf_coin",userClockInBean.getData().getAwardList());
                                                    if(infoCoinAward!=null){
                                                        double qty = infoCoinAward.getQty();
                                                        MToast.makeShortText(" " +(int)qty+ " 小时无限体力领取成功");
                                                    }else {
                                                        UserClockInBean.DataEntity.AwardListEntity HpAward =   getAward("coin",userClockInBean.getData().getAwardList());
                                                        if(HpAward!=null){
                                                            double qty = HpAward.getQty();
                                                            MToast.makeShortText("体力X"+ (int)qty+ " 领取成功 ");
                                                        }
                                                    }
                                                    // Top data is refreshed whenever the award list is
                                                    // non-empty, even if neither award type was found.
                                                    EventBus.getDefault().post(new BaseBusEvent<>(BusEventCode.CODE_REFRESHTOPData));
                                                }
                                            }
                                            if (userClockInBean.getData().getLevelInfo() != null) {
                                                int isUpgrade =userClockInBean.getData().getLevelInfo().getIsUpgrade();
                                                // Posts ADPTERNOTIFY only when the server reports an
                                                // upgrade; the level is saved under "lvinfo" either
                                                // way.
                                                if(isUpgrade==1){
                                                    EventBus.getDefault().post(new BaseBusEvent<>(BusEventCode.ADPTERNOTIFY));
                                                }
                                                AppSharedPreferences.editorPutInt("lvinfo", userClockInBean.getData().getLevelInfo().getLevel());
                                            }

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
     * Linear scan that keeps the last match, or returns null when there is none: for codes [coin,
     * inf_coin, coin] and "coin", it returns the third entry.
     */
    private  UserClockInBean.DataEntity.AwardListEntity getAward(String code,    List<UserClockInBean.DataEntity.AwardListEntity> awardListEntities){
        UserClockInBean.DataEntity.AwardListEntity  awardListEntity=null;
        for (int i=0;i<awardListEntities.size();i++){
            if(awardListEntities.get(i).getCodeX().equals(code)){
                awardListEntity =awardListEntities.get(i);
            }
        }
        return awardListEntity;
    }

    private void adCheckPermision() {
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                granted -> {

                }
        );
    }

    /**
     * Fetches the pending task count, then both posts it to other subscribers and sets this
     * screen's badge directly.
     */
    private void requestMeCount() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null) {
            if (databean.getToken() != null) {
                OkGo.<String>get("https://api.app.example/fresh2/user/task/count")
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                Log.e("投币", json);
                                try {
                                    JSONObject js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    if (code == 0) {
                                        String data = js.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            JSONObject dataobject = js.getJSONObject("data");
                                           // getInt throws if "count" is missing, and the broad
                                           // catch leaves the badge as it was.
                                           int count = dataobject.getInt("count");
                                            BaseBusEvent event = new BaseBusEvent<>(BusEventCode.CODE_REFRESH_MSGCOUNTM);
                                            event.setData(count);
                                            EventBus.getDefault().post(event);
                                            if(count>0){
                                                taskmsg.setVisibility(View.VISIBLE);
                                            }else {
                                                taskmsg.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts page tracking for this screen; onStop ends it, so each visible period is recorded
        // as one page session.
        TCAgent.onPageStart(this, "我的");
        Log.e("TCAgent", "onStart我的");
    }
    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "我的");
        Log.e("TCAgent", "onStop我的");
    }
}
