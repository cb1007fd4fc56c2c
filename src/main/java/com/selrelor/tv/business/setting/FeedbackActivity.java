/*
 * Checks that the text box is not blank, then opens a chooser for any app that accepts plain text,
 * passing the text with a fixed subject, and closes this screen.
 */
package com.selrelor.tv.business.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.popup.MToast;

/**
 * 意见反馈：没有反馈接口，提交时把文字交给系统分享（Intent.ACTION_SEND）
 */
public class FeedbackActivity extends BaseActivity {

    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        contentEt = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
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
            case R.id.tv_submit:
                // The blank check uses the trimmed text, but the untrimmed text is what gets
                // shared, so leading and trailing spaces are kept.
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    MToast.makeShortText("请输入反馈内容");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                intent.putExtra(Intent.EXTRA_TEXT, contentEt.getText().toString());
                startActivity(Intent.createChooser(intent, "意见反馈"));
                // finish runs right after the chooser opens, so this screen closes whether or not
                // the user picks an app.
                finish();
                break;
        }
    }
}
