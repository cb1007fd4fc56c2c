/*
 * Shows the app version and opens account management. On quit, it picks one of two popups
 * depending on whether the cached user-center info holds a bound phone number.
 */
package com.selrelor.tv.business.setting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.UserData;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.QuitForBindPop;
import com.selrelor.tv.popup.QuitForUnbindPop;
import com.selrelor.tv.utils.FileUtils;
import com.selrelor.tv.utils.Intents;

/**
 * 设置：账号与安全、版本号、退出登录（已绑定手机用 QuitForBindPop，未绑定用 QuitForUnbindPop）
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_version)).setText("v" + FileUtils.getVersionName(this));
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_account).setOnClickListener(this);
        findViewById(R.id.tv_quit).setOnClickListener(this);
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
            case R.id.rl_account:
                Intents.startActivity(this, AccountManageActivity.class);
                break;
            case R.id.tv_quit:
                // The cache is parsed afresh on each tap, so a phone bound during this session
                // counts.
                UserData userData = new Gson().fromJson(UserState.getUserCenterInfo(), UserData.class);
                // A null parse, a missing phone or a blank number all count as unbound and get
                // QuitForUnbindPop.
                if (userData != null && userData.phone != null && !TextUtils.isEmpty(userData.phone.number)) {
                    new QuitForBindPop(this).initPopupWindow(v);
                } else {
                    new QuitForUnbindPop(this).initPopupWindow(v);
                }
                break;
        }
    }
}
