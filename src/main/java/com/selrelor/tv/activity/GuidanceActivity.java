/*
 * Runs the guidance (login entry) screen: it loops a background video on a SurfaceView and offers
 * phone, WeChat, QQ, Weibo and, when enabled, tourist login. Every login action passes through the
 * shared canClick flag, which a Timer sets back after one second, so repeated taps in that window
 * do nothing. Phone login opens LoginActivity for a result, and the third-party logins hand off to
 * their SDKs, whose results come back through onActivityResult and EventBus events. Tourist login
 * posts a signed request whose reply reaches handleMsg under code 10002. onDestroy undoes the
 * EventBus registration, releases the player and drops queued handler messages.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.LoginLoadingPop;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.MD5Util;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.SPUtils;
import com.selrelor.tv.utils.WXUtils;
import com.selrelor.tv.utils.qq.IUiCallBackListener;
import com.selrelor.tv.utils.qq.QQUtils;
import com.selrelor.tv.utils.weibo.WbAuthCallBackListener;
import com.selrelor.tv.utils.weibo.WeiboUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.ss.android.common.lib.EventUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuidanceActivity extends BaseActivity {
    private TextView mIvPhone;
    private ImageView mIvWeChat;
    private ImageView mIvQQ;
    private ImageView mIvWeibo;
    private Activity mContext;
    private MediaPlayer player;
    private SurfaceView sv;
    IWXAPI api;
    UserLoginResModel userLoginResModel;
    private TextView touristlogin;
    /**
     * Debounce gate shared by all login buttons; a click clears it, and a ClickTask sets it back
     * to true one second later on the Timer's thread.
     */
    private boolean canClick = true;
    /**
     * Built in initData and shown before QQ, Weibo, tourist and installed-WeChat logins; dismissed
     * by the other-login bus events and in onDestroy.
     */
    private LoginLoadingPop loadingPop;

    /**
     * The QQ and Weibo callback objects are kept in fields so that onActivityResult can pass the
     * SDK results back to them; mSsoHandler stays null until a Weibo login starts.
     */
    private IUiCallBackListener iUiCallBackListener;
    private WbAuthCallBackListener wbAuthCallBackListener;
    private SsoHandler mSsoHandler;
    protected ImmersionBar mImmersionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two flags let the screen show over the lock screen and dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        // The order matters: initView sets mContext, touristlogin and sv, which initData and
        // initPlay read.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面统计
        TCAgent.onPageEnd(this, "引导界面");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面统计
        TCAgent.onPageStart(this, "引导界面");
    }

    @Override
    public void initView() {
        // Registration must happen before any bus event can arrive; onEvent depends on it and
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_guidance);
        touristlogin = findViewById(R.id.touristlogin);
        mContext = this;
        api = WXUtils.getWXApi(mContext);

        // Clears the stored SHARENUM value every time this screen is created.
        AppSharedPreferences.remove("SHARENUM");
        sv = findViewById(R.id.sv_guidance);
        mIvPhone = findViewById(R.id.iv_guidance_phone);
        mIvWeChat = findViewById(R.id.iv_guidance_wechat);
        mIvQQ = findViewById(R.id.iv_guidance_qq);
        mIvWeibo = findViewById(R.id.iv_guidance_weibo);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        mIvPhone.setOnClickListener(this);
        mIvWeChat.setOnClickListener(this);
        mIvQQ.setOnClickListener(this);
        mIvWeibo.setOnClickListener(this);
    }

    /**
     * The tourist button is shown only when the stored TOURIST_LOGIN value equals "on"; any other
     * value hides it.
     */
    @Override
    public void initData() {
        /**
         * 控制游客登录的开关
         */
        if(SPUtils.getString(mContext, SPUtils.TOURIST_LOGIN).equals("on")){
            touristlogin.setVisibility(View.VISIBLE);
        }else{
            touristlogin.setVisibility(View.GONE);
        }

        loadingPop = new LoginLoadingPop(mContext);

        // Only sets up the player; the video is loaded once the surface exists.
        initPlay();
    }

    @Override
    public void setListener() {
        touristlogin.setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Closes the loading dialog for any incoming message before the reply is parsed.
        LoadingDialog.closeLoading();
        String json = msg.getData().getString("json");
        switch (msg.what) {
            //游客登录
            case 10002:
                // Code 10002 matches the request id passed to getData in touristLogin.
                userLoginResModel = UserLoginResModel.turn(json, UserLoginResModel.class);
                // Code 0 is success: login flags and user info are stored, listeners are told
                // through EventBus and a broadcast, then MainActivity opens and this screen
                // finishes.
                if (userLoginResModel.getCode() == 0) {
                    UserState.setLoginStatus(true);
                    UserState.setLoginOutFlag(false);
                    UserState.setUserInfo(userLoginResModel.getData().toJsonString());
                    UserState.setUserCenterInfo(userLoginResModel.getData().getUserInfo().toJsonString());
                    EventBus.getDefault().post(new UpdatePortraitInfoEvent());
                    Intent mIntent = new Intent("packageName.userinfo_change_action");
                    mIntent.putExtra("action", "packageName.login_successfully_action");
                    mContext.sendBroadcast(mIntent);

                    startActivity(new Intent(mContext, MainActivity.class));
                    UserState.setOpenAppFlag(false);
                    // The fade transition is set right after startActivity and before finish so
                    // that it applies to this switch.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } else {
                    // On failure the server's message is shown if present and non-empty; otherwise
                    // a generic login-failed text is shown.
                    if (userLoginResModel.getData() != null && userLoginResModel.getData().getMsg() != null && !TextUtils.isEmpty(userLoginResModel.getData().getMsg())) {
                        MToast.makeShortText("" + userLoginResModel.getData().getMsg());
                    } else {
                        MToast.makeShortText("登录失败！");
                    }
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Each social button plays its animation on every tap, but it acts only while canClick is
        // true: a tap at 0 s logs in, a tap at 0.5 s only animates, and a tap after 1 s logs in
        // again.
        switch (view.getId()) {
            case R.id.iv_guidance_phone:
                jumpAnim(mIvPhone);
                if (canClick) {
                    canClick = false;
                    Timer timer = new Timer();
                    timer.schedule(new ClickTask(), 1000);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("login", "first");
                    // Request code 0; note that onActivityResult also hands this result to the QQ
                    // and Weibo helpers.
                    startActivityForResult(intent, 0);
                    //统计用户点击引导页登陆按钮的行为
                    EventUtils.setRegister("phone", true);
                }
                break;
            case R.id.iv_guidance_wechat:
                jumpAnim(mIvWeChat);
                if (canClick) {
                    canClick = false;
                    Timer timer = new Timer();
                    timer.schedule(new ClickTask(), 1000);
                    // Unlike QQ and Weibo, the loading popup is shown inside checkWeChatInstall,
                    // and only when WeChat is installed.
                    checkWeChatInstall();
                    //统计用户点击引导页登陆按钮的行为
                    EventUtils.setRegister("weixin", true);
                }
                break;
            case R.id.iv_guidance_qq:
                jumpAnim(mIvQQ);
                if (canClick) {
                    canClick = false;
                    Timer timer = new Timer();
                    timer.schedule(new ClickTask(), 1000);
                    loadingPop.initPopupWindow(touristlogin, "登录中...");
                    loginByQQ();
                    //统计用户点击引导页登陆按钮的行为
                    EventUtils.setRegister("qq", true);
                }
                break;
            case R.id.iv_guidance_weibo:
                jumpAnim(mIvWeibo);
                if (canClick) {
                    canClick = false;
                    Timer timer = new Timer();
                    timer.schedule(new ClickTask(), 1000);
                    loadingPop.initPopupWindow(touristlogin, "登录中...");
                    loginByWeibo();
                    /**统计用户点击引导页登陆按钮的行为**/
                    EventUtils.setRegister("weibo", true);
                }
                break;

            // The tourist button has no jump animation but uses the same one-second gate.
            case R.id.touristlogin:
                if (canClick) {
                    canClick = false;
                    Timer timer = new Timer();
                    timer.schedule(new ClickTask(), 1000);
                    loadingPop.initPopupWindow(touristlogin, "加载中...");
                    touristLogin();
                    //统计用户点击引导页登陆按钮的行为
                    EventUtils.setRegister("tourist", true);
                }
                break;
        }
    }

    /**
     * A new Timer is created for each accepted click; its task just reopens the gate.
     */
    class ClickTask extends TimerTask {
        public void run() {
            canClick = true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (loadingPop != null)
            loadingPop.dismiss();
        if (player != null) {
            player.release();
            player = null;
        }
        // Drops messages still queued on the base handler, so a late tourist-login reply is not
        // handled after destroy.
        mHandler.removeCallbacksAndMessages(null);
        System.gc();
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            // A successful phone login is completed by LoginActivity, so this screen just closes.
            case CODE_PHONE_LOGIN_SUCCESS:
                GuidanceActivity.this.finish();
                break;
            case CODE_OTHER_LOGIN_FAIL:
            // A third-party login result only dismisses the loading popup; the screen stays open.
            case CODE_OTHER_LOGIN:
                if(loadingPop!=null){
                        loadingPop.dismiss();
                }
                break;
            case CODE_LOGIN_ACTIVITY_FINISH:
                finish();
                break;
        }
    }

    /**
     * The player is created at once, but its data source is set only in surfaceCreated, because
     * setDisplay needs a live surface; playback then starts from onPrepared.
     */
    private void initPlay() {
        SurfaceHolder holder = sv.getHolder();

        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                initPlayer();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }

        });

        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
            }
        });

    }

    private void initPlayer() {
        try {
            player.setDisplay(sv.getHolder());
            // The raw video sits inside the package, so the descriptor's start offset and length
            // are needed to read just that resource.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.video_bg_login);
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // Cropping scale mode fills the view without distorting the video.
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.setLooping(true);
            player.prepare();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    private void checkWeChatInstall() {
        //安装才调用
        if (CommonUtils.checkWeChatInstalled(mContext)) {
            loadingPop.initPopupWindow(touristlogin, "登录中...");
            loginByWeChat(api);
        } else {
            Toast.makeText(mContext, "未安装微信，请去下载安装", Toast.LENGTH_SHORT).show();
        }

    }

    private void loginByWeChat(IWXAPI api) {
        // Writes the WECHAT_LOGIN marker to preferences before the auth request is sent.
        SPUtils.putString(mContext, SPUtils.WECHAT, SPUtils.WECHAT_LOGIN);
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        Log.e("微信登录", "1");
    }

    private void loginByWeibo() {
        // Writes the WEIBO_LOGIN marker, then sets up the API before authorize is called.
        SPUtils.putString(mContext, SPUtils.WEIBO, SPUtils.WEIBO_LOGIN);
        WeiboUtils.initWeiboApi(mContext);
        wbAuthCallBackListener = new WbAuthCallBackListener(mContext);
        mSsoHandler = new SsoHandler(mContext);
        // The authorize result is delivered through authorizeCallBack in onActivityResult.
        mSsoHandler.authorize(wbAuthCallBackListener);
    }

    private void loginByQQ() {
        // Writes the QQ_LOGIN marker; the login result reaches iUiCallBackListener through
        // Tencent.onActivityResultData.
        SPUtils.putString(mContext, SPUtils.QQ, SPUtils.QQ_LOGIN);
        Tencent mTencent = QQUtils.getQQApi(mContext);
        iUiCallBackListener = new IUiCallBackListener(mContext, mTencent);
        mTencent.login(mContext, "all", iUiCallBackListener);
    }

    private void touristLogin() {
        // The sign is the MD5 of secretId, timestamp and nonce joined with no separator; for
        // secretId S, timestamp T and nonce N it hashes the string "STN".
        String timestamp = System.currentTimeMillis() + "";
        String nonce = CommonUtils.getNonce();
        String sign = MD5Util.MD5(CommonUtils.secretId + timestamp + nonce);
        if (NetworkUtil.isNetwork(mContext)) {
            // Every value is DES-encrypted: type and era go in the body, and sign, timestamp and
            // nonce go in the query string.
            RequestParams params = new RequestParams();
            params.addBodyParameter("type", DES.DesEncrypt("tourist"));
            params.addBodyParameter("era", DES.DesEncrypt("m"));
            params.addQueryStringParameter("sign", DES.DesEncrypt(sign));
            params.addQueryStringParameter("timestamp", DES.DesEncrypt(timestamp));
            params.addQueryStringParameter("nonce", DES.DesEncrypt(nonce));
            // The reply comes back through handleMsg with what = 10002.
            getData(10002, "https://api.service.example/fresh2/user/login", params, HttpRequest.HttpMethod.POST);
        } else {
            MToast.makeShortText(R.string.network_anomaly);
        }
    }

    /**
     * Loads the scale animation anew on each call and runs it with a linear interpolator on the
     * given view.
     */
    public void jumpAnim(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent helper; the Weibo handler gets it only if a Weibo
        // login has created mSsoHandler.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiCallBackListener);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }



}
