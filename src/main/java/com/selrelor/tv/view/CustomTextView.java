package com.selrelor.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain TextView used for the level label of the profile page ("Lv3"); the text is drawn bold.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fake bold thickens the glyphs of any typeface. Every constructor calls this, since XML
     * inflation uses the two-argument one.
     */
    protected void init() {
        getPaint().setFakeBoldText(true);
    }
}
