/*
 * Handles a Weibo authorization and, depending on a flag stored in SPUtils under SPUtils.WEIBO,
 * either binds the Weibo account to the signed-in user or signs the user in with it. Both paths
 * fetch the profile from the Weibo users/show endpoint using the token and uid from the
 * Oauth2AccessToken. The bind path sends only the uid to the bind endpoint and, after success,
 * fetches the profile to post id and name in a CODE_WEIBO_BIND_SUCCESS event. The login path
 * fetches the profile first and passes it to loginWeibo for a signed login request. Results are
 * stored in UserState and announced on EventBus.
 */
package com.selrelor.tv.utils.weibo;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.WeiboUserInfoBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.MD5Util;
import com.selrelor.tv.utils.SPUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WbAuthCallBackListener implements WbAuthListener{
    /**
     * Used for SPUtils lookups, toasts, request tags and starting MainActivity; this class never
     * finishes it.
     */
    public Activity context;

    public WbAuthCallBackListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
        checkCallback(oauth2AccessToken);
    }

    @Override
    public void cancel() {
        // A cancel and a connection failure are reported the same way, with no detail from the
        // error message.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN_FAIL));
    }

    private void checkCallback(Oauth2AccessToken oauth2AccessToken) {
        // A value matching neither WEIBO_BIND nor WEIBO_LOGIN leaves the authorization unused,
        // with no event posted.
        String weibo = SPUtils.getString(context, SPUtils.WEIBO);
        if (weibo.equals(SPUtils.WEIBO_BIND)){
            bindWebo(oauth2AccessToken);
        }
        if (weibo.equals(SPUtils.WEIBO_LOGIN)){
            requestWeiboUserInfo(oauth2AccessToken);
        }
    }

    private void bindWebo(final Oauth2AccessToken oauth2AccessToken) {
        JSONObject infoObj = new JSONObject();
        try {
            // The uid alone identifies the Weibo account for binding; the access token is kept
            // only for the profile fetch after success.
            infoObj.put("id",oauth2AccessToken.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = infoObj.toString();
        Log.d("app",info);
        Gson gson = new Gson();
        // Reads the stored session to take its bearer token; the same object is updated with the
        // new token once the bind succeeds.
        final UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>post("https://api.app.example/fresh2/user/bind")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client","android")
                .headers("authorization","Bearer "+dataBean.getToken())
                .params("type","weibo")
                .params("info",info)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        Log.d("app",s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("message").equals("success")){
                                // Starts an asynchronous profile fetch that runs independently of
                                // the state updates below and reports through its own event.
                                requestWeiboUserInfoForBind(oauth2AccessToken);
                                String data = object.getString("data");
                                JSONObject dataObj = new JSONObject(data);
                                String userInfo = dataObj.getString("userInfo");
                                UserState.setUserCenterInfo(userInfo);
                                // The reply's token replaces the old one inside the DataBean,
                                // which is saved back as the stored session.
                                dataBean.setToken(dataObj.getString("token"));
                                UserState.setUserInfo(dataBean.toJsonString());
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

    /**
     * 获取用户信息
     * @param oauth2AccessToken
     */
    private void requestWeiboUserInfo(Oauth2AccessToken oauth2AccessToken) {
        // The profile request authenticates with the access token and selects the account by uid,
        // both taken from the authorization result.
        String url = "https://api.weibo.com/2/users/show.json?" + "access_token=" + oauth2AccessToken.getToken() + "&uid=" + oauth2AccessToken.getUid();
        OkGo.<String>get(url)
                .tag(context)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        // The raw profile body is passed on unchanged; loginWeibo picks out the
                        // fields it sends to the server.
                        loginWeibo(s);
                    }
                });
    }

    private void requestWeiboUserInfoForBind(final Oauth2AccessToken oauth2AccessToken) {
        String url = "https://api.weibo.com/2/users/show.json?" + "access_token=" + oauth2AccessToken.getToken() + "&uid=" + oauth2AccessToken.getUid();
        OkGo.<String>get(url)
                .tag(context)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        try {
                            JSONObject dataObj = new JSONObject(s);
                            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_WEIBO_BIND_SUCCESS);
                            WeiboUserInfoBean infoBean = new WeiboUserInfoBean();
                            // Only id and name from the profile reach subscribers, through the
                            // event's data; a missing key stops the event from being posted at
                            // all.
                            infoBean.id = dataObj.getString("id");
                            infoBean.name = dataObj.getString("name");
                            event.setData(infoBean);
                            EventBus.getDefault().post(event);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loginWeibo(String data) {
        // Signed the same way as IUIUserInfoCallBackListener.login: the MD5 of secretId, the
        // millisecond timestamp and the nonce, with all three sent DES-encrypted.
        String timestamp = System.currentTimeMillis()+"";
        String nonce = CommonUtils.getNonce();
        String sign = MD5Util.MD5(CommonUtils.secretId+timestamp+nonce);
        JSONObject infoObj = new JSONObject();
        // If the body is not JSON or a key is missing, the fields gathered so far are still sent
        // as info.
        try {
            JSONObject dataObj = new JSONObject(data);
            infoObj.put("id",dataObj.getString("id"));
            infoObj.put("name",dataObj.getString("name"));
            infoObj.put("gender",dataObj.getString("gender"));
            infoObj.put("avatar_hd",dataObj.getString("avatar_hd"));
            infoObj.put("location",dataObj.getString("location"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String info = infoObj.toString();
        LogUtils.d(info);
        OkGo.<String>post("https://api.app.example/fresh2/user/login")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client","android")
                .params("type","weibo")
                .params("info",info)
                .params("sign", DES.DesEncrypt(sign))
                .params("timestamp", DES.DesEncrypt(timestamp))
                .params("nonce", DES.DesEncrypt(nonce))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        // Posted before the reply is parsed, so it fires for success, rejection
                        // and unparseable bodies alike.
                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_OTHER_LOGIN));
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("message").equals("success")){
                                // Session data is written to UserState before MainActivity starts;
                                // unlike the QQ path, this activity is not finished here, and only
                                // CODE_LOGIN_ACTIVITY_FINISH is posted.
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
                            }else{
                                // A rejection is shown as the msg inside data; a reply of any
                                // other shape is only printed.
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
