/*
 * Receives the replies that WeChat sends back to the app and turns a WeChat login reply into an
 * app action. onCreate hands the launching intent to the WeChat API with this activity as the
 * handler, so onReq or onResp runs, and then the activity closes without showing anything. A
 * successful auth reply's code goes either to the binding request or to login, depending on the
 * stored WECHAT flag. A failed reply is announced on the EventBus.
 */
package com.hudongju.jrtt.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.business.setting.UpdateNicknameActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.utils.SPUtils;
import com.selrelor.tv.utils.WXUtils;
import com.selrelor.tv.utils.qq.IUIUserInfoCallBackListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信启动的回调页（应用包名.wxapi.WXEntryActivity）：授权登录的答复成功时用 code 登录（SPUtils.WECHAT
 * 为 WECHAT_BIND 时绑定），取消或拒绝时发 CODE_OTHER_LOGIN_FAIL，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler passed here is this instance, so a subclass that overrides onResp, as the
        // pay entry does, changes what happens to the reply.
        WXUtils.getWXApi(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only login replies are handled here; any other response type is dropped.
        if (!(baseResp instanceof SendAuth.Resp)) {
            return;
        }
        // Every code other than ERR_OK, such as a cancel or a denial, is reported as a failed
        // third-party login.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
            return;
        }
        String code = ((SendAuth.Resp) baseResp).code;
        // The stored flag picks the mode: equal to WECHAT_BIND means the code binds WeChat to the
        // current account, and any other value logs in with it.
        if (SPUtils.getString(this, SPUtils.WECHAT).equals(SPUtils.WECHAT_BIND)) {
            UpdateNicknameActivity.submitUserInfo(this, ConstantValue.BIND_PHONE, null, "type", "wechat", "code", code);
        } else {
            IUIUserInfoCallBackListener.login(this, "wechat", "code", code);
        }
    }
}
