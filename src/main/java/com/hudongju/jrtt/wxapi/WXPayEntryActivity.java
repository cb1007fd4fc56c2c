/*
 * Receives WeChat payment replies through the inherited onCreate, which hands the intent to the
 * SDK and closes, and reports each payment result on the EventBus.
 */
package com.hudongju.jrtt.wxapi;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调页（应用包名.wxapi.WXPayEntryActivity）：像 WXEntryActivity 一样交给 handleIntent 后关闭，
 * 按 PayResp 的 errCode 发 CODE_WX_RECHARGE_SUCCESS 或 CODE_WX_RECHARGE_ERROR
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        // Overriding onResp drops login replies here; any payment code but ERR_OK, cancel
        // included, counts as a recharge error.
        if (baseResp instanceof PayResp) {
            EventBus.getDefault().post(new BaseBusEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK
                    ? BusEventCode.CODE_WX_RECHARGE_SUCCESS : BusEventCode.CODE_WX_RECHARGE_ERROR));
        }
    }
}
