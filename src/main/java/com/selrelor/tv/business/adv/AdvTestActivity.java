/*
 * Screen with a back row and two entries, each opening a different test activity. onCreate sets
 * the layout and then runs initView, initData and setListener in that order. initView stores the
 * activity in mContext and makes this class the click listener for all three views, so onClick
 * routes every tap by view id. setListener and handleMsg are empty.
 */
package com.selrelor.tv.business.adv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;

public class AdvTestActivity extends BaseActivity {

    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_test);

        // initView must come first: initData passes mContext to CommonUtils.setStatusBar, and
        // mContext is null until initView sets it.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        LinearLayout test1 = (LinearLayout) findViewById(R.id.ll_adv_test_1);
        LinearLayout test2 = (LinearLayout) findViewById(R.id.ll_adv_test_2);

        // All three views share this activity as their listener; onClick tells them apart only by
        // id, so each new clickable view needs its own case there.
        mRlBack.setOnClickListener(this);
        test1.setOnClickListener(this);
        test2.setOnClickListener(this);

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
        // A click from a view with no matching case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_adv_test_1:
                Intents.startActivity(mContext, TCAdcTestActivity.class);
                break;
            case R.id.ll_adv_test_2:
                Intents.startActivity(mContext, CSJAdvTestActivity.class);
                break;
        }
    }
}
