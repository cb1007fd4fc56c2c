/*
 * Shows a list of diamond packs and runs the purchase of the pack the user picks. initView links
 * the adapter's button callback to showRechargePop, and initData fills the list from SHOP_DIAMOND.
 * The chosen pay method sends the pack's ticket to the WeChat or the Alipay order endpoint. The
 * order response then goes to the WeChat SDK as a PayReq, or to Alipay's PayTask on a worker
 * thread, whose result comes back to the main thread through payHandler. Each request reads the
 * login token from UserState and quietly does nothing when no user is stored.
 */
package com.selrelor.tv.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.ShopDiamondAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.WeChatPayDataBean;
import com.selrelor.tv.bean.netmodel.ShopDiamondBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.userCenter.PayResult;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.RechargePop;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.WXUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商城“钻石”页：钻石礼包列表，选择微信或支付宝付款
 */
public class ShopDiamondFragment extends BaseFiveFragment {

    /**
     * The what-code that marks an Alipay result message, so payHandler only reacts to messages
     * sent by requestAliPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Activity mContext;
    private RecyclerView rl_content;
    /**
     * The list the adapter is built over. Fetched packs reach the adapter through replaceData;
     * this field is never edited directly.
     */
    private List<ShopDiamondBean.DataEntity.DiamondsEntity> diamondsList = new ArrayList<>();
    private ShopDiamondAdapter shopDiamondAdapter;

    public static ShopDiamondFragment newInstance() {
        // The bundle is empty, so the fragment needs no arguments; everything it shows comes from
        // the network.
        Bundle args = new Bundle();
        ShopDiamondFragment mFragment = new ShopDiamondFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    public void initView() {
        // The later payment callbacks all use mContext, so initView must have run before any
        // purchase can start.
        mContext = getActivity();
        rl_content = mRootView.findViewById(R.id.rl_content);
        rl_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        shopDiamondAdapter = new ShopDiamondAdapter(R.layout.item_shop_diamond, diamondsList);
        rl_content.setAdapter(shopDiamondAdapter);
        shopDiamondAdapter.setBtnOption(new ShopDiamondAdapter.BtnOption() {
            @Override
            public void BtnOption(ShopDiamondBean.DataEntity.DiamondsEntity model) {
                // Only the pack's ticket is passed on, and it becomes the ticketKey parameter of
                // the order request.
                showRechargePop(model.getTicket());
            }
        });
    }

    @Override
    public void initData() {
        requestList();
    }

    @Override
    public void handleMsgFragment(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Parses the stored user JSON on every call rather than caching it, so a login or logout is
     * seen at once. It returns null when no user data is stored, and callers treat null as "not
     * logged in".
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
        // A plain GET that carries the client and bearer headers.
        OkGo.<String>get(ConstantValue.SHOP_DIAMOND).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShopDiamondBean shopDiamondBean = ShopDiamondBean.turn(response.body(), ShopDiamondBean.class);
                        // The list is replaced only on code 0 with a data object present; any
                        // other answer leaves the current rows as they are.
                        if (shopDiamondBean != null && shopDiamondBean.getCode() == 0 && shopDiamondBean.getData() != null) {
                            shopDiamondAdapter.replaceData(shopDiamondBean.getData().getDiamonds());
                        }
                    }
                });
    }

    private void showRechargePop(final String ticketKey) {
        RechargePop pop = new RechargePop(mContext);
        // The popup is anchored to the list view, and its pay buttons are wired straight after it
        // is shown.
        pop.initPopupWindow(rl_content);
        pop.setOnButtonClickListener(new RechargePop.OnButtonClickListener() {
            @Override
            public void onWeChatClick() {
                // WeChat is checked for first, and a toast is shown instead of placing an order
                // when it is missing. The Alipay button below places the order without any such
                // check.
                if (CommonUtils.checkWeChatInstalled(mContext)) {
                    requestPay(ConstantValue.WECHAT_PAY, ticketKey);
                } else {
                    Toast.makeText(mContext, "未安装微信，请去下载安装", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAliPayClick() {
                requestPay(ConstantValue.ALI_PAY, ticketKey);
            }
        });
    }

    /**
     * 下单：微信返回调起参数，支付宝返回订单串
     */
    private void requestPay(final String url, String ticketKey) {
        // The url also tells the callback which response shape to expect: ALI_PAY means data is a
        // string, anything else means data is an object.
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>post(url).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .params("ticketKey", ticketKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A non-zero code ends here with no message to the user.
                            if (object.getInt("code") != 0) {
                                return;
                            }
                            // For example, {"code":0,"data":"..."} from ALI_PAY goes straight to
                            // PayTask as the order string. The WeChat answer instead has its seven
                            // fields copied into a WeChatPayDataBean.
                            if (url.equals(ConstantValue.ALI_PAY)) {
                                requestAliPay(object.getString("data"));
                            } else {
                                JSONObject dataObj = object.getJSONObject("data");
                                WeChatPayDataBean payDataBean = new WeChatPayDataBean();
                                payDataBean.appId = dataObj.getString("appid");
                                payDataBean.partnerId = dataObj.getString("partnerid");
                                payDataBean.prepayId = dataObj.getString("prepayid");
                                payDataBean.packageValue = dataObj.getString("package");
                                payDataBean.nonceStr = dataObj.getString("noncestr");
                                // The timestamp is read as a number here and turned back into text
                                // when the PayReq is built.
                                payDataBean.timeStamp = dataObj.getLong("timestamp");
                                payDataBean.sign = dataObj.getString("sign");
                                requestWeChatPay(payDataBean);
                            }
                        } catch (Exception e) {
                            // A missing key, a wrong type or a body that is not JSON all end here;
                            // the error is only logged and the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestWeChatPay(WeChatPayDataBean dataBean) {
        PayReq request = new PayReq();
        request.appId = dataBean.appId;
        request.partnerId = dataBean.partnerId;
        request.prepayId = dataBean.prepayId;
        request.packageValue = dataBean.packageValue;
        request.nonceStr = dataBean.nonceStr;
        // PayReq.timeStamp is a String, so the long is turned into text by string concatenation.
        request.timeStamp = dataBean.timeStamp + "";
        request.sign = dataBean.sign;
        // This only hands the request to the WeChat app. The payment result does not come back to
        // this fragment.
        WXUtils.getWXApi(mContext).sendReq(request);
    }

    private void requestAliPay(final String data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mContext).payV2(data, true);
                // The result map is wrapped in a Message so it can be read on the handler's
                // thread, where showing toasts is allowed.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 9000 is handled as success: it shows a toast and posts CODE_REFRESHTOPData,
                // which MainActivity answers by fetching the asset counts again. 6001 stays
                // silent, and any other status reports a failure.
                switch (payResult.getResultStatus()) {
                    case "9000":
                        MToast.makeShortText("充值成功");
                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
                        break;
                    case "6001":
                        //用户中途取消
                        break;
                    default:
                        MToast.makeShortText("充值失败");
                        break;
                }
            }
        }
    };
}
