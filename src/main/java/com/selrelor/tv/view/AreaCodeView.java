/*
 * Shows a phone country code as "+ code" in an inflated layout and keeps the raw code so callers
 * can read it back, falling back to 86 when none was set.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;

public class AreaCodeView extends LinearLayout {

    private TextView txt_code;
    private String recordValue;

    public AreaCodeView(Context context) {
        super(context);
        init(context);
    }

    public AreaCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AreaCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, and the layout is attached to this view, so txt_code is
     * looked up inside it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_area_code, this, true);
        txt_code = findViewById(R.id.txt_country_phone_code);
    }

    /**
     * On empty input the shown and returned values differ: updateValue("") shows "+ " while
     * getPhoneCode still returns "86".
     */
    public void updateValue(String value) {
        txt_code.setText("+ "+value);
        recordValue=value;
    }

    public String getPhoneCode(){
        return TextUtils.isEmpty(recordValue)?"86":recordValue;
    }


}
