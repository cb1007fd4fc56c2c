/*
 * Base for fragments that inflate their own view. onViewCreated runs right after the subclass's
 * onCreateView returns the view, so immersionInit runs only once the view exists. Unlike
 * BaseFiveFragment, it makes no requests, and its handler only forwards messages.
 */
package com.selrelor.tv.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Fragment 基类（我的页）：子类自己实现 onCreateView 并调用 initView(view)、initData、setListener；
 * 视图建好后调用 immersionInit 设置沉浸式状态栏。mHandler 把消息交给 handleMsgFragment。
 */
@SuppressLint("HandlerLeak")
public abstract class BaseFragment extends SuperFragment implements View.OnClickListener {
    /**
     * Bound to the creating thread, the main thread, so handleMsgFragment may update views.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            handleMsgFragment(msg);
        }
    };

    public abstract void handleMsgFragment(Message msg);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        immersionInit();
    }

    /**
     * 沉浸式状态栏
     */
    protected abstract void immersionInit();

    /**
     * 初始化view
     */
    public abstract void initView(View view);

    /**
     * 初始化数值
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void setListener();
}
