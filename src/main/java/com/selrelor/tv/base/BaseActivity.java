/*
 * Gives every activity the same setup and the same request path. onCreate hides the title bar and
 * registers the activity with AppContext. getData adds the shared user parameters and starts an
 * AsyncRunner request with this activity as the listener. The listener callbacks then pass the
 * reply through mHandler to the subclass.
 */
package com.selrelor.tv.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.activity.AppContext;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.https.AsyncRunner;
import com.selrelor.tv.listener.RequestListener;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.FileUtils;
import com.selrelor.tv.utils.MDebug;

/**
 * Activity 基类：网络请求的结果经 mHandler 交给 handleMsg，msg.what 为请求的 tag，
 * 返回内容在 bundle 的 "json" 里；请求失败时 msg.what 为 ConstantValue.SERVER_ABNORMAL (-100000)。
 * 子类自己 setContentView 并调用 initView / initData / setListener。
 */
@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends FragmentActivity implements RequestListener, View.OnClickListener {
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, which is the
     * main thread, so handleMsg can touch views whichever thread the callback arrives on.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    public abstract void handleMsg(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it runs ahead of
        // super.onCreate and ahead of the subclass's setContentView; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AppContext.getInstance().addActivity(this);
    }

    @Override
    public void onComplete(int tag, String json) {
        sendJson(tag, json);
    }

    @Override
    public void onException(String json) {
        sendJson(ConstantValue.SERVER_ABNORMAL, json);
    }

    /**
     * Each reply becomes a new Message whose Bundle holds the text under "json"; a null json is
     * stored as a null entry.
     */
    private void sendJson(int what, String json) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 加载网络数据
     * @param tag 请求的类型
     * @param url uri,host
     * @param params 参数
     * @param method 调用方法
     */
    public void getData(final int tag, final String url, final RequestParams params, final HttpRequest.HttpMethod method) {
        // Callers that do not pass cacheboolean get true.
        getData(tag, url, params, method, true);
    }

    public void getData(final int tag, final String url, final RequestParams params, final HttpRequest.HttpMethod method, boolean cacheboolean) {
        // Adds to the caller's own RequestParams object, so params must not be null.
        addUserParams(this, params);
        AsyncRunner.request(tag, url, params, method, this, cacheboolean);
    }

    /**
     * getData 的公共参数：DES 加密的 userId（登录用户，未登录为 "0"）、t、aid、ver
     */
    static void addUserParams(Context context, RequestParams params) {
        // The id stays "0" when the stored user info parses to null, has no userInfo, or has an
        // empty id.
        String id = "0";
        UserLoginResModel.DataBean dataBean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (dataBean != null && dataBean.getUserInfo() != null && !TextUtils.isEmpty(dataBean.getUserInfo().getId())) {
            id = dataBean.getUserInfo().getId();
        }
        MDebug.debug("用户id:" + id);
        // One timestamp is taken per request, then each of the four values is encrypted on its own
        // with DES.DesEncrypt.
        String time = DateFormatterTool.getTime();
        params.addQueryStringParameter("userId", DES.DesEncrypt(id));//用户id
        params.addQueryStringParameter("t", DES.DesEncrypt(time));//当前时间戳
        // aid is the encrypted "0" for every request.
        params.addQueryStringParameter("aid", DES.DesEncrypt("0"));//设备唯一标识
        params.addQueryStringParameter("ver", DES.DesEncrypt(FileUtils.getVersionName(context)));//版本号
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数值
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void setListener();
}
