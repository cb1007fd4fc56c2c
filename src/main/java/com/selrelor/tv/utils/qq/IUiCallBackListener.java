/*
 * Handles the result of a QQ authorization and routes it by a flag stored in SPUtils under
 * SPUtils.QQ. For a bind, the returned openid goes to the server's bind endpoint with the stored
 * session token as a bearer header, and the new token and user-center info in the reply replace
 * the stored ones. For a login, the open id and access token are copied onto the shared Tencent
 * object. A user-info lookup then starts, and its result goes to IUIUserInfoCallBackListener. SDK
 * errors and cancels post a login-failure event.
 */
package com.selrelor.tv.utils.qq;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.SPUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IUiCallBackListener implements IUiListener{
    private Activity context;
    private Tencent tencent;

    public IUiCallBackListener(Activity context, Tencent tencent) {
        this.context = context;
        this.tencent = tencent;
    }

    @Override
    public void onComplete(Object o) {
        checkCallback((JSONObject) o);
    }

    @Override
    public void onError(UiError uiError) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
    }

    //判断是绑定回调还是登录回调
    private void checkCallback(JSONObject dataObj) {
        // The flag must be stored under SPUtils.QQ before authorization begins; a value matching
        // neither QQ_BIND nor QQ_LOGIN makes this callback do nothing and post no event.
        String weChat = SPUtils.getString(context, SPUtils.QQ);
        if (weChat.equals(SPUtils.QQ_BIND)){
            bindQQ(dataObj);
        }
        if (weChat.equals(SPUtils.QQ_LOGIN)){
            requestQQUserInfo(dataObj);
        }
    }

    private void bindQQ(JSONObject dataObj) {
        JSONObject infoObj = new JSONObject();
        try {
            // Only the openid is sent for a bind; a missing key leaves info as a JSON object with
            // no fields.
            infoObj.put("openid",dataObj.getString("openid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = infoObj.toString();
        LogUtils.d(info);
        Gson gson = new Gson();
        // The current session, kept as JSON in UserState, supplies the token for the authorization
        // header and is later rewritten with the new token.
        final UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>post("https://api.app.example/fresh2/user/bind")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client","android")
                .headers("authorization","Bearer "+dataBean.getToken())
                .params("type","qq")
                .params("info",info)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("message").equals("success")){
                                String data = object.getString("data");
                                JSONObject dataObj = new JSONObject(data);
                                String userInfo = dataObj.getString("userInfo");
                                UserState.setUserCenterInfo(userInfo);
                                // The reply's token replaces the old one inside the same DataBean,
                                // which is serialized back so later reads of the stored session
                                // get it.
                                dataBean.setToken(dataObj.getString("token"));
                                UserState.setUserInfo(dataBean.toJsonString());
                                // Posted only after both UserState values are saved, so any
                                // subscriber reading them sees the bound account.
                                EventBus.getDefault().post(new UpdatePortraitInfoEvent());
                            }else{
                                String data = object.getString("data");
                                JSONObject dataObj = new JSONObject(data);
                                String msg = dataObj.getString("msg");
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestQQUserInfo(JSONObject dataObj) {
        try {
            // Both values must be set before getQQToken is read below; the same tencent then
            // reaches IUIUserInfoCallBackListener, whose loginQQ reads getOpenId from it.
            // expires_in is passed as the string from the response.
            tencent.setOpenId(dataObj.getString("openid"));
            tencent.setAccessToken(dataObj.getString("access_token"), dataObj.getString("expires_in"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserInfo info = new UserInfo(context, tencent.getQQToken());
        info.getUserInfo(new IUIUserInfoCallBackListener(context, tencent));
    }
}
