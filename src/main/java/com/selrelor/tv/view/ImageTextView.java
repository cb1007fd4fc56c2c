package com.selrelor.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Icon text view: a TextView that shows an icon glyph (the R.string.icon_* texts) or a short
 * label beside it. No icon font file is bundled here, so the glyph text is drawn in the default
 * typeface; everything else (text, colour, visibility, clicks) is plain TextView behaviour.
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context) {
        super(context);
    }

    /**
     * XML inflation uses this constructor. All three only forward to TextView, so attributes
     * behave as on a plain TextView.
     */
    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
