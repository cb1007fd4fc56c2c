/*
 * Hosts a fixed web page in a WebView, with a title bar, a loading overlay, a share popup and a
 * JavaScript bridge. onCreate runs initView, initData, initWebView and setListener in that order,
 * because initWebView loads the URL that initData sets. Page-start and page-finish callbacks show
 * and hide the overlay. Both the back button in the bar and the hardware back key step back
 * through web history before closing the activity. The activity registers with EventBus in
 * initView and unregisters in onDestroy, and a SHAREPOP_DISMISS event closes the share popup and
 * its background.
 */
package com.selrelor.tv.business.userCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.interfaces.JsInterface;
import com.selrelor.tv.popup.SharePop2;
import com.selrelor.tv.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class H5Activity extends BaseActivity {

    private Activity mContext;

    private TextView mTvTitle;
    private WebView mWv;
    private RelativeLayout mRlLoading;
    private String title;
    private String url;
    ImageView shareoption;
    private RelativeLayout popsharebg;
    private SharePop2 sharepop2;
    Animation showinAnimation;
    Animation showoutAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        initData();
        initWebView();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        // Registration makes onEvent receive bus events. It is paired with the unregister call in
        // onDestroy, which would otherwise leave this activity referenced by the bus.
        EventBus.getDefault().register(this);
        CommonUtils.setStatusBar(mContext);
        showinAnimation = AnimationUtils.loadAnimation(this, R.anim.alpa_in);
        showoutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpa_out);
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mTvTitle = (TextView) findViewById(R.id.tv_web_title);
        shareoption = (ImageView) findViewById(R.id.shareoption);
        popsharebg = (RelativeLayout) findViewById(R.id.popsharebg);
        // The share icon is forced visible on this screen, and its click is wired in setListener.
        shareoption.setVisibility(View.VISIBLE);
        mWv = (WebView) findViewById(R.id.wv_web);
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);

        mRlBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);

        title = "成为制作人";
        url = "https://www.app.example/maker/maker.html";

        mTvTitle.setText(title);
    }

    @Override
    public void setListener() {
        shareoption.setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                checkBack();
                break;
            case R.id.shareoption:
                zhuanfaAnimation(shareoption);
                break;
        }
    }

    private void checkBack() {
        if (mWv.canGoBack()) {
            // Steps back within the WebView while it has history, and closes the activity only
            // when there is nothing to go back to.
            mWv.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWv.canGoBack()) {
                mWv.goBack();
            } else {
                finish();
            }
            // The back key is always consumed here. Other keys return false without calling super,
            // so they are reported as unhandled.
            return true;
        }
        return false;
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // Null events or codes are ignored, and the background is hidden only if the popup was
        // ever created.
        if (busEvent != null && busEvent.getCode() != null) {
            switch (busEvent.getCode()) {
                case SHAREPOP_DISMISS:
                    if (sharepop2 != null) {
                        sharepop2.dismiss();
                        popsharebg.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWv.getSettings();
        // JavaScript must be on for the page itself and for the "android" bridge object added
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load fetch from the network rather than reuse cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        mWv.setWebViewClient(new MyWebViewClient());
        mWv.loadUrl(url);

        JsInterface jsInterface = new JsInterface();
        // Page scripts reach this object as "android". Its button callback opens a chat link for
        // the fixed number passed to AddOther, and the result is ignored.
        jsInterface.setOnJsCallBack(new JsInterface.OnJsCallBack() {
            @Override
            public void onButtonClickCallBack() {
                AddOther("123456789");
            }
        });
        mWv.addJavascriptInterface(jsInterface, "android");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * 打开手Q与指定号码的会话
     *
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean AddOther(String qqNumber) {
        boolean flag = false;
        try {
            // Builds a chat deep link from the given number and hands it to whatever app handles
            // that scheme.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;// uin是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            flag = true;

        } catch (Exception e) {
            // With no app handling the link, startActivity throws, so the user sees a toast and
            // false is returned.
            Toast.makeText(mContext, "未安装QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }

        return flag;
    }
    public void zhuanfaAnimation(View img) {
        // 加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.zhuanfa_scale);
        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator makes the share icon's scale animation run at constant speed.
        // The popup opens right after the animation starts, without waiting for it to finish.
        operatingAnim.setInterpolator(lin);

        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }

        showSharePop(img);
    }
    private void showSharePop(View view) {
        if (sharepop2 == null) {
            // The popup is created once and reused on later opens. The dismiss callback is set
            // again on each open.
            sharepop2 = new SharePop2(this, null, 2,3);
        }
        popsharebg.startAnimation(showinAnimation);
        popsharebg.setVisibility(View.VISIBLE);
        sharepop2.showAtLocation(popsharebg, Gravity.BOTTOM, 0, 0);//显示窗口
        sharepop2.setOnDismissCallBack(new SharePop2.OnDismissCallBack() {
            @Override
            public void onDismiss() {
                // Dismissal is handled on the UI thread, where the background fades out, is
                // hidden, and the popup is dismissed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popsharebg.startAnimation(showoutAnimation);
                        popsharebg.setVisibility(View.GONE);
                        if (sharepop2 != null) {
                            sharepop2.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 自定义WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading overlay covers the page from each navigation start until onPageFinished
            // hides it.
            mRlLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mRlLoading.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView rather than an external browser. Returning
            // true marks the URL as handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any certificate error the load is cancelled rather than continued.
            handler.cancel();
        }
    }
}
