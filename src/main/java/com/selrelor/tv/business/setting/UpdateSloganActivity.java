/*
 * Lets the user edit the bio text, caps its weighted length at 40, and submits it to the backend.
 * onCreate wires the views first, then fills the field from the "slogan" intent extra, then
 * attaches the text watcher, so the prefilled text never passes through the watcher. The watcher
 * counts ASCII characters as half and all others as one, and trims any input that goes over the
 * limit. Save rejects empty text and otherwise posts the text with the stored token. A successful
 * reply refreshes the stored user info and token, broadcasts an update event and closes the
 * screen.
 */
package com.selrelor.tv.business.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.KeyBoardUtil;
import com.selrelor.tv.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSloganActivity extends BaseActivity {

    private Activity mContext;
    private EditText mEdtNew;
    private TextView mTvCount;
    /**
     * The text received through the intent, which checkSave compares with the edited text.
     */
    private String slogan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_slogan);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView mTvSave = (TextView) findViewById(R.id.tv_save);

        RelativeLayout mRlContainer = (RelativeLayout) findViewById(R.id.rl_update_slogan_container);
        mEdtNew = (EditText) findViewById(R.id.edt_update_slogan_new);
        mTvCount = (TextView) findViewById(R.id.tv_update_slogan_count);

        mRlBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mRlContainer.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        slogan = getIntent().getStringExtra("slogan");
        // The counter shows the raw character count here, not the weighted count. The watcher is
        // only attached later in setListener, so it switches to the weighted count after the first
        // edit.
        if (slogan != null && !TextUtils.isEmpty(slogan)) {
            mEdtNew.setText(slogan);
            mTvCount.setText(slogan.length() + "");
        }
    }

    @Override
    public void setListener() {
        mEdtNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The weighted count is truncated to an int. 81 ASCII characters give 40.5, which
                // becomes 40 and is still allowed. 82 give 41 and trigger trimming.
                int num = (int) checkStr(s);
                mTvCount.setText(num + "");
                if (num > 40) {
                    LogUtils.d(getStr(s));
                    // setText re-enters onTextChanged with the trimmed text, whose count is
                    // exactly 40, so trimming happens once. The cursor is then put back at the end
                    // of the text.
                    mEdtNew.setText(getStr(s));
                    mTvCount.setText("40");
                    mEdtNew.setSelection(mEdtNew.getText().length());
                    Toast.makeText(mContext, "已超出字数最大限制", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * 计算输入字数
     */
        private float checkStr(CharSequence s) {
            // Characters below 128 add 0.5 and all others add 1, so "ab中" gives 0.5 + 0.5 + 1 = 2.
            // The sum is returned unrounded, and the caller truncates it.
            float count = 0f;
            String temp = s.toString();
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) < 128) {
                    count += 0.5;
                } else {
                    count++;
                }
            }
            return count;
        }

    /**
     * 截取指定长度字符
     */
    private String getStr(CharSequence s) {
        // The truncated count rises by at most 1 per character, so whenever the whole text counts
        // over 40, the check below is reached. The watcher only calls this in that case. With 82
        // ASCII characters, the count reaches 40 at i = 79, and 80 characters are kept.
        String target = "";
        float count = 0f;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < 128) {
                count += 0.5;
            } else {
                count++;
            }
            // The cut falls at the first index where the truncated count reaches 40, and that
            // character is kept. With 45 CJK characters, the count hits 40 at i = 39, so 40
            // characters are kept. If 40 is never reached, "" is returned.
            if ((int) count == 40) {
                target = s.subSequence(0, i + 1).toString();
                break;
            }
        }
        return target;
    }
    @Override
    public void onClick(View v) {
        // Back hides the keyboard before finishing. A tap on the container opens the soft keyboard
        // for the edit field. Save hides the keyboard, then validates.
        switch (v.getId()) {
            case R.id.rl_back:
                KeyBoardUtil.HideKeyboard(mEdtNew);
                finish();
                break;
            case R.id.rl_update_slogan_container:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEdtNew, 0);
                break;
            case R.id.tv_save:
                KeyBoardUtil.HideKeyboard(mEdtNew);
                checkSave();
                break;
        }
    }

    /**
     * 验证是否能够保存
     */
    private void checkSave() {
        String newSlogan = mEdtNew.getText().toString();
        // Empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(newSlogan)) {
            Toast.makeText(mContext, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (newSlogan.equals(slogan)) {
                finish();
            }
            submit(newSlogan);
        }
    }

    /**
     * 向后端提交新的签名
     */
    private void submit(final String newSlogan) {
        Gson gson = new Gson();
        // The token comes from the stored user-info JSON, parsed as a DataBean. It is sent as a
        // Bearer header, and the same bean later takes the token returned in the reply.
        final UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // tag(this) lets requests from this activity be cancelled by tag. The new text is sent as
        // the "bio" form parameter.
        final PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.app.example/fresh2/user/update")         // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .cacheKey("cachePostKey")        // 设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)    // 缓存模式
                .headers("client", "android")
                .headers("authorization", "Bearer "+databean.getToken())
                .params("bio", newSlogan);
        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        Log.d("selrelor", body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Success is recognised only when "message" equals "success". In that
                            // case "data" is a nested JSON string that holds userInfo and a fresh
                            // token.
                            if (jsonObject.getString("message").equals("success")) {
                                String data = jsonObject.getString("data");
                                JSONObject j = new JSONObject(data);
                                String userInfo = j.getString("userInfo");
                                UserState.setUserCenterInfo(userInfo);
                                databean.setToken(j.getString("token"));
                                // The token is replaced in the same bean and saved back, so later
                                // requests that read the stored user info use the new token.
                                UserState.setUserInfo(databean.toJsonString());
                                // Lets other screens that subscribe to this event reload the
                                // profile before this screen closes.
                                EventBus.getDefault().post(new UpdatePortraitInfoEvent());
                                finish();
                            } else {
                                // A failure reply is expected to carry data.msg, which is shown as
                                // a toast. Any missing key throws a JSONException, which is only
                                // printed, so the screen stays open with no message.
                                String data = jsonObject.getString("data");
                                JSONObject j = new JSONObject(data);
                                String msg = j.getString("msg");
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
