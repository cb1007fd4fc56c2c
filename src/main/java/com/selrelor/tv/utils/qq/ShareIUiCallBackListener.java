/*
 * Reports the outcome of a QQ share on EventBus. Completion posts CODE_SHARE_OK, while an error
 * and a user cancel both post CODE_SHARE_ERROR, so subscribers cannot tell those two apart.
 */
package com.selrelor.tv.utils.qq;

import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link IUiListener} QQ回调接口
 */

public class ShareIUiCallBackListener implements IUiListener{
    @Override
    public void onComplete(Object o) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_OK));
    }

    @Override
    public void onError(UiError uiError) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SHARE_ERROR));
    }
}
