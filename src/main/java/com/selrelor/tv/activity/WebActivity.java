/*
 * Shows a web page in a WebView under a title, both taken from the launching Intent. onCreate runs
 * initView, initData and setListener in that order, because initData and setListener use the views
 * that initView looks up. A loading overlay is shown when each page starts and hidden when it
 * finishes. The back row and the hardware Back key both go through checkBack, which steps back
 * through the WebView's own history before it closes the screen.
 */
package com.selrelor.tv.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;

/**
 * 网页：显示 Intents.webActivity 传入的 title 和 url（服务条款、隐私政策）
 */
public class WebActivity extends BaseActivity {

    private WebView mWv;
    private RelativeLayout mRlLoading;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_web_title);
        mWv = (WebView) findViewById(R.id.wv_web);
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
    }

    @Override
    public void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mWv.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link taps loading inside this WebView instead of opening
        // another app, and it gives the overlay its start and finish callbacks.
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mRlLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mRlLoading.setVisibility(View.GONE);
            }
        });
        // The page is loaded only after the client is set, so the first page's start and finish
        // events also reach the overlay.
        mWv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            checkBack();
        }
    }

    /**
     * Goes back one page while the WebView has history, and finishes the activity only when none
     * is left.
     */
    private void checkBack() {
        if (mWv.canGoBack()) {
            mWv.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default Back handling, which would finish the
        // activity, does not run as well as checkBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
