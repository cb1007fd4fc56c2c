/*
 * Draws a list-row graphic onto a Canvas: a white rounded card with a brand-colored outline, a
 * brand-colored title block at its left holding white title text, and a dark right-aligned caption
 * near the right edge. imageOfList_attribute allocates a bitmap of the requested size and passes
 * its full bounds to drawList_attribute. That method places every shape from this frame, mostly
 * with fixed pixel offsets and a few proportional ones. All Paint, Path, RectF and layout objects
 * come from the static CacheForList_attribute holder, and each draw resets and overwrites them.
 * resizingBehaviorApply is a separate helper that fits one rectangle into another according to a
 * ResizingBehavior.
 */
package com.selrelor.tv.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class Selrelor_attribute {
    //// Selrelor Drawing Methods

    private static void drawList_attribute(Canvas canvas, Context context, RectF targetFrame, String textBody, String textCaption) {
        //// General Declarations
        Paint paint = CacheForList_attribute.paint;
        // Colors are rebuilt on every call. The outline and the title fill use the same opaque
        // value, and color_item_4 has alpha 242, so the caption text is slightly translucent.
        int color_border_brand = Color.argb(255, 12, 219, 167);
        int color_bg_page = Color.argb(255, 255, 255, 255);
        int color_item_4 = Color.argb(242, 19, 37, 55);
        int color_bg_brand = Color.argb(255, 12, 219, 167);

        //// 页面容器
        {
            RectF rectangleRect = CacheForList_attribute.rectangleRect;
            // The card is inset 1 px on the left, top and bottom. Its width is (width - 1) *
            // 0.99722 rounded to the nearest pixel. For example, a 1080 px frame gives 1079 *
            // 0.99722 = 1076.0, so the right edge lands at left + 1077.
            rectangleRect.set(targetFrame.left + 1F,
                    targetFrame.top + 1F,
                    targetFrame.left + 1F + (float) Math.floor((targetFrame.width() - 1F) * 0.99722F + 0.5f),
                    targetFrame.bottom - 1F);
            Path rectanglePath = CacheForList_attribute.rectanglePath;
            rectanglePath.reset();
            // The corners are 12 px on both axes, and this one path serves both the fill and the
            // outline below.
            rectanglePath.addRoundRect(rectangleRect, 12, 12, Path.Direction.CW);

            //// 白底框
            {
                // The cached paint is shared by every block and every call, so it is reset before
                // each use; otherwise stroke width, style or color would carry over from the
                // previous drawing step.
                paint.reset();
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color_bg_page);
                canvas.drawPath(rectanglePath, paint);

            }

            //// 描边
            {
                paint.reset();
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(1);
                paint.setStrokeMiter(10);
                // The 1 px stroke is centred on the path edge and drawn after the fill, so the
                // outline sits on top of the white background.
                canvas.save();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(color_border_brand);
                canvas.drawPath(rectanglePath, paint);
                canvas.restore();
            }

        }

        {
            //// 标题容器
            {
                RectF rectangle2Rect = CacheForList_attribute.rectangle2Rect;
                rectangle2Rect.set(targetFrame.left + 1F,
                        targetFrame.top + 1.5F,
                        targetFrame.left + 398.5F,
                        targetFrame.top + 143F);
                Path rectangle2Path = CacheForList_attribute.rectangle2Path;
                rectangle2Path.reset();
                // The title shape has a fixed width that ignores the frame width: its top edge
                // runs to x = 398.5 and its right edge slants in to x = 391 at the bottom. It
                // follows the frame height, and cubic curves round only its left corners.
                rectangle2Path.moveTo(targetFrame.left + 19.34F, targetFrame.top + 2F);
                rectangle2Path.lineTo(targetFrame.left + 398.5F, targetFrame.top + 1.5F);
                rectangle2Path.lineTo(targetFrame.left + 391F, targetFrame.bottom - 1F);
                rectangle2Path.lineTo(targetFrame.left + 19.34F, targetFrame.bottom - 1F);
                rectangle2Path.cubicTo(targetFrame.left + 14.06F, targetFrame.bottom - 1F, targetFrame.left + 11.42F, targetFrame.bottom - 1F, targetFrame.left + 9.04F, targetFrame.bottom - 1.79F);
                rectangle2Path.lineTo(targetFrame.left + 8.58F, targetFrame.bottom - 1.9F);
                rectangle2Path.cubicTo(targetFrame.left + 5.47F, targetFrame.bottom - 3.03F, targetFrame.left + 3.03F, targetFrame.bottom - 5.47F, targetFrame.left + 1.9F, targetFrame.bottom - 8.58F);
                rectangle2Path.cubicTo(targetFrame.left + 1F, targetFrame.bottom - 11.42F, targetFrame.left + 1F, targetFrame.bottom - 14.06F, targetFrame.left + 1F, targetFrame.bottom - 19.34F);
                rectangle2Path.lineTo(targetFrame.left + 1F, targetFrame.top + 20.34F);
                rectangle2Path.cubicTo(targetFrame.left + 1F, targetFrame.top + 15.06F, targetFrame.left + 1F, targetFrame.top + 12.42F, targetFrame.left + 1.79F, targetFrame.top + 10.04F);
                rectangle2Path.lineTo(targetFrame.left + 1.9F, targetFrame.top + 9.58F);
                rectangle2Path.cubicTo(targetFrame.left + 3.03F, targetFrame.top + 6.47F, targetFrame.left + 5.47F, targetFrame.top + 4.03F, targetFrame.left + 8.58F, targetFrame.top + 2.9F);
                rectangle2Path.cubicTo(targetFrame.left + 11.42F, targetFrame.top + 2F, targetFrame.left + 14.06F, targetFrame.top + 2F, targetFrame.left + 19.34F, targetFrame.top + 2F);
                rectangle2Path.close();

                //// 标题封底
                {
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color_bg_brand);
                    // The fill is drawn before the outline, as with the card, so the stroke stays
                    // visible.
                    canvas.drawPath(rectangle2Path, paint);

                }

                //// 描边
                {
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStrokeWidth(1);
                    paint.setStrokeMiter(10);
                    canvas.save();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(color_border_brand);
                    canvas.drawPath(rectangle2Path, paint);
                    canvas.restore();
                }
            }


            //// 标题
            {
                RectF textRect = CacheForList_attribute.textRect;
                // The title box is 73 px tall, and its top offset is (height - 73) * 0.50704
                // rounded. A 143 px frame gives 70 * 0.50704 = 35.49, which rounds to 35, so the
                // box spans top + 35 to top + 108. Horizontally it stays inside the title block,
                // from left + 31 to left + 396.
                textRect.set(targetFrame.left + 31F,
                        targetFrame.top + (float) Math.floor((targetFrame.height() - 73F) * 0.50704F + 0.5f),
                        targetFrame.left + 396F,
                        targetFrame.top + (float) Math.floor((targetFrame.height() - 73F) * 0.50704F + 0.5f) + 73F);

                TextPaint textTextPaint = CacheForList_attribute.textTextPaint;
                textTextPaint.reset();
                textTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                textTextPaint.setColor(Color.WHITE);
                // A null family name with NORMAL style selects the default typeface.
                textTextPaint.setTypeface(Typeface.create((String) null, Typeface.NORMAL));
                textTextPaint.setTextSize(48F);

                // The layout width is the box width truncated to int: 396 - 31 = 365 px, with
                // lines starting at the leading edge.
                StaticLayout textStaticLayout = CacheForList_attribute.textStaticLayout.get((int) (textRect.width()), Layout.Alignment.ALIGN_NORMAL, textBody, textTextPaint);

                canvas.save();
                canvas.clipRect(textRect);
                // The canvas is clipped to the box and shifted by half the leftover height, which
                // centres the text vertically. If the text wraps taller than 73 px, the offset
                // goes negative and the clip cuts lines at both the top and the bottom.
                canvas.translate(textRect.left, textRect.top + (textRect.height() - textStaticLayout.getHeight()) / 2);
                textStaticLayout.draw(canvas);
                canvas.restore();
            }


            //// 副标题
            {
                RectF text2Rect = CacheForList_attribute.text2Rect;
                // The caption box is tied to the right edge: it is 468 px wide and ends 67 px
                // before the frame's right side. Its top offset is (height - 51) * 0.50538
                // rounded, so a 143 px frame gives 46.49, which rounds to 46. On frames narrower
                // than 535 px, its left edge starts outside the frame.
                text2Rect.set(targetFrame.right - 535F,
                        targetFrame.top + (float) Math.floor((targetFrame.height() - 51F) * 0.50538F + 0.5f),
                        targetFrame.right - 67F,
                        targetFrame.top + (float) Math.floor((targetFrame.height() - 51F) * 0.50538F + 0.5f) + 51F);

                TextPaint text2TextPaint = CacheForList_attribute.text2TextPaint;
                text2TextPaint.reset();
                text2TextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                text2TextPaint.setColor(color_item_4);
                text2TextPaint.setTypeface(Typeface.create((String) null, Typeface.NORMAL));
                text2TextPaint.setTextSize(48F);

                // ALIGN_OPPOSITE right-aligns the caption for left-to-right text, so it hugs the
                // box's right end.
                StaticLayout text2StaticLayout = CacheForList_attribute.text2StaticLayout.get((int) (text2Rect.width()), Layout.Alignment.ALIGN_OPPOSITE, textCaption, text2TextPaint);

                canvas.save();
                canvas.clipRect(text2Rect);
                canvas.translate(text2Rect.left, text2Rect.top + (text2Rect.height() - text2StaticLayout.getHeight()) / 2);
                text2StaticLayout.draw(canvas);
                canvas.restore();
            }

        }
    }

    public static Bitmap imageOfList_attribute(Context context, PointF size, String textBody, String textCaption) {
        // The (int) casts truncate the size, so 100.7 becomes 100 px while the drawing frame below
        // still uses 100.7. Bitmap.createBitmap throws if either truncated dimension is below 1.
        Bitmap image = Bitmap.createBitmap((int) size.x, (int) size.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        drawList_attribute(canvas, context, new RectF(0, 0, size.x, size.y), textBody, textCaption);
        return image;
    }

    // 画板自适应方法
    public static enum ResizingBehavior {
        AspectFit, //!< The content is proportionally resized to fit into the target rectangle.
        AspectFill, //!< The content is proportionally resized to completely fill the target rectangle.
        Stretch, //!< The content is stretched to match the entire target rectangle.
        Center, //!< The content is centered in the target rectangle, but it is NOT resized.

    }

    /**
     * Computes into result where rect should be drawn inside target. For example, with rect 100x50
     * and target 200x200, AspectFit scales by min(2, 4) = 2 to 200x100, AspectFill scales by 4 to
     * 400x200, and Center keeps 100x50. Each result is centred on target's centre, and result must
     * not be null.
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        // When the rectangles are equal or there is no target, the source rectangle is copied
        // through unchanged.
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }

        // Taking absolute values keeps the scale positive when either rectangle has inverted
        // edges.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        float scale = 0.0f;

        switch (behavior) {
            case AspectFit:
                scale = Math.min(xRatio, yRatio);
                break;
            case AspectFill:
                scale = Math.max(xRatio, yRatio);
                break;
            case Center:
                scale = 1f;
                break;
            default:
                break;
        }

        // The scaled size is centred on target, so with AspectFill the result can extend beyond
        // target on one axis.
        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        result.set(target.centerX() - newWidth / 2,
                target.centerY() - newHeight / 2,
                target.centerX() + newWidth / 2,
                target.centerY() + newHeight / 2);
    }

    /**
     * These are single static instances that every drawList_attribute call reuses and overwrites,
     * so their contents only describe the draw in progress.
     */
    private static class CacheForList_attribute {
        private static Paint paint = new Paint();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static RectF rectangle2Rect = new RectF();
        private static Path rectangle2Path = new Path();
        private static RectF textRect = new RectF();
        private static TextPaint textTextPaint = new TextPaint();
        private static PaintCodeStaticLayout textStaticLayout = new PaintCodeStaticLayout();
        private static RectF text2Rect = new RectF();
        private static TextPaint text2TextPaint = new TextPaint();
        private static PaintCodeStaticLayout text2StaticLayout = new PaintCodeStaticLayout();
    }
}
