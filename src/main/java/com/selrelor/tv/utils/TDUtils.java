/*
 * Sends analytics events as form POSTs through OkGo. Each public method starts from event(), which
 * fills in the shared fields: session from preferences, the user id parsed from the stored login
 * JSON, version, device model and OS. The method then adds its own fields, with null turned into
 * "", and fires the request with a callback that drops the reply. Requests carry this instance as
 * their tag. After toDestory the context is gone, and later events are still sent but with an
 * empty version.
 */
package com.selrelor.tv.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;

/**
 * 数据统计：每个事件 POST 到 ConstantValue 里对应的 TD_* 统计地址（/parse/classes/...），
 * 表单里带上会话 (tdtime)、用户 id、版本与机型。上报失败不处理。
 */
public class TDUtils {

    /**
     * Used only to read the version name; it is null after toDestory.
     */
    private Context mContext;

    public TDUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 首页看剧：viewType "0" 划过、"1" 点进播放；gameType "1" 为预告。
     */
    public void TD_HOMEVIEW(float currentDuration, float allDuration, String gameId, String viewType, String gameType, String opId) {
        // Durations are sent as float text, so 12.5f becomes "12.5".
        event(ConstantValue.TD_HOME_VIEWVIDEO)
                .params("currentDuration", String.valueOf(currentDuration))
                .params("allDuration", String.valueOf(allDuration))
                .params("gameId", nz(gameId))
                .params("viewType", nz(viewType))
                .params("gameType", nz(gameType))
                .params("opId", nz(opId))
                .execute(ignored());
    }

    /**
     * 关注用户：from 为入口（"3" 个人空间）。
     */
    public void TD_USERFOLLOW(String from, String gameId, String followUserId) {
        event(ConstantValue.TD_VIDEO_USERFOLLOW)
                .params("from", nz(from))
                .params("gameId", nz(gameId))
                .params("followUserId", nz(followUserId))
                .execute(ignored());
    }

    /**
     * 看激励广告：type 为入口（"1" 我的页）。
     */
    public void TD_DS_AD_DOUYIN(String type) {
        event(ConstantValue.TD_DS_AD_DOUYIN)
                .params("type", nz(type))
                .execute(ignored());
    }

    /**
     * 页面销毁时释放。
     */
    public void toDestory() {
        mContext = null;
    }

    private PostRequest<String> event(String url) {
        String userId = "0";
        // The stored login JSON is parsed again for every event, and JSON without an id leaves
        // userId as "0". Malformed stored text makes Gson throw before the request is built, so
        // the exception reaches the caller.
        UserLoginResModel.DataBean dataBean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (dataBean != null && dataBean.getUserInfo() != null && dataBean.getUserInfo().getId() != null) {
            userId = dataBean.getUserInfo().getId();
        }
        String version = mContext != null ? FileUtils.getVersionName(mContext) : "";
        // The shared fields are added here, so every event carries them ahead of its own params.
        return OkGo.<String>post(url).tag(this)
                .params("session", AppSharedPreferences.getString(ConstantValue.TDTIME, ""))
                .params("userId", userId)
                .params("version", version)
                .params("device", Build.MODEL)
                .params("os", "android " + Build.VERSION.RELEASE);
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    private static StringCallback ignored() {
        // The reply body is ignored; events are fire-and-forget.
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        };
    }
}
