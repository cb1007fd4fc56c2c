/*
 * Test screen for TalkingData page tracking. Each tap on the start button records one page visit
 * under a fixed name by calling onPageStart and then onPageEnd, and appends a line saying so. It
 * uses the same test layout as the ad test screen and sets its own title and button text.
 */
package com.selrelor.tv.business.adv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.utils.CommonUtils;
import com.tendcloud.tenddata.TCAgent;

/**
 * TalkingData 统计测试：记录一次测试页面（TCAgent.onPageStart / onPageEnd），并显示记下的内容
 */
public class TCAdcTestActivity extends BaseActivity {

    /**
     * Passed to both calls, so the start and the end refer to the same page name.
     */
    private static final String TEST_PAGE = "广告统计测试";

    private Activity mContext;
    private TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_test_run);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView mTvStart = (TextView) findViewById(R.id.tv_adv_test_start);
        mTvResult = (TextView) findViewById(R.id.tv_adv_test_result);
        ((TextView) findViewById(R.id.tv_adv_test_title)).setText("TalkingData 统计");
        mTvStart.setText("记录测试事件");

        mRlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_adv_test_start:
                // The two calls run back to back, so the recorded visit lasts almost no time.
                TCAgent.onPageStart(mContext, TEST_PAGE);
                TCAgent.onPageEnd(mContext, TEST_PAGE);
                // Appended whatever the SDK does with the calls; it confirms the calls were made,
                // not that any data was sent.
                mTvResult.append("已记录：onPageStart / onPageEnd " + TEST_PAGE + "\n");
                break;
        }
    }
}
