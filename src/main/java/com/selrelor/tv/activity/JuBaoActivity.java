/*
 * Report screen that builds a text from the checked reason and an optional note, passes it to
 * handOn, and then finishes. handOn wraps the text in a plain-text ACTION_SEND intent and opens
 * the system chooser. Because it is static, other screens can send report text the same way.
 */
package com.selrelor.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.popup.MToast;

/**
 * 举报：选择原因并补充说明，没有举报接口，提交时交给系统分享（Intent.ACTION_SEND）
 */
public class JuBaoActivity extends BaseActivity {

    private RadioGroup reasonGroup;
    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        reasonGroup = (RadioGroup) findViewById(R.id.reason_group);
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
                // getCheckedRadioButtonId returns -1 when no reason is checked, and
                // findViewById(-1) returns null, which the next check catches.
                RadioButton reason = (RadioButton) findViewById(reasonGroup.getCheckedRadioButtonId());
                if (reason == null) {
                    MToast.makeShortText("请选择举报原因");
                    return;
                }
                // For example, reason "Spam" with note "abc" gives "Spam\nabc"; an empty note
                // gives just "Spam".
                String text = reason.getText() + (TextUtils.isEmpty(contentEt.getText()) ? "" : "\n" + contentEt.getText());
                handOn(this, text);
                // The screen finishes as soon as the chooser is opened, whether or not the user
                // then sends anything.
                finish();
                break;
        }
    }

    /**
     * 没有举报接口：把举报文字交给系统分享（剧的举报和 CommentReportPop 的评论举报）
     */
    public static void handOn(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "举报");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app picker every time, with no default app. The subject and the
        // text travel as standard share extras.
        context.startActivity(Intent.createChooser(intent, "举报"));
    }
}
