/*
 * Turns a completed QQ user-info lookup into a sign-in with the app's own server. The SDK calls
 * onComplete with the profile JSON. loginQQ copies selected fields, plus the open id held by the
 * shared Tencent object, into a new JSON string and hands it to the static login. That method
 * sends the signed request and, on success, stores the returned session in UserState, opens
 * MainActivity and finishes the activity. SDK errors and cancels only post a login-failure event
 * on EventBus.
 */
package com.selrelor.tv.utils.qq;

import android.app.Activity;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.MD5Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IUIUserInfoCallBackListener implements IUiListener{
    private Activity context;
    /**
     * Shared with the caller; its open id, not the profile payload, supplies both openid and
     * unionid below.
     */
    private Tencent tencent;

    public IUIUserInfoCallBackListener(Activity context, Tencent tencent) {
        this.context = context;
        this.tencent = tencent;
    }

    @Override
    public void onComplete(Object o) {
        LogUtils.d(((JSONObject) o).toString());
        loginQQ((JSONObject) o);
    }

    @Override
    public void onError(UiError uiError) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
    }

    private void loginQQ(JSONObject dataObj) {
        JSONObject infoObj = new JSONObject();
        // Each getString throws JSONException on a missing key, so the fields after the first
        // missing one are skipped, yet the partly filled object is still sent below.
        try {
            infoObj.put("nickname",dataObj.getString("nickname"));
            infoObj.put("openid",tencent.getOpenId());
            infoObj.put("figureurl_qq_2",dataObj.getString("figureurl_qq_2"));
            infoObj.put("gender",dataObj.getString("gender"));
            infoObj.put("province",dataObj.getString("province"));
            infoObj.put("city",dataObj.getString("city"));
            // unionid reuses the open id instead of a separate value.
            infoObj.put("unionid",tencent.getOpenId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = infoObj.toString();
        LogUtils.d(info);
        login(context, "qq", "info", info);
    }

    /**
     * 第三方登录请求（QQ 的 info，WXEntryActivity 的微信 code）：成功时保存登录、打开 MainActivity 并关闭 context
     */
    public static void login(final Activity context, String type, String key, String value) {
        // sign is the MD5 of secretId, timestamp and nonce joined in that order, with the
        // timestamp in milliseconds; the three sent values are each DES-encrypted, so changing the
        // order here changes the signature.
        String timestamp = System.currentTimeMillis()+"";
        String nonce = CommonUtils.getNonce();
        String sign = MD5Util.MD5(CommonUtils.secretId+timestamp+nonce);
        OkGo.<String>post("https://api.app.example/fresh2/user/login")
                .tag(context)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client","android")
                .params("type",type)
                .params(key,value)
                .params("sign", DES.DesEncrypt(sign))
                .params("timestamp", DES.DesEncrypt(timestamp))
                .params("nonce", DES.DesEncrypt(nonce))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        // Posted before the body is parsed, so subscribers get it on success, on a
                        // server rejection and on an unparseable reply alike.
                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN));
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("message").equals("success")){
                                // Login state is written fully into UserState before MainActivity
                                // is started and the login screen is told to close.
                                UserState.setLoginStatus(true);
                                UserState.setLoginOutFlag(false);
                                String data = object.getString("data");
                                UserState.setUserInfo(data);
                                JSONObject dataObj = new JSONObject(data);
                                String userInfo = dataObj.getString("userInfo");
                                UserState.setUserCenterInfo(userInfo);
                                UserState.setOpenAppFlag(false);
                                Intents.startActivity(context, MainActivity.class);
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_LOGIN_ACTIVITY_FINISH));
                                // context is the Activity passed to login, so for QQ this closes
                                // the one the listener was built with.
                                context.finish();
                            }else{
                                // A non-success reply is read as a data object with a msg field,
                                // shown as a toast; a reply of any other shape lands in the catch
                                // and is only printed.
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
}
