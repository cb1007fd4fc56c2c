/*
 * Shows the phone, Weibo and QQ state from the cached user-center JSON and starts a bind or unbind
 * for each. A bind for QQ or Weibo writes its SPUtils marker first and then starts that SDK's
 * login. onActivityResult hands the login result to the QQ SDK and to the Weibo SsoHandler. The
 * screen stays registered on EventBus for its whole life: UpdatePortraitInfoEvent reloads all
 * labels from the cache, and CODE_WEIBO_BIND_SUCCESS sets the Weibo label directly.
 */
package com.selrelor.tv.business.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.UserData;
import com.selrelor.tv.bean.WeiboUserInfoBean;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.SPUtils;
import com.selrelor.tv.utils.qq.IUiCallBackListener;
import com.selrelor.tv.utils.qq.QQUtils;
import com.selrelor.tv.utils.weibo.WbAuthCallBackListener;
import com.selrelor.tv.utils.weibo.WeiboUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号与安全：绑定或更换手机号，绑定 QQ、微博（SPUtils 的 *_bind 标记让回调走绑定），解绑 QQ、微博
 */
public class AccountManageActivity extends BaseActivity {

    /**
     * Set in initData and never null after that, because a null parse is replaced by an empty
     * UserData.
     */
    private UserData userData;
    /**
     * Kept as a field because onActivityResult passes it to the QQ SDK; it stays null until a QQ
     * bind starts.
     */
    private IUiCallBackListener iUiCallBackListener;
    /**
     * Null until a Weibo bind starts; onActivityResult checks for null before forwarding to it.
     */
    private SsoHandler mSsoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any setup and unregistered in onDestroy, so both subscribers run only
        // while this screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_account_manage);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Re-run on every UpdatePortraitInfoEvent, so the three labels follow the latest cached
        // info.
        userData = new Gson().fromJson(UserState.getUserCenterInfo(), UserData.class);
        if (userData == null) {
            userData = new UserData();
        }
        // A phone counts as bound only when its number is non-empty; onClick uses the same test to
        // choose between change and bind.
        boolean phoneBound = userData.phone != null && !TextUtils.isEmpty(userData.phone.number);
        ((TextView) findViewById(R.id.tv_phone)).setText(phoneBound ? userData.phone.number : "未绑定");
        ((TextView) findViewById(R.id.tv_weibo)).setText(TextUtils.isEmpty(userData.weiboId) ? "未绑定" : userData.weiboNick);
        ((TextView) findViewById(R.id.tv_qq)).setText(userData.isQQBind ? "已绑定" : "绑定");
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_qq).setOnClickListener(this);
        findViewById(R.id.rl_weibo).setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_phone:
                if (userData.phone != null && !TextUtils.isEmpty(userData.phone.number)) {
                    Intents.changePhone(this);
                } else {
                    Intents.bindPhone(this);
                }
                break;
            case R.id.rl_qq:
                if (!userData.isQQBind) {
                    // Written before login starts, so the marker is already in place when the
                    // login callback runs.
                    SPUtils.putString(this, SPUtils.QQ, SPUtils.QQ_BIND);
                    Tencent mTencent = QQUtils.getQQApi(this);
                    // A new listener is created for each bind attempt and kept for
                    // onActivityResult.
                    iUiCallBackListener = new IUiCallBackListener(this, mTencent);
                    mTencent.login(this, "all", iUiCallBackListener);
                } else {
                    // Once bound, a tap unbinds straight away, with no confirmation step.
                    unbind("qq");
                }
                break;
            case R.id.rl_weibo:
                // Weibo counts as bound when weiboId is non-empty, even if the nickname is empty.
                if (TextUtils.isEmpty(userData.weiboId)) {
                    SPUtils.putString(this, SPUtils.WEIBO, SPUtils.WEIBO_BIND);
                    WeiboUtils.initWeiboApi(this);
                    mSsoHandler = new SsoHandler(this);
                    mSsoHandler.authorize(new WbAuthCallBackListener(this));
                } else {
                    unbind("weibo");
                }
                break;
        }
    }

    private void unbind(String type) {
        // Sends the UNBIND request with type "qq" or "weibo"; the labels on this screen change
        // only through the bus subscribers below.
        UpdateNicknameActivity.submitUserInfo(this, ConstantValue.UNBIND, null, "type", type);
    }

    @Subscribe
    public void onEvent(UpdatePortraitInfoEvent event) {
        // Reloads from the cache rather than from the event, so the cache must be updated before
        // the event is posted.
        initData();
    }

    /**
     * 绑定微博后 WbAuthCallBackListener 读到的微博昵称
     */
    @Subscribe
    public void onEvent(BaseBusEvent event) {
        // Other codes are ignored. For this code the event data must be a WeiboUserInfoBean, or
        // the cast throws.
        if (event.getCode() == BusEventCode.CODE_WEIBO_BIND_SUCCESS) {
            ((TextView) findViewById(R.id.tv_weibo)).setText(((WeiboUserInfoBean) event.getData()).name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QQ SDK with the stored listener, which is null if no QQ bind
        // was started.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiCallBackListener);
        // The Weibo handler exists only after a Weibo bind tap.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
