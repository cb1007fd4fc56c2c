/*
 * Reuses the single-field editor for the Douyin ID: it sets its own title, starts from extra "id",
 * and sends the value as douyin to UPDATE_DOUYIN.
 */
package com.selrelor.tv.business.setting;

import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.commen.ConstantValue;

/**
 * 修改抖音号（extra "id"），保存到 UPDATE_DOUYIN
 */
public class UpdateDouyinActivity extends UpdateNicknameActivity {

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("抖音号");
        oldValue = getIntent().getStringExtra("id");
        mEdtNew.setText(oldValue);
    }

    @Override
    protected void submit(String newValue) {
        submit(ConstantValue.UPDATE_DOUYIN, "douyin", newValue);
    }
}
