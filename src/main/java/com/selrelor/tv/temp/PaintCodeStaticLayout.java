package com.selrelor.tv.temp;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * This caches one StaticLayout and rebuilds it only when the width, the alignment, the text or
 * the paint's text settings change (the paint object itself is a shared, reset cache object).
 */
class PaintCodeStaticLayout {
    private int width;
    private Layout.Alignment alignment;
    private CharSequence text;
    private TextPaint paint;
    private StaticLayout layout;

    StaticLayout get(int width, Layout.Alignment alignment, CharSequence text, TextPaint paint) {
        if (layout == null || this.width != width || this.alignment != alignment || !equal(this.text, text) || !samePaint(this.paint, paint)) {
            this.width = width;
            this.alignment = alignment;
            this.text = text;
            // The paint is copied because the caller's paint is a shared object that gets reset;
            // keeping the reference would make samePaint compare it with itself.
            this.paint = new TextPaint(paint);
            // Null text is laid out as an empty string. Spacing multiplier 1 and extra 0 keep the
            // font's own line height.
            layout = new StaticLayout(text == null ? "" : text, this.paint, width, alignment, 1, 0, false);
        }
        return layout;
    }

    /**
     * Only size, color, flags and typeface are compared, so other paint changes alone never
     * rebuild the layout.
     */
    private static boolean samePaint(TextPaint a, TextPaint b) {
        return a.getTextSize() == b.getTextSize() && a.getColor() == b.getColor() && a.getFlags() == b.getFlags()
                && (a.getTypeface() == null ? b.getTypeface() == null : a.getTypeface().equals(b.getTypeface()));
    }

    private static boolean equal(CharSequence a, CharSequence b) {
        // Compared by characters only, so the same text with different spans reuses the cached
        // layout.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
