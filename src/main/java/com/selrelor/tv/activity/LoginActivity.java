/*
 * Takes an area code and a phone number, asks the server to send an SMS code, and on success opens
 * PhoneCodeActivity. It passes a PhoneCodeActivityModel holding the phone, the region and the
 * mode. The mode is set once in initData from the intent extras, and it chooses the title, the
 * endpoint and what the next screen does. The activity stays on EventBus until onDestroy and
 * finishes itself on CODE_PHONE_LOGIN_SUCCESS, so it leaves the back stack once the code step
 * posts that event.
 */
package com.selrelor.tv.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.tv.activity.activitymodel.PhoneCodeActivityModel;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.KeyBoardUtil;
import com.selrelor.tv.view.AreaCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 手机号登录：输入区号和手机号，获取验证码后进入 PhoneCodeActivity。
 * extra access_page_data_key=true 为绑定手机，changePhoneNew=true 为更换手机号（新号码）
 */
public class LoginActivity extends BaseActivity {

    private AreaCodeView areaCodeView;
    private EditText mEdtPhone;
    /**
     * Plain login is the default when neither extra is set.
     */
    private String type = PhoneCodeActivityModel.TYPE_LOGIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        areaCodeView = (AreaCodeView) findViewById(R.id.area_code);
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
    }

    @Override
    public void initData() {
        // The bind extra is checked first, so if both extras are true, bind wins over change.
        if (getIntent().getBooleanExtra("access_page_data_key", false)) {
            type = PhoneCodeActivityModel.TYPE_BIND;
        } else if (getIntent().getBooleanExtra("changePhoneNew", false)) {
            type = PhoneCodeActivityModel.TYPE_CHANGE;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(type.equals(PhoneCodeActivityModel.TYPE_LOGIN) ? "手机号登录"
                : type.equals(PhoneCodeActivityModel.TYPE_BIND) ? "绑定手机号" : "更换手机号");
        areaCodeView.updateValue(areaCodeView.getPhoneCode());
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                KeyBoardUtil.HideKeyboard(mEdtPhone);
                finish();
                break;
            case R.id.tv_get_code:
                // The input is trimmed, so spaces alone count as empty. Only emptiness is checked
                // here; the format is not.
                String phone = mEdtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    requestCode(phone);
                }
                break;
        }
    }

    /**
     * 发送验证码：登录和绑定用 GETCODE，更换手机号用 CHANGE_PHONE_CODE
     */
    private void requestCode(final String phone) {
        // Read once and captured as final, so the model gets the area code that was actually sent,
        // even if the view changes while the request is running.
        final String regionCode = areaCodeView.getPhoneCode();
        // TYPE_CHANGE uses CHANGE_PHONE_CODE; login and bind both use GETCODE.
        PostRequest<String> request = OkGo.<String>post(type.equals(PhoneCodeActivityModel.TYPE_CHANGE) ? ConstantValue.CHANGE_PHONE_CODE : ConstantValue.GETCODE)
                .tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .params("phone", phone)
                .params("regionCode", regionCode);
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // The bearer header is added only when a stored user has a token. Login works without one,
        // while bind and change send it when it is present.
        if (databean != null && databean.getToken() != null) {
            request.headers("authorization", "Bearer " + databean.getToken());
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Success is judged by the message text being "success". Any other message
                    // shows data.msg. A missing field throws, which lands in the catch and is only
                    // logged, with no toast.
                    if (object.getString("message").equals("success")) {
                        PhoneCodeActivityModel model = new PhoneCodeActivityModel();
                        model.setPhone(phone);
                        model.setAreaCode(regionCode);
                        model.setType(type);
                        Intents.phoneCodeActivity(LoginActivity.this, model);
                    } else {
                        Toast.makeText(LoginActivity.this, object.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        if (busEvent != null && busEvent.getCode() != null) {
            switch (busEvent.getCode()) {
                case CODE_PHONE_LOGIN_SUCCESS:
                    // The code screen posts this after a successful login, so this screen closes
                    // as well.
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
