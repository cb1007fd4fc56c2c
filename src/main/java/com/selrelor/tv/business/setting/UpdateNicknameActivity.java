/*
 * Edits one text field and saves it to the server. Subclasses override initData for the title and
 * starting value, and submit(String) for the endpoint and key. On save the trimmed text is
 * checked: empty shows a toast, a value equal to the starting one just closes the screen, and
 * anything else is submitted, with the screen closing only after success. The static
 * submitUserInfo is shared with other screens. It posts key-value pairs with the stored token, and
 * on success writes the returned user info and token back to UserState and posts
 * UpdatePortraitInfoEvent.
 */
package com.selrelor.tv.business.setting;

import android.app.Activity;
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
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.KeyBoardUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称（extra "name"），保存到 UPDATE_USER_INFO，成功后更新 UserState，同 UpdateSloganActivity
 */
public class UpdateNicknameActivity extends BaseActivity {

    /**
     * These are protected so subclasses can fill them in their own initData.
     */
    protected EditText mEdtNew;
    protected String oldValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_field);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        // initView runs before initData, so mEdtNew is ready when a subclass's initData sets its
        // text.
        mEdtNew = (EditText) findViewById(R.id.edt_field);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        oldValue = getIntent().getStringExtra("name");
        mEdtNew.setText(oldValue);
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // The keyboard is hidden before finish on both the back and save paths.
                KeyBoardUtil.HideKeyboard(mEdtNew);
                finish();
                break;
            case R.id.tv_save:
                KeyBoardUtil.HideKeyboard(mEdtNew);
                String newValue = mEdtNew.getText().toString().trim();
                if (TextUtils.isEmpty(newValue)) {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
                } else if (newValue.equals(oldValue)) {
                    finish();
                } else {
                    submit(newValue);
                }
                break;
        }
    }

    protected void submit(String newValue) {
        submit(ConstantValue.UPDATE_USER_INFO, "nickname", newValue);
    }

    /**
     * finish is wrapped as onSaved so it runs only after the server reports success.
     */
    protected void submit(String url, String key, String newValue) {
        submitUserInfo(this, url, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, key, newValue);
    }

    /**
     * 提交资料修改（参数名、值成对）：成功时保存 userInfo 和新 token 并发出 UpdatePortraitInfoEvent，
     * 再运行 onSaved（可为 null）；失败时提示 data.msg
     */
    public static void submitUserInfo(final Activity activity, String url, final Runnable onSaved, String... keyValues) {
        // The token is read once here. databean is final so the callback can store the new token
        // on the same object and save it back.
        final UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        PostRequest<String> request = OkGo.<String>post(url).tag(activity).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken());
        // keyValues is read in pairs, key then value. For example, ("province", P, "city", C) adds
        // two params.
        for (int i = 0; i < keyValues.length; i += 2) {
            request.params(keyValues[i], keyValues[i + 1]);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject j = jsonObject.getJSONObject("data");
                    // Success is judged by message being "success", not by a code field. data is
                    // read before this check, so a response without data goes to the catch.
                    if (jsonObject.getString("message").equals("success")) {
                        // The new user-center JSON is stored before the event is posted, so
                        // ModifiedDataActivity.onEvent reads the new values.
                        UserState.setUserCenterInfo(j.getString("userInfo"));
                        // The returned token replaces the old one and the whole login record is
                        // saved back, so later getToken calls use the new token.
                        databean.setToken(j.getString("token"));
                        UserState.setUserInfo(databean.toJsonString());
                        EventBus.getDefault().post(new UpdatePortraitInfoEvent());
                        if (onSaved != null) {
                            onSaved.run();
                        }
                    } else {
                        // On failure the message comes from data.msg and onSaved is not run.
                        Toast.makeText(activity, j.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; nothing is shown and onSaved is not run.
                    e.printStackTrace();
                }
            }
        });
    }
}
