/*
 * Shows the membership screen: a flag from the launching intent decides whether the badge reads
 * opened or not opened and whether the pay button is visible, and two underlined links open the
 * terms and privacy pages in a web screen. Membership becomes opened either through an EventBus
 * event reporting WeChat recharge success or through an Alipay status delivered to mHandler; both
 * set vipFlag to 1 and rerun toUpdataWegit. Payment runs in two steps: requestWeChat or requestAli
 * posts a ticket key with the stored user's bearer token, and on a code 0 reply hands the server
 * data to requestWeChatPay or requestAliPay.
 */
package com.selrelor.tv.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.WeChatPayDataBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.userCenter.PayResult;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.RechargePop;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.WXUtils;
import com.selrelor.tv.view.ObservableScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout mRlBack;
    ObservableScrollView scrollview;

    TextView fuwutext,yinsitext,kaitongtip;

    /**
     * The what value that tags Alipay results posted from the worker thread; mHandler ignores
     * messages with any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set in initView, so requestWeChatPay depends on initView having run first.
     */
    private IWXAPI iwxapi;
    private Activity mContext;

    LinearLayout paybtn;

    /**
     * 1 means membership is open, and toUpdataWegit treats any other value as not open; it starts
     * from the intent extra and becomes 1 after a successful payment.
     */
    int vipFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views that setListener
        // later needs.
        setContentView(R.layout.activity_vip);
        // Registration lets onEvent receive recharge results; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        iwxapi = WXUtils.getWXApi(mContext);
        CommonUtils.setStatusBar(mContext);
        scrollview = (ObservableScrollView) findViewById(R.id.scrollview);

        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        fuwutext = (TextView)findViewById(R.id.fuwutext);
        yinsitext = (TextView)findViewById(R.id.yinsitext);
        kaitongtip = (TextView)findViewById(R.id.kaitongtip);
        paybtn = (LinearLayout)findViewById(R.id.paybtn);

        // setFlags replaces the paint's whole flag set, so underline becomes the only flag on this
        // text.
        fuwutext.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
        fuwutext.setOnClickListener(this);

        yinsitext.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
        yinsitext.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // getInt returns 0 when the "vipflag" key is absent, so a missing extra renders as not
        // opened.
        vipFlag = getIntent().getExtras().getInt("vipflag");
        toUpdataWegit();
    }

    /**
     * Syncs the badge text, background, colour and pay button with vipFlag; it is called again
     * whenever a payment path sets vipFlag to 1.
     */
    private void toUpdataWegit() {
        // For example, vipFlag 1 gives the opened badge in the lighter purple and hides the pay
        // button, while vipFlag 0 gives the not-opened badge and shows the button.
        if (vipFlag == 1) {
            kaitongtip.setText("已开通");
            kaitongtip.setBackgroundResource(R.drawable.bg_color_dialog_text_radius_6);
            kaitongtip.setTextColor(Color.parseColor("#B66DFF"));
            paybtn.setVisibility(View.GONE);
        } else {
            kaitongtip.setText("未开通");
            kaitongtip.setBackgroundResource(R.drawable.bg_color_dialog_text_radius_6_2);
            kaitongtip.setTextColor(Color.parseColor("#5E399C"));
            paybtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        mRlBack.setOnClickListener(this);
        // The pay button has its own listener, so the shared onClick below never sees it.
        paybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MToast.makeShortText("暂未开放");
            }
        });
    }

    /**
     * Messages for the base class hook are ignored; Alipay results go through mHandler instead.
     */
    @Override
    public void handleMsg(Message msg) {

    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // An event that is null or has a null code is ignored, and so is any code other than the
        // two recharge results.
        if (busEvent != null && busEvent.getCode() != null) {
            switch (busEvent.getCode()) {
                case CODE_WX_RECHARGE_SUCCESS:
                    vipFlag = 1;
                    toUpdataWegit();
                    break;
                case CODE_WX_RECHARGE_ERROR:
                    MToast.makeShortText("开通会员失败！");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the back bar and the two links; any other view id falls through and does
        // nothing.
        switch (v.getId()){
            case R.id.fuwutext:
                Intents.webActivity(mContext,"服务条款","http://site.example/subscription_douyin.html");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.yinsitext:
                Intents.webActivity(mContext,"隐私政策","http://site.example/user_agreement_douyin.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes sure unregister only runs for a subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the payment chooser anchored on the back bar; both choices use the ticket key
     * "ticket_vip", and WeChat is offered only after an install check.
     */
    private void showRechargePop() {
        RechargePop pop = new RechargePop(mContext);
        pop.initPopupWindow(mRlBack);
        pop.setOnButtonClickListener(new RechargePop.OnButtonClickListener() {
            @Override
            public void onWeChatClick() {
                boolean isInstall = CommonUtils.checkWeChatInstalled(mContext);
                if (isInstall) {
                    requestWeChat("ticket_vip");
                } else {
                    Toast.makeText(mContext, "未安装微信，请去下载安装", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAliPayClick() {
                requestAli("ticket_vip");
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String memo = payResult.getMemo();
                    // Only "9000" flips membership and "6001" stays silent; every other status
                    // shows the failure toast.
                    switch (resultStatus){
                        case "9000":
                            vipFlag = 1;
                            toUpdataWegit();
                            break;
                        case "6001":
                            //用户中途取消
                            break;
                            default:
                                MToast.makeShortText("开通失败");
                                break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The token comes from the stored user info JSON; when there is no user or no token, nothing
     * is sent and the user gets no feedback.
     */
    private void requestWeChat(String id) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            // tag(this) ties the request to this activity, so it can be cancelled through OkGo by
            // that tag.
            OkGo.<String>post("https://api.site.example/fresh2/pay/gateway/wx")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("ticketKey", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            Log.e("支付：", s);
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // Any code other than 0 ends the flow silently, and no payment
                                    // starts.
                                    if (object.getInt("code") == 0) {
                                        // data arrives as a JSON string and is parsed a second
                                        // time; if any of the seven fields is missing, a
                                        // JSONException is thrown and only printed.
                                        JSONObject dataObj = new JSONObject(object.getString("data"));
                                        WeChatPayDataBean payDataBean = new WeChatPayDataBean();
                                        payDataBean.appId = dataObj.getString("appid");
                                        payDataBean.partnerId = dataObj.getString("partnerid");
                                        payDataBean.prepayId = dataObj.getString("prepayid");
                                        payDataBean.packageValue = dataObj.getString("package");
                                        payDataBean.nonceStr = dataObj.getString("noncestr");
                                        // The timestamp is read as a long here and turned back
                                        // into text in requestWeChatPay.
                                        payDataBean.timeStamp = dataObj.getLong("timestamp");
                                        payDataBean.sign = dataObj.getString("sign");
                                        requestWeChatPay(payDataBean);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Follows the same token, header and code 0 rules as requestWeChat, but passes the data string
     * unchanged as the Alipay order string.
     */
    private void requestAli(String id) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            OkGo.<String>post("https://api.site.example/fresh2/pay/gateway/ali")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("ticketKey", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = response.body().toString();
                            Log.e("支付：", s);
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (object.getInt("code") == 0) {
                                        requestAliPay(object.getString("data"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Copies the server fields into a PayReq and sends it without waiting; the outcome only
     * reaches the screen through the event that onEvent handles.
     */
    private void requestWeChatPay(WeChatPayDataBean dataBean) {
        PayReq request = new PayReq();
        request.appId = dataBean.appId;
        request.partnerId = dataBean.partnerId;
        request.prepayId = dataBean.prepayId;
        request.packageValue = dataBean.packageValue;
        request.nonceStr = dataBean.nonceStr;
        // Concatenation gives the decimal text, so 1234567890 becomes "1234567890".
        request.timeStamp = dataBean.timeStamp + "";
        request.sign = dataBean.sign;
        iwxapi.sendReq(request);
    }

    private void requestAliPay(String data) {
        // payV2 blocks until the payment finishes, so it runs on a new thread, and the result map
        // is handed back to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(data, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * onStart and onStop report the same page name to the analytics agent, so each period the
     * screen is visible is recorded as one start and end pair.
     */
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, "会员特权");
    }

    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "会员特权");
    }
}
