/*
 * Final step of phone verification: the user types the SMS code sent to the number carried in the
 * PhoneCodeActivityModel extra, and submit posts it to one of three endpoints picked by the
 * model's type. Login requests carry DES-wrapped sign, timestamp and nonce parameters; bind and
 * change requests carry the stored bearer token instead. On a "success" message the returned
 * userInfo is stored. Login then marks the user logged in, stores the whole data object and opens
 * MainActivity, while bind or change only swaps the token in the stored login data. Both post
 * EventBus notices and close the page.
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
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.KeyBoardUtil;
import com.selrelor.tv.utils.MD5Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 输入验证码：登录（LOGIN_VALIDATE type=phone）、绑定手机（BIND_PHONE type=phone）或更换手机号（CHANGE_PHONE_CODE_CONFIRM）
 */
public class PhoneCodeActivity extends BaseActivity {

    /**
     * Set in initData from the intent; submit and its callback read its type, phone and area code.
     */
    private PhoneCodeActivityModel model;
    private EditText mEdtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mEdtCode = (EditText) findViewById(R.id.edt_code);
    }

    @Override
    public void initData() {
        // The extra is required, because the next line reads from it at once.
        model = (PhoneCodeActivityModel) getIntent().getSerializableExtra("access_page_data_key");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 +" + model.getAreaCode() + " " + model.getPhone());
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                KeyBoardUtil.HideKeyboard(mEdtCode);
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed first, so input that is only whitespace counts as empty and gets the
                // toast.
                String code = mEdtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    submit(code);
                }
                break;
        }
    }

    private void submit(String code) {
        // Parsed before the request so that the bind and change branches can update this same
        // object with the new token after success.
        final UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // TYPE_LOGIN picks LOGIN_VALIDATE, TYPE_BIND picks BIND_PHONE, and any other type falls
        // through to CHANGE_PHONE_CODE_CONFIRM.
        String url = model.getType().equals(PhoneCodeActivityModel.TYPE_LOGIN) ? ConstantValue.LOGIN_VALIDATE
                : model.getType().equals(PhoneCodeActivityModel.TYPE_BIND) ? ConstantValue.BIND_PHONE : ConstantValue.CHANGE_PHONE_CODE_CONFIRM;
        PostRequest<String> request = OkGo.<String>post(url).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .params("type", "phone")
                .params("phone", model.getPhone())
                .params("regionCode", model.getAreaCode())
                .params("code", code);
        if (model.getType().equals(PhoneCodeActivityModel.TYPE_LOGIN)) {
            // The same timestamp and nonce strings feed the MD5 sign (secretId + timestamp +
            // nonce) and are also sent, each DES-encrypted, next to it.
            String timestamp = System.currentTimeMillis() + "";
            String nonce = CommonUtils.getNonce();
            request.params("sign", DES.DesEncrypt(MD5Util.MD5(CommonUtils.secretId + timestamp + nonce)))
                    .params("timestamp", DES.DesEncrypt(timestamp))
                    .params("nonce", DES.DesEncrypt(nonce));
        } else {
            // Only non-login flows send the token.
            request.headers("authorization", "Bearer " + databean.getToken());
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // "data" is read before the message check because the failure toast shows
                    // data.msg; if "data" is absent the exception is caught and no toast appears.
                    JSONObject object = new JSONObject(response.body());
                    JSONObject dataObj = object.getJSONObject("data");
                    if (!object.getString("message").equals("success")) {
                        Toast.makeText(PhoneCodeActivity.this, dataObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stored for both flows before they branch.
                    UserState.setUserCenterInfo(dataObj.getString("userInfo"));
                    if (model.getType().equals(PhoneCodeActivityModel.TYPE_LOGIN)) {
                        UserState.setLoginStatus(true);
                        UserState.setLoginOutFlag(false);
                        UserState.setOpenAppFlag(false);
                        // For login, the whole data object becomes the stored user info that later
                        // token lookups parse as DataBean.
                        UserState.setUserInfo(dataObj.toString());
                        Intents.startActivity(PhoneCodeActivity.this, MainActivity.class);
                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PHONE_LOGIN_SUCCESS));
                    } else {
                        // For bind or change, the earlier DataBean is kept and only its token is
                        // replaced by the one returned.
                        databean.setToken(dataObj.getString("token"));
                        UserState.setUserInfo(databean.toJsonString());
                        EventBus.getDefault().post(new UpdatePortraitInfoEvent());
                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PHONE_LOGIN_SUCCESS));
                    }
                    // Reached only on success; on a failure message the page stays open so the
                    // user can enter another code.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
