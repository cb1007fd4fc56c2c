/*
 * Reuses WebActivity to show a promotion page. The SHARETITLE and SHAREURL extras are copied into
 * the title and url extras before the base class starts. It adds a share icon that opens a
 * SharePop2 over a background layer. The popup is built once from the intent's title, picture and
 * DramaId. It closes either through its own dismiss callback or through the SHAREPOP_DISMISS bus
 * event, and the activity stays registered on EventBus from onCreate to onDestroy.
 */
package com.selrelor.tv.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.popup.SharePop2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推广卡片网页：WebView 打开 SHAREURL，标题 SHARETITLE，分享时带 SHAREPIC
 */
public class FindShareToWebActivity extends WebActivity {

    private SharePop2 sharepop2;
    private RelativeLayout popsharebg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied before super.onCreate, so the title and url extras already hold the share values
        // when the base class runs.
        getIntent().putExtra("title", getIntent().getStringExtra("SHARETITLE"));
        getIntent().putExtra("url", getIntent().getStringExtra("SHAREURL"));
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        // The base listeners are set first; this method then only adds the share icon on top of
        // them.
        super.setListener();
        popsharebg = (RelativeLayout) findViewById(R.id.popsharebg);
        ImageView shareoption = (ImageView) findViewById(R.id.shareoption);
        shareoption.setVisibility(View.VISIBLE);
        shareoption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shareoption) {
            showSharePop();
        } else {
            // Every other click goes to the WebActivity handler.
            super.onClick(v);
        }
    }

    private void showSharePop() {
        // The popup is built on first use and then reused, so the ShareBean holds the intent's
        // extras as they were at the first open.
        if (sharepop2 == null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShare_type(1);
            shareBean.setShare_title(getIntent().getStringExtra("SHARETITLE"));
            shareBean.setShare_pic(getIntent().getStringExtra("SHAREPIC"));
            shareBean.setShare_works_id(getIntent().getStringExtra("DramaId"));
            sharepop2 = new SharePop2(this, null, 3, 0);
            sharepop2.setShareBean(shareBean);
        }
        // The background layer is shown under the popup and hidden again by both dismiss paths.
        popsharebg.setVisibility(View.VISIBLE);
        sharepop2.showAtLocation(popsharebg, Gravity.BOTTOM, 0, 0);
        // The callback is set again on every open, and it does its view work through runOnUiThread
        // so it runs on the main thread whatever thread calls onDismiss.
        sharepop2.setOnDismissCallBack(new SharePop2.OnDismissCallBack() {
            @Override
            public void onDismiss() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popsharebg.setVisibility(View.GONE);
                        sharepop2.dismiss();
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        if (busEvent != null && busEvent.getCode() != null) {
            switch (busEvent.getCode()) {
                case SHAREPOP_DISMISS:
                    // Does nothing when the popup has never been opened.
                    if (sharepop2 != null) {
                        sharepop2.dismiss();
                        popsharebg.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }
}
