/*
 * Runs the splash screen. On creation it installs a crash handler that saves and uploads crash
 * text, starts statistics and requests app init data. The init reply picks a launch image, stores
 * guide video URLs and a tourist-login flag, then calls toLaunch. A logged-in user gets a launch
 * request whose reply refreshes stored user info, then either shows the image with a five-second
 * skippable countdown or routes on at once. Routing goes through toMainOrOtherAct, which may
 * trigger a tourist login whose reply opens the main screen; each numeric code passed to getData
 * comes back as msg.what in handleMsg.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.FileUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.MD5Util;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.PhoneState;
import com.selrelor.tv.utils.SPUtils;
import com.selrelor.tv.utils.cloud.CloudUtils;
import com.selrelor.tv.utils.exception.Cockroach;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared between the network replies and the countdown: welcomeimg is set by the init
 * reply and read by the launch reply, and mCountDownTimer guards against starting a second
 * countdown.
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Last tourist-login reply parsed in handleMsg; the launch reply uses its own local model
     * instead.
     */
    UserLoginResModel userLoginResModel;
    private Activity mContext;
    private String webUrl = "";
    private CountDownTimer mCountDownTimer;
    private ImageView welcomeImg;
    TextView tiaoguo;
    String welcomeimg;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        //页面访问事件统计
        StatService.trackCustomKVEvent(this, "homepage", null);
        // Seeds the tdtime preference with an MD5 of the current time in milliseconds; a
        // successful launch reply later replaces it with a hash that also includes the user id.
        String TDTIME = System.currentTimeMillis() + "";
        AppSharedPreferences.editorPutString("tdtime", MD5Util.MD5(TDTIME) + "");
        // The crash handler is installed before any request is sent; toGetAppInfo starts the chain
        // of replies that ends in navigation.
        install();
        initMTA();
        toGetAppInfo();
        initView();
        setListener();
        // Runs alongside the init chain and only sends a request when stored user info already
        // holds a token.
        requestTabData();
    }

    @Override
    public void initView() {
        mContext = this;
        welcomeImg = findViewById(R.id.welcomeimg);
        tiaoguo = findViewById(R.id.tiaoguo);
    }

    @Override
    public void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so a reply arriving after the screen closes is not
        // dispatched to handleMsg; the countdown is cancelled too so onFinish cannot route again.
        mHandler.removeCallbacksAndMessages(null);
        if (welcomeImg != null) {
            welcomeImg = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping skip routes the same way the countdown's end does.
            case R.id.tiaoguo:
                toMainOrOtherAct();
                break;
            default:
                break;

        }
    }

    @Override
    public void setListener() {
        tiaoguo.setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Each reply's body is read from the json entry of the message bundle, and msg.what is the
        // request code that was passed to getData.
        String json = msg.getData().getString("json");
        Log.e("GET_LAUNCH", "what=" + msg.what);
        switch (msg.what) {
            // A negative code is treated as a failed request and falls back to tourist login.
            case -100000: {
                Log.e("SERVER_ABNORMAL", json);
                touristLogin();
            }
            break;

            case 10002:
                userLoginResModel = UserLoginResModel.turn(json, UserLoginResModel.class);
                // On code 0 the user is marked logged in and the open-app flag is cleared, so
                // later routing no longer requests a tourist login; a portrait update event and a
                // login broadcast go out and the main screen opens. Otherwise the server's
                // message, or a generic failure text, is shown and the login screen opens.
                if (userLoginResModel.getCode() == 0) {
                    //登录成功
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
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } else if (userLoginResModel.getData() != null && userLoginResModel.getData().getMsg() != null
                        && !TextUtils.isEmpty(userLoginResModel.getData().getMsg())) {
                    MToast.makeShortText("" + userLoginResModel.getData().getMsg());
                    Intents.loginActivity(mContext);
                } else {
                    MToast.makeShortText("登录失败！");
                    Intents.loginActivity(mContext);
                }
                break;
            case 100015: {
                try {
                    // Every path in this case, including an empty body, a non-zero code or a parse
                    // exception, ends in toMainOrOtherAct or the countdown, so this reply always
                    // moves the user on.
                    if ((!TextUtils.isEmpty(json))) {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            UserLoginResModel userLoginResModel = UserLoginResModel.turn(json, UserLoginResModel.class);
                            if (userLoginResModel.getCode() == 0) {

                                UserState.setUserInfo(userLoginResModel.getData().toJsonString());
                                UserState.setUserCenterInfo(userLoginResModel.getData().getUserInfo().toJsonString());
                                // Example: a time of 1234 and a user id of 42 concatenate to the
                                // text 123442 before hashing.
                                String TDTIME = System.currentTimeMillis() + "" + userLoginResModel.getData().getUserInfo().getId();
                                AppSharedPreferences.editorPutString("tdtime", MD5Util.MD5(TDTIME) + "");
                                Log.e("TDTIME", "" + MD5Util.MD5(TDTIME));
                                Log.e("useridTDTIME", "" + userLoginResModel.getData().getUserInfo().getId());
                                Intent mIntent = new Intent("packageName.userinfo_change_action");
                                mIntent.putExtra("action", "packageName.login_successfully_action");
                                sendBroadcast(mIntent);
                                // With a launch image known from the init reply, the image is
                                // shown and a five-second countdown starts; without one, or if
                                // loading throws, routing happens at once.
                                if (welcomeImg != null && welcomeimg != null && !TextUtils.isEmpty(welcomeimg)) {
                                    try {
                                        Glide.with(this).load(welcomeimg).into(welcomeImg);
                                        toAct();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        toMainOrOtherAct();
                                    }
                                } else {
                                    toMainOrOtherAct();
                                }

                            } else {
                                toMainOrOtherAct();
                            }
                        } else {
                            toMainOrOtherAct();
                        }
                    } else {
                        toMainOrOtherAct();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toMainOrOtherAct();
                }
            }
            break;
            case 100017: {
                Log.e("GET_APPINFO", json);
                // Any JSONException below stops parsing at that point, but toLaunch still runs, so
                // a missing field only leaves later values unstored; for example, a missing
                // guideDramas array means the tourist-login flag is not saved.
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            String data = js.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject dataobject = js.getJSONObject("data");
                                JSONObject launchImgbject = dataobject.getJSONObject("launchImg");
                                JSONObject androidject = launchImgbject.getJSONObject("android");
                                String url1 = androidject.getString("url1");
                                String url2 = androidject.getString("url2");
                                androidject.getString("url3");
                                Log.e("url1url2", "url1=" + url1 + ";url2=" + url2);
                                // Size codes 1 and 2 select url1 and any other value keeps url2;
                                // for example, a size of 3 shows url2.
                                int size = PhoneState.toGetPhoneSize(this);
                                welcomeimg = url2;
                                Log.e("size", size + "");
                                if (size == 1) {
                                    welcomeimg = url1;
                                    Log.e("size", "url1");
                                } else if (size == 2) {
                                    welcomeimg = url1;
                                    Log.e("size", "url1");
                                }
                                Log.e("image", welcomeimg);
                                JSONArray guideDramas = dataobject.getJSONArray("guideDramas");
                                if (guideDramas != null && guideDramas.length() > 0) {
                                    // optString returns an empty string for a missing index, so a
                                    // one-element array stores empty values for videourl2 and
                                    // videourl3.
                                    String videourl1 = guideDramas.optString(0);
                                    String videourl2 = guideDramas.optString(1);
                                    String videourl3 = guideDramas.optString(2);
                                    if ((videourl1 != null && !TextUtils.isEmpty(videourl1)) &&
                                            (videourl2 != null && !TextUtils.isEmpty(videourl2)) && (videourl3 != null && !TextUtils.isEmpty(videourl3))) {
                                        AppSharedPreferences.editorPutString("videourl1", videourl1);
                                    }
                                    AppSharedPreferences.editorPutString("videourl2", videourl2);
                                    AppSharedPreferences.editorPutString("videourl3", videourl3);
                                }
                                String touristLogin = dataobject.getString("touristLogin");
                                SPUtils.putString(mContext, SPUtils.TOURIST_LOGIN, touristLogin);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                toLaunch();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Counts down in whole seconds and routes on when it ends; the constructor converts seconds to
     * milliseconds, so 5 gives 5000 ms with a tick every 1000 ms.
     */
    public class MCountDownTimer extends CountDownTimer {
        public MCountDownTimer(long second) {
            super(second * 1000, 1000);
        }

        @Override
        public void onFinish() {
            // Clearing the field after routing lets toAct create a new timer if it is called
            // again.
            toMainOrOtherAct();
            if (mCountDownTimer != null) {
                mCountDownTimer = null;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("ontick", millisUntilFinished / 1000 + "");
            // Integer division floors the remaining time, so 4999 ms shows as 4.
            tiaoguo.setText("跳过 " + millisUntilFinished / 1000);
        }
    }

    /**
     * Time of the last back press; starting at zero makes the first press always show the exit
     * hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit the app. A press 1500 ms after the hint
            // finishes the screen and calls AppExit, while one 2500 ms after it shows the hint
            // again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MToast.makeLongText(R.string.appExit);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                AppContext.getInstance().AppExit();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the statistics service, matching the onResume report below.
        StatService.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);

    }

    // 初始化并启动MTA
    private void initMTA() {
        try {
            // Starts the statistics service with the app key and SDK version; if it throws, the
            // screen carries on without it.
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
        } catch (MtaSDkException e) {
        }
    }

    private void toGetAppInfo() {
        // Without network only a toast is shown and the chain stops here, so no navigation follows
        // from this path.
        if (NetworkUtil.isNetwork(this)) {
            RequestParams params = new RequestParams();
            getData(100017, "https://api.service-host.example/fresh2/user/init", params, HttpRequest.HttpMethod.GET);
        } else {
            MToast.makeShortText(R.string.Network_error);
        }
    }

    private void toLaunch() {
        if (NetworkUtil.isNetwork(this)) {
            // Only a logged-in user needs the launch request; others route straight on.
            if (UserState.getLoginStatus()) {
                RequestParams params = new RequestParams();
                getData(100015, "https://api.service-host.example/fresh2/user/launch", params, HttpRequest.HttpMethod.GET);
            } else {
                toMainOrOtherAct();
            }
        } else {
            MToast.makeShortText(R.string.Network_error);
        }
    }

    private void toAct() {
        // The null check keeps a repeated launch reply from starting a second timer; the skip
        // label is shown together with the countdown.
        if (mCountDownTimer == null) {
            mCountDownTimer = new MCountDownTimer(5);
            mCountDownTimer.start();
            tiaoguo.setVisibility(View.VISIBLE);
        }
    }

    //崩溃日志服务
    private void install() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            // handlerException内部建议手动try{  你的异常处理逻辑  }catch(Throwable e){ } ，以防handlerException内部再次抛出异常，导致循环调用handlerException
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // Posting to the main looper runs the resource lookup, file write and upload on
                // the main thread, whichever thread crashed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        //捕捉未处理的异常
                        try {
                            String appname = getResources().getString(com.qq.mta.R.string.app_name);
                            // Builds the report text from the version code, app name, crashing
                            // thread and exception text.
                            initUpload("版本号：" + PhoneState.getVersionCode(WelcomeActivity.this) + "\nApp的名字：" + appname + "\nException Happend\n" + thread + "\n" + throwable.toString());
                        } catch (Throwable e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the text to exception.txt in the disk cache directory, then uploads that same file.
     */
    private void initUpload(String exception) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        String savafile = FileUtils.getDiskCacheDir(this);
        FileUtils.saveFile(exception, savafile + "/exception.txt");
        String bucket = "client-log-YOUR_APP_ID";
        // Objects are grouped by month and day, with the current milliseconds as the file name,
        // for example /android/03月07日/1234.txt.
        String cosPath = "/android/" + simpleDateFormat.format(date) + "/" + System.currentTimeMillis() + ".txt";
        String srcPath = savafile + "/exception.txt";
        uploadAvatar(bucket, cosPath, srcPath);
    }

    //上传异常日志到云存储
    private void uploadAvatar(String bucket, String cosPath, String srcPath) {
        long signDuration = 600; // 签名的有效期，单位为秒
        CosXmlService cosXmlService = CloudUtils.initCloud(this);
        // Puts the local file at srcPath into the given bucket under cosPath; the result callbacks
        // below take no action.
        PutObjectRequest putObjectRequest =
                new PutObjectRequest(bucket, cosPath, srcPath);
        //设置签名
        putObjectRequest.setSign(signDuration, null, null);

        // 执行请求
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
            }
        });
    }

    //进入主页
    private void toMainOrOtherAct() {
        try {
            // While the open-app flag is set, a tourist login is requested and its reply opens the
            // main screen. Otherwise a logged-out user goes to the login screen and anyone else
            // goes to the main screen.
            if (UserState.getOpenAppFlag()) {
                touristLogin();
            } else {
                LogUtils.d("loginOutFlag:" + UserState.getLoginOutFlag());
                if (UserState.getLoginOutFlag()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Intent mIntent = new Intent(this, MainActivity.class);
                    startActivity(mIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Repeats the same routing when the first attempt throws.
            if (UserState.getOpenAppFlag()) {
                touristLogin();
            } else {
                LogUtils.d("loginOutFlag:" + UserState.getLoginOutFlag());
                if (UserState.getLoginOutFlag()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Intent mIntent = new Intent(this, MainActivity.class);
                    startActivity(mIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        }
    }

    //获取底部tab
    public void requestTabData() {
        Gson gson = new Gson();
        // Gson returns null for null input, so with no stored user info the tab request is
        // skipped.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            // The response is cached under a fixed key with the library's default cache mode, and
            // the token is sent as a Bearer authorization header.
            OkGo.<String>get("https://api.service-host.example/fresh2/discovery/tab")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("requestTabData",json);
                            // The raw body is stored under TABJSON; nothing here parses it.
                            AppSharedPreferences.editorPutString("TABJSON",json);
                        }
                    });
        }
    }

    private void touristLogin() {
        String timestamp = System.currentTimeMillis() + "";
        String nonce = CommonUtils.getNonce();
        // The signature is an MD5 over the secret id, timestamp and nonce in that order, and the
        // same timestamp and nonce strings are sent below, each DES-encrypted.
        String sign = MD5Util.MD5(CommonUtils.secretId + timestamp + nonce);
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            // type and era go in the body while sign, timestamp and nonce go in the query string;
            // the reply returns to handleMsg as code 10002.
            params.addBodyParameter("type", DES.DesEncrypt("tourist"));
            params.addBodyParameter("era", DES.DesEncrypt("m"));
            params.addQueryStringParameter("sign", DES.DesEncrypt(sign));
            params.addQueryStringParameter("timestamp", DES.DesEncrypt(timestamp));
            params.addQueryStringParameter("nonce", DES.DesEncrypt(nonce));
            getData(10002, "https://api.service-host.example/fresh2/user/login", params, HttpRequest.HttpMethod.POST);
        } else {
            // Without network only a toast is shown and no login is attempted.
            MToast.makeShortText(R.string.network_anomaly);
        }

    }

}
