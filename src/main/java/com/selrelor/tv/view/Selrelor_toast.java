package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Renders the in-play toast images of ToastView (gift number tag, favorability up / down,
 * attribute gain, combo text): text on a rounded, brand-coloured plate, drawn with Canvas into a
 * new bitmap sized from the text and the screen density. Drawing objects come from one static
 * cache, so calls must stay on one thread.
 */
public class Selrelor_toast {
    //// Selrelor Drawing Methods

    private static final int color_bg_brand = Color.argb(255, 12, 219, 167);
    private static final int color_bg_heart = Color.argb(255, 255, 72, 155);
    private static final int color_bg_dark = Color.argb(230, 19, 37, 55);
    private static final int color_text_combo = Color.argb(255, 255, 201, 33);

    /**
     * Gift number tag: "x" + the number on a small brand plate.
     */
    public static Bitmap imageOfToast_tag_num(Context context, String textNum) {
        return imageOfPlate(context, "x" + textNum, 12F, Color.WHITE, color_bg_brand, 6F);
    }

    /**
     * Favorability up: the caption followed by the raised amount, on a pink plate.
     */
    public static Bitmap imageOfToast_heart_up(Context context, String textNum, String textCaption) {
        // A textNum of "+5" stays "+5" and "5" becomes "+5". A null one leaves only the caption
        // and a space.
        return imageOfPlate(context, textCaption + " " + signed("+", textNum), 14F, Color.WHITE, color_bg_heart, 10F);
    }

    /**
     * Favorability down: the caption followed by the lowered amount, on a dark plate.
     */
    public static Bitmap imageOfToast_heart_down(Context context, String textNum, String textCaption) {
        return imageOfPlate(context, textCaption + " " + signed("-", textNum), 14F, Color.WHITE, color_bg_dark, 10F);
    }

    /**
     * Attribute, role or item gain: the caption followed by the amount, on a brand plate.
     */
    public static Bitmap imageOfToast_attribute(Context context, String textNum, String textCaption) {
        return imageOfPlate(context, textCaption + " " + signed("+", textNum), 14F, Color.WHITE, color_bg_brand, 10F);
    }

    /**
     * Combo counter ("X3"): large bold yellow text on a transparent background.
     */
    public static Bitmap imageOfGame_text_combo(Context context, String textCombo) {
        // A transparent plate colour skips the plate, so only the text is drawn.
        return imageOfPlate(context, textCombo, 28F, color_text_combo, Color.TRANSPARENT, 0F);
    }

    /**
     * A number that already carries a sign is kept as it is; a null one draws as empty.
     */
    private static String signed(String sign, String textNum) {
        if (textNum == null) {
            return "";
        }
        if (textNum.startsWith("+") || textNum.startsWith("-")) {
            return textNum;
        }
        return sign + textNum;
    }

    /**
     * Text sizes and the corner radius are in dp; the bitmap is the text bounds plus an 8 dp /
     * 4 dp padding, so it never has a zero size.
     */
    private static Bitmap imageOfPlate(Context context, String text, float textSizeDp, int textColor, int plateColor, float radiusDp) {
        // Example at density 2: 14 dp text is 28 px and padding is 16 px sideways and 8 px
        // vertically, so text 100 px wide gives a bitmap 132 px wide.
        float density = context.getResources().getDisplayMetrics().density;
        if (text == null) {
            text = "";
        }
        TextPaint textPaint = CacheForToast.textPaint;
        // The cached paint keeps its state from the last call, so it is reset before every use.
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.create((String) null, Typeface.BOLD));
        textPaint.setTextSize(textSizeDp * density);

        float padX = 8F * density;
        float padY = 4F * density;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        float textHeight = fm.descent - fm.ascent;
        // Rounding up keeps the last glyph pixels inside, and max(1) covers empty text.
        int width = Math.max(1, (int) Math.ceil(textWidth + 2 * padX));
        int height = Math.max(1, (int) Math.ceil(textHeight + 2 * padY));

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        //// 底板
        if (plateColor != Color.TRANSPARENT) {
            // The paint and rect also come from the shared cache and are reset for the same
            // reason.
            Paint paint = CacheForToast.paint;
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(plateColor);
            RectF plateRect = CacheForToast.plateRect;
            plateRect.set(0, 0, width, height);
            canvas.drawRoundRect(plateRect, radiusDp * density, radiusDp * density, paint);
        }

        //// 文字
        canvas.drawText(text, (width - textWidth) / 2F, padY - fm.ascent, textPaint);
        // Every call returns a new bitmap, which the caller owns.
        return image;
    }

    /**
     * One instance per process, shared across all calls; this is not reentrant.
     */
    private static class CacheForToast {
        /**
         * Shared, mutable and unsynchronized, so two threads drawing at once would mix settings.
         */
        private static Paint paint = new Paint();
        private static TextPaint textPaint = new TextPaint();
        private static RectF plateRect = new RectF();
    }
}
