/*
 * Lets fragments fetch data the same way BaseActivity does. getDataFragment reuses
 * BaseActivity.addUserParams and sends the request through AsyncRunner.requestFragment, with this
 * fragment as the RequestFragmentListener. Its callbacks then post the reply to mHandler.
 */
package com.selrelor.tv.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.https.AsyncRunner;
import com.selrelor.tv.listener.RequestFragmentListener;

/**
 * Fragment 基类（首页、排行、消息等页）：onCreateView 把 setLayoutId() 填充到 mRootView，
 * 再依次调用 initView、initData、setListener。
 * 网络请求的结果经 mHandler 交给 handleMsgFragment，msg.what 为请求的 tag，返回内容在 bundle 的
 * "json" 里；请求失败时 msg.what 为 ConstantValue.SERVER_ABNORMAL (-100000)。
 */
@SuppressLint("HandlerLeak")
public abstract class BaseFiveFragment extends SuperFragment implements RequestFragmentListener, View.OnClickListener {
    /**
     * Bound to the main thread's Looper because the fragment is created there, so
     * handleMsgFragment may update views.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            handleMsgFragment(msg);
        }
    };

    protected View mRootView;
    /**
     * Set only in onCreateView; before that it is null, and getDataFragment would hand a null
     * context to addUserParams.
     */
    protected Activity mActivity;

    public abstract void handleMsgFragment(Message msg);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give it a parent twice.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // Runs after mRootView is inflated, so subclasses can find their views in it, and initData
        // can then use those views.
        initView();
        initData();
        setListener();
        return mRootView;
    }

    @Override
    public void onFragmentComplete(int tag, String json) {
        sendJson(tag, json);
    }

    @Override
    public void onFragmentException(String json) {
        // A failed request reaches handleMsgFragment with what set to SERVER_ABNORMAL, not the
        // request's tag.
        sendJson(ConstantValue.SERVER_ABNORMAL, json);
    }

    private void sendJson(int what, String json) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public void getDataFragment(final int tag, final String url, final RequestParams params, final HttpRequest.HttpMethod method) {
        getDataFragment(tag, url, params, method, true);
    }

    public void getDataFragment(final int tag, final String url, final RequestParams params, final HttpRequest.HttpMethod method, boolean cacheboolean) {
        BaseActivity.addUserParams(mActivity, params);
        // The user parameters are added to params before the request starts, so params must not be
        // null.
        AsyncRunner.requestFragment(tag, url, params, method, this, cacheboolean);
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数值
     */
    public abstract void initData();

    /**
     * 初始化监听；没有监听的页面不必覆盖
     */
    public void setListener() {
    }
}
