/*
 * Reports the outcome of a Weibo share on EventBus with the same codes as the QQ share listener:
 * success posts CODE_SHARE_OK, and both cancel and failure post CODE_SHARE_ERROR.
 */
package com.selrelor.tv.utils.weibo;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.greenrobot.eventbus.EventBus;

public class WBShareCallBackListener implements WbShareCallback{
    @Override
    public void onWbShareSuccess() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_OK));
    }

    @Override
    public void onWbShareCancel() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }

    @Override
    public void onWbShareFail() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }
}
