/*
 * Holds a palette of opaque color constants and renders thirty-one full-page backgrounds, each a
 * 375 by 667 rectangle filled with a linear gradient. Each public imageOfPd_bg_N method draws its
 * background into a new 375 by 667 ARGB_8888 bitmap on the first call, through the matching
 * private drawPd_bg_N, and returns that same cached bitmap on every later call. Each draw method
 * keeps its Paint, Path, rectangles, gradient and shader helper in its own static nested cache
 * class, and builds the gradient from the public gradient color fields only on its first draw.
 * resizingBehaviorApply maps the 375 by 667 design frame onto a target rectangle according to a
 * ResizingBehavior. The draw method turns that result into a canvas translate and scale inside a
 * save and restore pair.
 */
package com.selrelor.tv.view.card;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Every member is static, so no instance is needed. State lives only in the static color fields,
 * in one nested cache class per drawing and in one cached Bitmap per drawing. The drawings are
 * numbered 0 through 30 but appear in the file out of numeric order, so find them by number rather
 * than by position.
 */
public class SJProfileCard {
	// Color Declarations
    public static int color_pd_text_achieve_1 = Color.argb(0xff, 0xe2, 0x6b, 0x00);
    public static int color_pd_text_achieve_2 = Color.argb(0xff, 0x4a, 0xa5, 0xff);
    public static int color_pd_text_achieve_3 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_achieve_4 = Color.argb(0xff, 0x37, 0xb2, 0xf7);
    public static int color_pd_text_achieve_5 = Color.argb(0xff, 0xff, 0x48, 0x9b);
    public static int color_pd_text_achieve_6 = Color.argb(0xff, 0xa5, 0x76, 0xff);
    public static int color_pd_text_achieve_7 = Color.argb(0xff, 0xff, 0x46, 0x33);
    /**
     * normal_8, normal_9, achieve_3, avatar_18 and avatar_25 through avatar_29 all hold the same
     * value. Each is still an independent int, so changing one of them leaves the others as they
     * were.
     */
    public static int color_pd_text_normal_8 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_normal_9 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_normal_10 = Color.argb(0xff, 0xff, 0x98, 0x10);
    /**
     * normal_11 through normal_14, normal_17, normal_20 and achieve_7 share one value. The same
     * indices also share one set of gradient colors below, so restyling that group means editing
     * every one of these fields.
     */
    public static int color_pd_text_normal_11 = Color.argb(0xff, 0xff, 0x46, 0x33);
    public static int color_pd_text_normal_12 = Color.argb(0xff, 0xff, 0x46, 0x33);
    public static int color_pd_text_normal_13 = Color.argb(0xff, 0xff, 0x46, 0x33);
    public static int color_pd_text_normal_14 = Color.argb(0xff, 0xff, 0x46, 0x33);
    /**
     * normal_15, normal_16, normal_19, normal_21, normal_24 and achieve_1 share one value, and the
     * gradients of those indices also use one common color set.
     */
    public static int color_pd_text_normal_15 = Color.argb(0xff, 0xe2, 0x6b, 0x00);
    public static int color_pd_text_normal_16 = Color.argb(0xff, 0xe2, 0x6b, 0x00);
    public static int color_pd_text_normal_17 = Color.argb(0xff, 0xff, 0x46, 0x33);
    public static int color_pd_text_avatar_18 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_normal_19 = Color.argb(0xff, 0xe2, 0x6b, 0x00);
    public static int color_pd_text_normal_20 = Color.argb(0xff, 0xff, 0x46, 0x33);
    public static int color_pd_text_normal_21 = Color.argb(0xff, 0xe2, 0x6b, 0x00);
    public static int color_pd_text_normal_22 = Color.argb(0xff, 0xff, 0x98, 0x10);
    public static int color_pd_text_normal_23 = Color.argb(0xff, 0xff, 0x98, 0x10);
    public static int color_pd_text_normal_24 = Color.argb(0xff, 0xe2, 0x6b, 0x00);
    public static int color_pd_text_avatar_25 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_avatar_26 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_avatar_27 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_avatar_28 = Color.argb(0xff, 0xff, 0x75, 0x17);
    public static int color_pd_text_avatar_29 = Color.argb(0xff, 0xff, 0x75, 0x17);
    /**
     * normal_30 repeats the value of achieve_2, just as the gradient for index 30 below repeats
     * the colors of achieve_2.
     */
    public static int color_pd_text_normal_30 = Color.argb(0xff, 0x4a, 0xa5, 0xff);
    /**
     * Dark text colors, a second color for each index that follows the same grouping as the set
     * above. For example, dark_normal_11 through 14, dark_normal_17, dark_normal_20 and
     * dark_achieve_7 all hold one value.
     */
    public static int color_pd_text_dark_achieve_1 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_achieve_2 = Color.argb(0xff, 0x28, 0x38, 0x66);
    public static int color_pd_text_dark_achieve_3 = Color.argb(0xff, 0xad, 0x29, 0x00);
    public static int color_pd_text_dark_achieve_4 = Color.argb(0xff, 0x28, 0x38, 0x66);
    public static int color_pd_text_dark_achieve_5 = Color.argb(0xff, 0x82, 0x00, 0x2f);
    public static int color_pd_text_dark_achieve_6 = Color.argb(0xff, 0x15, 0x25, 0x4f);
    public static int color_pd_text_dark_achieve_7 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_normal_8 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_9 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_10 = Color.argb(0xff, 0xad, 0x29, 0x00);
    public static int color_pd_text_dark_normal_11 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_normal_12 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_normal_13 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_normal_14 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_normal_15 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_16 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_17 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_avatar_18 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_19 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_20 = Color.argb(0xff, 0x7f, 0x09, 0x00);
    public static int color_pd_text_dark_normal_21 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_normal_22 = Color.argb(0xff, 0xad, 0x29, 0x00);
    public static int color_pd_text_dark_normal_23 = Color.argb(0xff, 0xad, 0x29, 0x00);
    public static int color_pd_text_dark_normal_24 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_avatar_25 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_avatar_26 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_avatar_27 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_avatar_28 = Color.argb(0xff, 0x93, 0x11, 0x00);
    public static int color_pd_text_dark_avatar_29 = Color.argb(0xff, 0x93, 0x11, 0x00);
    /**
     * dark_normal_30 equals dark_achieve_2 and dark_achieve_4, so index 30 pairs with index 2 in
     * both text sets.
     */
    public static int color_pd_text_dark_normal_30 = Color.argb(0xff, 0x28, 0x38, 0x66);
    /**
     * Gradient colors, named by drawing index and then by position. Position k goes to slot k-1 of
     * the colors array and pairs with the stop in the same slot in the matching drawPd_bg method.
     * These fields are read only when that drawing's gradient is first built, so a reassignment
     * made after the first draw of an index does not change its cached gradient or bitmap.
     */
    public static int color_pd_gr_achieve_1_1 = Color.argb(0xff, 0xff, 0x63, 0x30);
    public static int color_pd_gr_achieve_1_2 = Color.argb(0xff, 0xff, 0x9d, 0x0c);
    public static int color_pd_gr_achieve_1_3 = Color.argb(0xff, 0xff, 0xd2, 0x3f);
    public static int color_pd_gr_achieve_2_1 = Color.argb(0xff, 0x6e, 0x76, 0xff);
    public static int color_pd_gr_achieve_2_2 = Color.argb(0xff, 0x3c, 0xa1, 0xff);
    public static int color_pd_gr_achieve_2_3 = Color.argb(0xff, 0x42, 0xe3, 0xff);
    public static int color_pd_gr_achieve_3_1 = Color.argb(0xff, 0xff, 0xa5, 0x31);
    public static int color_pd_gr_achieve_3_2 = Color.argb(0xff, 0xff, 0xc8, 0x2c);
    public static int color_pd_gr_achieve_3_3 = Color.argb(0xff, 0xff, 0xea, 0x3a);
    public static int color_pd_gr_achieve_4_1 = Color.argb(0xff, 0x00, 0xa1, 0xee);
    public static int color_pd_gr_achieve_4_2 = Color.argb(0xff, 0x00, 0xd2, 0xe7);
    public static int color_pd_gr_achieve_4_3 = Color.argb(0xff, 0x10, 0xfa, 0xd8);
    public static int color_pd_gr_achieve_5_1 = Color.argb(0xff, 0xff, 0x5f, 0xbb);
    public static int color_pd_gr_achieve_5_2 = Color.argb(0xff, 0xff, 0x66, 0x99);
    public static int color_pd_gr_achieve_5_3 = Color.argb(0xff, 0xff, 0xab, 0xff);
    public static int color_pd_gr_achieve_6_1 = Color.argb(0xff, 0x7e, 0x32, 0xff);
    public static int color_pd_gr_achieve_6_2 = Color.argb(0xff, 0xc1, 0x40, 0xff);
    public static int color_pd_gr_achieve_6_3 = Color.argb(0xff, 0xff, 0x7f, 0xff);
    public static int color_pd_gr_achieve_7_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_achieve_7_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_achieve_7_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    /**
     * Indices 8, 9, 18 and 25 through 29 have four colors each and four stops in their gradients;
     * every other index has three. Index 8 differs from index 9 only in its first color.
     */
    public static int color_pd_gr_normal_8_1 = Color.argb(0xff, 0xff, 0xa3, 0x3a);
    public static int color_pd_gr_normal_8_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_normal_8_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_normal_8_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    public static int color_pd_gr_normal_9_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_normal_9_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_normal_9_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_normal_9_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    /**
     * Index 10 repeats the three colors of achieve 3, and indices 22 and 23 repeat them again.
     */
    public static int color_pd_gr_normal_10_1 = Color.argb(0xff, 0xff, 0xa5, 0x31);
    public static int color_pd_gr_normal_10_2 = Color.argb(0xff, 0xff, 0xc8, 0x2c);
    public static int color_pd_gr_normal_10_3 = Color.argb(0xff, 0xff, 0xea, 0x3a);
    /**
     * Indices 11 through 14, 17 and 20 all repeat the three colors of achieve 7.
     */
    public static int color_pd_gr_normal_11_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_normal_11_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_normal_11_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    public static int color_pd_gr_normal_12_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_normal_12_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_normal_12_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    public static int color_pd_gr_normal_13_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_normal_13_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_normal_13_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    public static int color_pd_gr_normal_14_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_normal_14_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_normal_14_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    /**
     * Indices 15, 16, 19, 21 and 24 repeat the three colors of achieve 1.
     */
    public static int color_pd_gr_normal_15_1 = Color.argb(0xff, 0xff, 0x63, 0x30);
    public static int color_pd_gr_normal_15_2 = Color.argb(0xff, 0xff, 0x9d, 0x0c);
    public static int color_pd_gr_normal_15_3 = Color.argb(0xff, 0xff, 0xd2, 0x3f);
    public static int color_pd_gr_normal_16_1 = Color.argb(0xff, 0xff, 0x63, 0x30);
    public static int color_pd_gr_normal_16_2 = Color.argb(0xff, 0xff, 0x9d, 0x0c);
    public static int color_pd_gr_normal_16_3 = Color.argb(0xff, 0xff, 0xd2, 0x3f);
    public static int color_pd_gr_normal_17_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_normal_17_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_normal_17_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    /**
     * Avatar indices 18 and 25 through 29 all hold the four colors of normal 9. Their drawings
     * differ only in the stop positions passed alongside those colors.
     */
    public static int color_pd_gr_avatar_18_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_avatar_18_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_avatar_18_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_avatar_18_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    public static int color_pd_gr_normal_19_1 = Color.argb(0xff, 0xff, 0x63, 0x30);
    public static int color_pd_gr_normal_19_2 = Color.argb(0xff, 0xff, 0x9d, 0x0c);
    public static int color_pd_gr_normal_19_3 = Color.argb(0xff, 0xff, 0xd2, 0x3f);
    public static int color_pd_gr_normal_20_1 = Color.argb(0xff, 0xff, 0x45, 0x57);
    public static int color_pd_gr_normal_20_2 = Color.argb(0xff, 0xff, 0x6a, 0x42);
    public static int color_pd_gr_normal_20_3 = Color.argb(0xff, 0xff, 0xaf, 0x3f);
    public static int color_pd_gr_normal_21_1 = Color.argb(0xff, 0xff, 0x63, 0x30);
    public static int color_pd_gr_normal_21_2 = Color.argb(0xff, 0xff, 0x9d, 0x0c);
    public static int color_pd_gr_normal_21_3 = Color.argb(0xff, 0xff, 0xd2, 0x3f);
    public static int color_pd_gr_normal_22_1 = Color.argb(0xff, 0xff, 0xa5, 0x31);
    public static int color_pd_gr_normal_22_2 = Color.argb(0xff, 0xff, 0xc8, 0x2c);
    public static int color_pd_gr_normal_22_3 = Color.argb(0xff, 0xff, 0xea, 0x3a);
    public static int color_pd_gr_normal_23_1 = Color.argb(0xff, 0xff, 0xa5, 0x31);
    public static int color_pd_gr_normal_23_2 = Color.argb(0xff, 0xff, 0xc8, 0x2c);
    public static int color_pd_gr_normal_23_3 = Color.argb(0xff, 0xff, 0xea, 0x3a);
    public static int color_pd_gr_normal_24_1 = Color.argb(0xff, 0xff, 0x63, 0x30);
    public static int color_pd_gr_normal_24_2 = Color.argb(0xff, 0xff, 0x9d, 0x0c);
    public static int color_pd_gr_normal_24_3 = Color.argb(0xff, 0xff, 0xd2, 0x3f);
    public static int color_pd_gr_avatar_25_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_avatar_25_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_avatar_25_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_avatar_25_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    public static int color_pd_gr_avatar_26_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_avatar_26_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_avatar_26_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_avatar_26_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    public static int color_pd_gr_avatar_27_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_avatar_27_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_avatar_27_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_avatar_27_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    public static int color_pd_gr_avatar_28_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_avatar_28_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_avatar_28_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_avatar_28_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    public static int color_pd_gr_avatar_29_1 = Color.argb(0xff, 0xff, 0xe4, 0x3a);
    public static int color_pd_gr_avatar_29_2 = Color.argb(0xff, 0xff, 0x5d, 0x7b);
    public static int color_pd_gr_avatar_29_3 = Color.argb(0xff, 0xd2, 0x50, 0xff);
    public static int color_pd_gr_avatar_29_4 = Color.argb(0xff, 0x46, 0x77, 0xff);
    /**
     * Index 30 repeats the colors of achieve 2. drawPd_bg_0 also reads these three fields, because
     * there are no gradient color fields for index 0.
     */
    public static int color_pd_gr_normal_30_1 = Color.argb(0xff, 0x6e, 0x76, 0xff);
    public static int color_pd_gr_normal_30_2 = Color.argb(0xff, 0x3c, 0xa1, 0xff);
    public static int color_pd_gr_normal_30_3 = Color.argb(0xff, 0x42, 0xe3, 0xff);
    
    // Canvas Drawings
    private static void drawPd_bg_18(Canvas canvas) {
        // Draws at design size by passing a fresh 375 by 667 frame. That frame equals
        // originalFrame, so resizingBehaviorApply takes its first branch, giving a translate of
        // (0, 0) and a scale of (1, 1); AspectFit therefore has no effect here. A new RectF is
        // allocated on every call.
        drawPd_bg_18(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Holds every reusable object for drawing 18 as a static field. Under Java class
     * initialization they are created the first time drawPd_bg_18 touches this class and are then
     * shared by every later call. Because they are shared, each draw overwrites their contents.
     */
    private static class CacheForPd_bg_18 {
        private static Paint paint = new Paint();
        /**
         * Stays null until the first draw builds it from the avatar_18 colors, and is not rebuilt
         * after that.
         */
        private static PaintCodeGradient paint0_linear18 = null;
        /**
         * The design frame in drawing units. Every coordinate drawn below is in this space and
         * reaches the target through resizedFrame.
         */
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        /**
         * Receives the output of resizingBehaviorApply on each call. Every branch of that method
         * sets its result, so old contents are always overwritten before use.
         */
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        /**
         * Helper whose get method turns the cached gradient and four fixed numbers into the Shader
         * given to the Paint. Each drawing has its own helper.
         */
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    /**
     * Fills the whole design frame with drawing 18's gradient, mapped onto targetFrame by
     * resizing. The steps run in a fixed order: fetch the shared objects, build the gradient once,
     * save the canvas, translate and scale, rebuild the rectangle path, reset and configure the
     * paint, draw, then restore so the caller's canvas matrix comes back unchanged.
     */
    private static void drawPd_bg_18(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_18.paint;
        // Gradient Declarations
        if (CacheForPd_bg_18.paint0_linear18 == null) {
            // Four colors at stops 0.1, 0.39, 0.66 and 0.96. The two arrays must stay the same
            // length, and slot k of one pairs with slot k of the other. The null test means this
            // runs only on the first draw, so later edits to the color fields are not picked up.
            CacheForPd_bg_18.paint0_linear18 = new PaintCodeGradient(new int[] {color_pd_gr_avatar_18_1, color_pd_gr_avatar_18_2, color_pd_gr_avatar_18_3, color_pd_gr_avatar_18_4}, new float[] {0.1f, 0.39f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear18 = CacheForPd_bg_18.paint0_linear18;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_18.resizedFrame;
        // Writes the mapped frame into resizedFrame. For a 375 by 375 target with AspectFit the
        // result is about (82.08, 0, 292.92, 375).
        resizingBehaviorApply(resizing, CacheForPd_bg_18.originalFrame, targetFrame, resizedFrame);
        // The translate comes before the scale, so each design point is scaled first and then
        // shifted. With the example above, the design point (375, 667) lands at 82.08 + 375 ×
        // 0.5622 ≈ 292.92 and 0 + 667 × 375/667 = 375.
        canvas.translate(resizedFrame.left, resizedFrame.top);
        // Dividing the mapped frame by the design size gives the scale factors. AspectFit,
        // AspectFill and Center give equal x and y factors, while Stretch can give different ones,
        // for example 2 and 1 for a 750 by 667 target.
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);
        
        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_18.rectangleRect;
        // The rectangle always covers the full design frame, so the fill reaches every edge of
        // resizedFrame. No clip is set here, so under AspectFill the fill also extends past
        // targetFrame wherever the canvas allows drawing.
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_18.rectanglePath;
        // Clears the cached path first. addRect appends to a path, so without the reset every call
        // would add one more rectangle to the shared path.
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        // The Paint is shared across calls, so it is reset to defaults to drop whatever the
        // previous draw left on it. setFlags then replaces all flags with anti-aliasing alone.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Rebuilds the shader on every call from the cached gradient and four fixed numbers, and
        // those numbers are the same in all thirty-one drawings. setShader takes a Shader, so get
        // returns one.
        paint.setShader(CacheForPd_bg_18.rectanglePathGradient.get(paint0_linear18, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        // Pops the save above. It must stay paired with that save, or the translate and scale
        // would leak into whatever the caller draws next.
        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 22. In this class only imageOfPd_bg_22 calls it.
     */
    private static void drawPd_bg_22(Canvas canvas) {
        drawPd_bg_22(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Same shape as every other cache class. Its gradient object is separate from drawing 23's,
     * even though both are built from equal colors and stops.
     */
    private static class CacheForPd_bg_22 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear22 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_22(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_22.paint;
        // Gradient Declarations
        if (CacheForPd_bg_22.paint0_linear22 == null) {
            // Three colors at stops 0.0, 0.45 and 0.97, so the last stop sits at 0.97 rather than
            // 1.0. Drawings 3, 10 and 23 pass the same values.
            CacheForPd_bg_22.paint0_linear22 = new PaintCodeGradient(new int[] {color_pd_gr_normal_22_1, color_pd_gr_normal_22_2, color_pd_gr_normal_22_3}, new float[] {0.0f, 0.45f, 0.97f});
        }
        PaintCodeGradient paint0_linear22 = CacheForPd_bg_22.paint0_linear22;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_22.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_22.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_22.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_22.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_22.rectanglePathGradient.get(paint0_linear22, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        canvas.restore();
    }
    
    private static void drawPd_bg_23(Canvas canvas) {
        drawPd_bg_23(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Drawing 23 has its own static cache, so its Paint, Path and gradient stay apart from drawing
     * 22's, and the two can be drawn in any order.
     */
    private static class CacheForPd_bg_23 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear23 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_23(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_23.paint;
        // Gradient Declarations
        if (CacheForPd_bg_23.paint0_linear23 == null) {
            // Colors normal_23 at stops 0.0, 0.45 and 0.97, the same colors and stops as drawing
            // 22. Editing the fields of one drawing leaves the other unchanged.
            CacheForPd_bg_23.paint0_linear23 = new PaintCodeGradient(new int[] {color_pd_gr_normal_23_1, color_pd_gr_normal_23_2, color_pd_gr_normal_23_3}, new float[] {0.0f, 0.45f, 0.97f});
        }
        PaintCodeGradient paint0_linear23 = CacheForPd_bg_23.paint0_linear23;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_23.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_23.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        // Under Center the resized frame is always 375 by 667, so both factors here are exactly 1
        // and only the translate varies. For example, a 750 by 1334 target gives an offset of
        // (187.5, 333.5).
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_23.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_23.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_23.rectanglePathGradient.get(paint0_linear23, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 6. In this class only imageOfPd_bg_6 calls it.
     */
    private static void drawPd_bg_6(Canvas canvas) {
        drawPd_bg_6(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_6 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear6 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_6(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_6.paint;
        // Gradient Declarations
        if (CacheForPd_bg_6.paint0_linear6 == null) {
            // Colors achieve_6 at stops 0.0, 0.42 and 1.0. No other method in this class reads the
            // achieve_6 gradient fields, and no other drawing uses a middle stop of 0.42.
            CacheForPd_bg_6.paint0_linear6 = new PaintCodeGradient(new int[] {color_pd_gr_achieve_6_1, color_pd_gr_achieve_6_2, color_pd_gr_achieve_6_3}, new float[] {0.0f, 0.42f, 1.0f});
        }
        PaintCodeGradient paint0_linear6 = CacheForPd_bg_6.paint0_linear6;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_6.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_6.originalFrame, targetFrame, resizedFrame);
        // AspectFill example for a 375 by 375 target: resizedFrame is (0, -146, 375, 521). The
        // origin therefore moves up by 146, and 146 design units at the top and 146 at the bottom
        // fall outside the target.
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_6.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_6.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_6.rectanglePathGradient.get(paint0_linear6, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 24. In this class only imageOfPd_bg_24 calls it.
     */
    private static void drawPd_bg_24(Canvas canvas) {
        drawPd_bg_24(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_24 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear24 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_24(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_24.paint;
        // Gradient Declarations
        if (CacheForPd_bg_24.paint0_linear24 == null) {
            // Colors normal_24 at stops 0.0, 0.45 and 1.0. Drawings 1, 15, 16, 19 and 21 pass the
            // same colors and stops.
            CacheForPd_bg_24.paint0_linear24 = new PaintCodeGradient(new int[] {color_pd_gr_normal_24_1, color_pd_gr_normal_24_2, color_pd_gr_normal_24_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear24 = CacheForPd_bg_24.paint0_linear24;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_24.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_24.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_24.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_24.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The four numbers passed to get match those in every other drawing, so these backgrounds
        // differ only in their gradient colors and stops.
        paint.setShader(CacheForPd_bg_24.rectanglePathGradient.get(paint0_linear24, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        canvas.restore();
    }
    
    private static void drawPd_bg_4(Canvas canvas) {
        drawPd_bg_4(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 4. It is private and nested, and only drawPd_bg_4 reads its fields.
     */
    private static class CacheForPd_bg_4 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear4 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_4(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_4.paint;
        // Gradient Declarations
        if (CacheForPd_bg_4.paint0_linear4 == null) {
            // Colors achieve_4 at stops 0.0, 0.49 and 1.0. This is the only drawing with a middle
            // stop of 0.49.
            CacheForPd_bg_4.paint0_linear4 = new PaintCodeGradient(new int[] {color_pd_gr_achieve_4_1, color_pd_gr_achieve_4_2, color_pd_gr_achieve_4_3}, new float[] {0.0f, 0.49f, 1.0f});
        }
        PaintCodeGradient paint0_linear4 = CacheForPd_bg_4.paint0_linear4;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_4.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_4.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        // Example: a 1125 by 2001 target under AspectFit gives xRatio 3 and yRatio 3, so both
        // factors here are exactly 3.
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_4.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_4.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_4.rectanglePathGradient.get(paint0_linear4, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 17. In this class only imageOfPd_bg_17 calls it.
     */
    private static void drawPd_bg_17(Canvas canvas) {
        drawPd_bg_17(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_17 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear17 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    /**
     * Same steps as drawPd_bg_18; only the cache class and the gradient inputs differ. A change to
     * the drawing steps therefore has to be repeated in each of the thirty-one draw methods.
     */
    private static void drawPd_bg_17(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_17.paint;
        // Gradient Declarations
        if (CacheForPd_bg_17.paint0_linear17 == null) {
            // Colors normal_17 at stops 0.0, 0.45 and 1.0. Drawings 7, 11, 12, 13, 14 and 20 pass
            // the same colors and stops.
            CacheForPd_bg_17.paint0_linear17 = new PaintCodeGradient(new int[] {color_pd_gr_normal_17_1, color_pd_gr_normal_17_2, color_pd_gr_normal_17_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear17 = CacheForPd_bg_17.paint0_linear17;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_17.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_17.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_17.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_17.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_17.rectanglePathGradient.get(paint0_linear17, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_15(Canvas canvas) {
        drawPd_bg_15(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 15. Its objects are created on first use and then live for as long as the
     * class stays loaded.
     */
    private static class CacheForPd_bg_15 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear15 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_15(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_15.paint;
        // Gradient Declarations
        if (CacheForPd_bg_15.paint0_linear15 == null) {
            // Colors normal_15 at stops 0.0, 0.45 and 1.0, the same inputs as drawing 24's
            // gradient.
            CacheForPd_bg_15.paint0_linear15 = new PaintCodeGradient(new int[] {color_pd_gr_normal_15_1, color_pd_gr_normal_15_2, color_pd_gr_normal_15_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear15 = CacheForPd_bg_15.paint0_linear15;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_15.resizedFrame;
        // A null targetFrame is accepted. rect.equals(null) is false, the null test then copies
        // originalFrame, and the drawing lands at design size at the origin.
        resizingBehaviorApply(resizing, CacheForPd_bg_15.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_15.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_15.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_15.rectanglePathGradient.get(paint0_linear15, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 21. In this class only imageOfPd_bg_21 calls it.
     */
    private static void drawPd_bg_21(Canvas canvas) {
        drawPd_bg_21(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_21 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear21 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_21(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_21.paint;
        // Gradient Declarations
        if (CacheForPd_bg_21.paint0_linear21 == null) {
            // Colors normal_21 at stops 0.0, 0.45 and 1.0, shared with drawings 1, 15, 16, 19 and
            // 24.
            CacheForPd_bg_21.paint0_linear21 = new PaintCodeGradient(new int[] {color_pd_gr_normal_21_1, color_pd_gr_normal_21_2, color_pd_gr_normal_21_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear21 = CacheForPd_bg_21.paint0_linear21;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_21.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_21.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        // For a target of zero width and height, AspectFit gives a scale of 0. resizedFrame then
        // collapses to the target's center point, and both factors here are 0.
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_21.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_21.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_21.rectanglePathGradient.get(paint0_linear21, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_12(Canvas canvas) {
        drawPd_bg_12(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 12. It mirrors the other caches field for field, apart from the gradient
     * field's suffix.
     */
    private static class CacheForPd_bg_12 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear12 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_12(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_12.paint;
        // Gradient Declarations
        if (CacheForPd_bg_12.paint0_linear12 == null) {
            // Colors normal_12 at stops 0.0, 0.45 and 1.0. normal_11 through normal_14 hold equal
            // color values, but each index keeps its own set of fields.
            CacheForPd_bg_12.paint0_linear12 = new PaintCodeGradient(new int[] {color_pd_gr_normal_12_1, color_pd_gr_normal_12_2, color_pd_gr_normal_12_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear12 = CacheForPd_bg_12.paint0_linear12;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_12.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_12.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_12.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_12.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_12.rectanglePathGradient.get(paint0_linear12, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 29. In this class only imageOfPd_bg_29 calls it.
     */
    private static void drawPd_bg_29(Canvas canvas) {
        drawPd_bg_29(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 29. Its gradient comes from the avatar_29 colors, which equal the other
     * avatar color sets, so only the stops set this drawing apart.
     */
    private static class CacheForPd_bg_29 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear29 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_29(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_29.paint;
        // Gradient Declarations
        if (CacheForPd_bg_29.paint0_linear29 == null) {
            // Four colors at stops 0.0, 0.33, 0.66 and 0.96. Unlike the other avatar drawings, its
            // first stop is 0.0 rather than 0.1.
            CacheForPd_bg_29.paint0_linear29 = new PaintCodeGradient(new int[] {color_pd_gr_avatar_29_1, color_pd_gr_avatar_29_2, color_pd_gr_avatar_29_3, color_pd_gr_avatar_29_4}, new float[] {0.0f, 0.33f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear29 = CacheForPd_bg_29.paint0_linear29;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_29.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_29.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_29.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_29.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_29.rectanglePathGradient.get(paint0_linear29, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_28(Canvas canvas) {
        drawPd_bg_28(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 28. Its shader helper is separate from those of the other avatar drawings.
     */
    private static class CacheForPd_bg_28 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear28 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_28(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_28.paint;
        // Gradient Declarations
        if (CacheForPd_bg_28.paint0_linear28 == null) {
            // Stops 0.1, 0.35, 0.66 and 0.96. Only the second stop separates it from drawing 27
            // (0.33) and drawing 9 (0.36).
            CacheForPd_bg_28.paint0_linear28 = new PaintCodeGradient(new int[] {color_pd_gr_avatar_28_1, color_pd_gr_avatar_28_2, color_pd_gr_avatar_28_3, color_pd_gr_avatar_28_4}, new float[] {0.1f, 0.35f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear28 = CacheForPd_bg_28.paint0_linear28;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_28.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_28.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_28.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_28.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_28.rectanglePathGradient.get(paint0_linear28, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);
        
        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 7. In this class only imageOfPd_bg_7 calls it.
     */
    private static void drawPd_bg_7(Canvas canvas) {
        drawPd_bg_7(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_7 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear7 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_7(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_7.paint;
        // Gradient Declarations
        if (CacheForPd_bg_7.paint0_linear7 == null) {
            // Colors achieve_7 at stops 0.0, 0.45 and 1.0. Six normal drawings reuse these values
            // through their own fields.
            CacheForPd_bg_7.paint0_linear7 = new PaintCodeGradient(new int[] {color_pd_gr_achieve_7_1, color_pd_gr_achieve_7_2, color_pd_gr_achieve_7_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear7 = CacheForPd_bg_7.paint0_linear7;
        // Resize to Target Frame
        canvas.save();
        // resizedFrame is the cache's RectF, passed in as the output argument. The draw itself
        // therefore allocates no RectF; only the one-argument overload makes one.
        RectF resizedFrame = CacheForPd_bg_7.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_7.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_7.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_7.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_7.rectanglePathGradient.get(paint0_linear7, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_20(Canvas canvas) {
        drawPd_bg_20(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 20. Its Paint is reset at the start of each draw, so it still holds
     * drawing 20's shader between calls.
     */
    private static class CacheForPd_bg_20 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear20 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_20(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_20.paint;
        // Gradient Declarations
        if (CacheForPd_bg_20.paint0_linear20 == null) {
            // Colors normal_20 at stops 0.0, 0.45 and 1.0, the same as drawing 17.
            CacheForPd_bg_20.paint0_linear20 = new PaintCodeGradient(new int[] {color_pd_gr_normal_20_1, color_pd_gr_normal_20_2, color_pd_gr_normal_20_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear20 = CacheForPd_bg_20.paint0_linear20;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_20.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_20.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_20.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_20.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_20.rectanglePathGradient.get(paint0_linear20, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 11. In this class only imageOfPd_bg_11 calls it.
     */
    private static void drawPd_bg_11(Canvas canvas) {
        drawPd_bg_11(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_11 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear11 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_11(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_11.paint;
        // Gradient Declarations
        if (CacheForPd_bg_11.paint0_linear11 == null) {
            // Colors normal_11 at stops 0.0, 0.45 and 1.0, the same as drawings 7, 12, 13, 14, 17
            // and 20.
            CacheForPd_bg_11.paint0_linear11 = new PaintCodeGradient(new int[] {color_pd_gr_normal_11_1, color_pd_gr_normal_11_2, color_pd_gr_normal_11_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear11 = CacheForPd_bg_11.paint0_linear11;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_11.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_11.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_11.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_11.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_11.rectanglePathGradient.get(paint0_linear11, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_3(Canvas canvas) {
        drawPd_bg_3(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 3. Its gradient field stays null until the first drawPd_bg_3 call.
     */
    private static class CacheForPd_bg_3 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear3 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_3(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_3.paint;
        // Gradient Declarations
        if (CacheForPd_bg_3.paint0_linear3 == null) {
            // Colors achieve_3 at stops 0.0, 0.45 and 0.97. Drawings 10, 22 and 23 reuse these
            // values, and these four are the only drawings whose last stop is 0.97.
            CacheForPd_bg_3.paint0_linear3 = new PaintCodeGradient(new int[] {color_pd_gr_achieve_3_1, color_pd_gr_achieve_3_2, color_pd_gr_achieve_3_3}, new float[] {0.0f, 0.45f, 0.97f});
        }
        PaintCodeGradient paint0_linear3 = CacheForPd_bg_3.paint0_linear3;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_3.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_3.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_3.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_3.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_3.rectanglePathGradient.get(paint0_linear3, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 10. In this class only imageOfPd_bg_10 calls it.
     */
    private static void drawPd_bg_10(Canvas canvas) {
        drawPd_bg_10(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_10 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear10 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    /**
     * Like every draw method, it leaves the shared Paint holding this drawing's shader after
     * returning; the next draw of this index resets it first.
     */
    private static void drawPd_bg_10(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_10.paint;
        // Gradient Declarations
        if (CacheForPd_bg_10.paint0_linear10 == null) {
            // Colors normal_10 at stops 0.0, 0.45 and 0.97, the same as drawing 3.
            CacheForPd_bg_10.paint0_linear10 = new PaintCodeGradient(new int[] {color_pd_gr_normal_10_1, color_pd_gr_normal_10_2, color_pd_gr_normal_10_3}, new float[] {0.0f, 0.45f, 0.97f});
        }
        PaintCodeGradient paint0_linear10 = CacheForPd_bg_10.paint0_linear10;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_10.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_10.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_10.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_10.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_10.rectanglePathGradient.get(paint0_linear10, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_13(Canvas canvas) {
        drawPd_bg_13(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 13, one of seven drawings whose gradient inputs are equal.
     */
    private static class CacheForPd_bg_13 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear13 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_13(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_13.paint;
        // Gradient Declarations
        if (CacheForPd_bg_13.paint0_linear13 == null) {
            // Colors normal_13 at stops 0.0, 0.45 and 1.0, matching drawing 14.
            CacheForPd_bg_13.paint0_linear13 = new PaintCodeGradient(new int[] {color_pd_gr_normal_13_1, color_pd_gr_normal_13_2, color_pd_gr_normal_13_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear13 = CacheForPd_bg_13.paint0_linear13;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_13.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_13.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_13.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_13.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_13.rectanglePathGradient.get(paint0_linear13, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 26. In this class only imageOfPd_bg_26 calls it.
     */
    private static void drawPd_bg_26(Canvas canvas) {
        drawPd_bg_26(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_26 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear26 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_26(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_26.paint;
        // Gradient Declarations
        if (CacheForPd_bg_26.paint0_linear26 == null) {
            // Stops 0.1, 0.3, 0.66 and 0.96 over the avatar_26 colors. As in every avatar drawing,
            // the third and fourth stops are 0.66 and 0.96, so the second stop is what sets it
            // apart.
            CacheForPd_bg_26.paint0_linear26 = new PaintCodeGradient(new int[] {color_pd_gr_avatar_26_1, color_pd_gr_avatar_26_2, color_pd_gr_avatar_26_3, color_pd_gr_avatar_26_4}, new float[] {0.1f, 0.3f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear26 = CacheForPd_bg_26.paint0_linear26;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_26.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_26.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_26.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_26.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_26.rectanglePathGradient.get(paint0_linear26, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_9(Canvas canvas) {
        drawPd_bg_9(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 9. Its gradient has four colors, like the avatar drawings.
     */
    private static class CacheForPd_bg_9 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear9 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_9(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_9.paint;
        // Gradient Declarations
        if (CacheForPd_bg_9.paint0_linear9 == null) {
            // Colors normal_9 at stops 0.1, 0.36, 0.66 and 0.96. Its four color values equal the
            // avatar sets, so it differs from drawing 18 only by its second stop (0.39 there).
            CacheForPd_bg_9.paint0_linear9 = new PaintCodeGradient(new int[] {color_pd_gr_normal_9_1, color_pd_gr_normal_9_2, color_pd_gr_normal_9_3, color_pd_gr_normal_9_4}, new float[] {0.1f, 0.36f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear9 = CacheForPd_bg_9.paint0_linear9;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_9.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_9.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_9.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_9.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_9.rectanglePathGradient.get(paint0_linear9, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 8. In this class only imageOfPd_bg_8 calls it.
     */
    private static void drawPd_bg_8(Canvas canvas) {
        drawPd_bg_8(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_8 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear8 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_8(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_8.paint;
        // Gradient Declarations
        if (CacheForPd_bg_8.paint0_linear8 == null) {
            // Stops 0.0, 0.29, 0.63 and 0.96. This is the only four-color drawing whose third stop
            // is not 0.66.
            CacheForPd_bg_8.paint0_linear8 = new PaintCodeGradient(new int[] {color_pd_gr_normal_8_1, color_pd_gr_normal_8_2, color_pd_gr_normal_8_3, color_pd_gr_normal_8_4}, new float[] {0.0f, 0.29f, 0.63f, 0.96f});
        }
        PaintCodeGradient paint0_linear8 = CacheForPd_bg_8.paint0_linear8;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_8.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_8.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_8.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_8.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_8.rectanglePathGradient.get(paint0_linear8, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_14(Canvas canvas) {
        drawPd_bg_14(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 14. Its Path is refilled with a single rectangle on each draw.
     */
    private static class CacheForPd_bg_14 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear14 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_14(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_14.paint;
        // Gradient Declarations
        if (CacheForPd_bg_14.paint0_linear14 == null) {
            // Colors normal_14 at stops 0.0, 0.45 and 1.0.
            CacheForPd_bg_14.paint0_linear14 = new PaintCodeGradient(new int[] {color_pd_gr_normal_14_1, color_pd_gr_normal_14_2, color_pd_gr_normal_14_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear14 = CacheForPd_bg_14.paint0_linear14;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_14.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_14.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_14.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_14.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_14.rectanglePathGradient.get(paint0_linear14, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 1. In this class only imageOfPd_bg_1 calls it.
     */
    private static void drawPd_bg_1(Canvas canvas) {
        drawPd_bg_1(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_1 {
        private static Paint paint = new Paint();
        /**
         * This cache's gradient field has no index suffix, unlike the other drawings' fields. Only
         * drawPd_bg_1 reads or writes it.
         */
        private static PaintCodeGradient paint0_linear = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_1(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_1.paint;
        // Gradient Declarations
        if (CacheForPd_bg_1.paint0_linear == null) {
            // Colors achieve_1 at stops 0.0, 0.45 and 1.0. Drawings 15, 16, 19, 21 and 24 pass the
            // same values.
            CacheForPd_bg_1.paint0_linear = new PaintCodeGradient(new int[] {color_pd_gr_achieve_1_1, color_pd_gr_achieve_1_2, color_pd_gr_achieve_1_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear = CacheForPd_bg_1.paint0_linear;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_1.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_1.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_1.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_1.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_1.rectanglePathGradient.get(paint0_linear, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_5(Canvas canvas) {
        drawPd_bg_5(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 5. Its gradient inputs are not shared with any other drawing.
     */
    private static class CacheForPd_bg_5 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear5 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_5(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_5.paint;
        // Gradient Declarations
        if (CacheForPd_bg_5.paint0_linear5 == null) {
            // Colors achieve_5 at stops 0.0, 0.35 and 1.0. No other drawing uses this color set or
            // this middle stop.
            CacheForPd_bg_5.paint0_linear5 = new PaintCodeGradient(new int[] {color_pd_gr_achieve_5_1, color_pd_gr_achieve_5_2, color_pd_gr_achieve_5_3}, new float[] {0.0f, 0.35f, 1.0f});
        }
        PaintCodeGradient paint0_linear5 = CacheForPd_bg_5.paint0_linear5;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_5.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_5.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_5.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_5.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_5.rectanglePathGradient.get(paint0_linear5, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 16. In this class only imageOfPd_bg_16 calls it.
     */
    private static void drawPd_bg_16(Canvas canvas) {
        drawPd_bg_16(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_16 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear16 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_16(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_16.paint;
        // Gradient Declarations
        if (CacheForPd_bg_16.paint0_linear16 == null) {
            // Colors normal_16 at stops 0.0, 0.45 and 1.0, one of six drawings with these gradient
            // inputs.
            CacheForPd_bg_16.paint0_linear16 = new PaintCodeGradient(new int[] {color_pd_gr_normal_16_1, color_pd_gr_normal_16_2, color_pd_gr_normal_16_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear16 = CacheForPd_bg_16.paint0_linear16;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_16.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_16.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_16.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_16.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_16.rectanglePathGradient.get(paint0_linear16, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_25(Canvas canvas) {
        drawPd_bg_25(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 25. Its gradient is built from four avatar_25 colors.
     */
    private static class CacheForPd_bg_25 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear25 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_25(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_25.paint;
        // Gradient Declarations
        if (CacheForPd_bg_25.paint0_linear25 == null) {
            // Stops 0.1, 0.29, 0.66 and 0.96. This is the lowest second stop among the avatar
            // drawings, which run from 0.29 up to 0.39 in drawing 18.
            CacheForPd_bg_25.paint0_linear25 = new PaintCodeGradient(new int[] {color_pd_gr_avatar_25_1, color_pd_gr_avatar_25_2, color_pd_gr_avatar_25_3, color_pd_gr_avatar_25_4}, new float[] {0.1f, 0.29f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear25 = CacheForPd_bg_25.paint0_linear25;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_25.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_25.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_25.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_25.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_25.rectanglePathGradient.get(paint0_linear25, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 19. In this class only imageOfPd_bg_19 calls it.
     */
    private static void drawPd_bg_19(Canvas canvas) {
        drawPd_bg_19(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_19 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear19 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_19(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_19.paint;
        // Gradient Declarations
        if (CacheForPd_bg_19.paint0_linear19 == null) {
            // Colors normal_19 at stops 0.0, 0.45 and 1.0.
            CacheForPd_bg_19.paint0_linear19 = new PaintCodeGradient(new int[] {color_pd_gr_normal_19_1, color_pd_gr_normal_19_2, color_pd_gr_normal_19_3}, new float[] {0.0f, 0.45f, 1.0f});
        }
        PaintCodeGradient paint0_linear19 = CacheForPd_bg_19.paint0_linear19;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_19.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_19.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_19.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_19.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_19.rectanglePathGradient.get(paint0_linear19, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_2(Canvas canvas) {
        drawPd_bg_2(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 2. It is separate from the caches of drawings 30 and 0, which draw with
     * equal inputs.
     */
    private static class CacheForPd_bg_2 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear2 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_2(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_2.paint;
        // Gradient Declarations
        if (CacheForPd_bg_2.paint0_linear2 == null) {
            // Colors achieve_2 at stops 0.0, 0.53 and 1.0. Drawings 30 and 0 pass the same values.
            CacheForPd_bg_2.paint0_linear2 = new PaintCodeGradient(new int[] {color_pd_gr_achieve_2_1, color_pd_gr_achieve_2_2, color_pd_gr_achieve_2_3}, new float[] {0.0f, 0.53f, 1.0f});
        }
        PaintCodeGradient paint0_linear2 = CacheForPd_bg_2.paint0_linear2;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_2.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_2.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_2.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_2.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_2.rectanglePathGradient.get(paint0_linear2, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    /**
     * Design-size entry for drawing 27. In this class only imageOfPd_bg_27 calls it.
     */
    private static void drawPd_bg_27(Canvas canvas) {
        drawPd_bg_27(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    private static class CacheForPd_bg_27 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear27 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_27(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_27.paint;
        // Gradient Declarations
        if (CacheForPd_bg_27.paint0_linear27 == null) {
            // Stops 0.1, 0.33, 0.66 and 0.96. Drawing 29 uses the same later stops but starts at
            // 0.0.
            CacheForPd_bg_27.paint0_linear27 = new PaintCodeGradient(new int[] {color_pd_gr_avatar_27_1, color_pd_gr_avatar_27_2, color_pd_gr_avatar_27_3, color_pd_gr_avatar_27_4}, new float[] {0.1f, 0.33f, 0.66f, 0.96f});
        }
        PaintCodeGradient paint0_linear27 = CacheForPd_bg_27.paint0_linear27;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_27.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_27.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_27.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_27.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_27.rectanglePathGradient.get(paint0_linear27, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_30(Canvas canvas) {
        drawPd_bg_30(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Cache for drawing 30. Its gradient reads the normal_30 color fields, and drawing 0 reads
     * them too.
     */
    private static class CacheForPd_bg_30 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear30 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_30(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_30.paint;
        // Gradient Declarations
        if (CacheForPd_bg_30.paint0_linear30 == null) {
            // Colors normal_30 at stops 0.0, 0.53 and 1.0, the same as drawing 2.
            CacheForPd_bg_30.paint0_linear30 = new PaintCodeGradient(new int[] {color_pd_gr_normal_30_1, color_pd_gr_normal_30_2, color_pd_gr_normal_30_3}, new float[] {0.0f, 0.53f, 1.0f});
        }
        PaintCodeGradient paint0_linear30 = CacheForPd_bg_30.paint0_linear30;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_30.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_30.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_30.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_30.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_30.rectanglePathGradient.get(paint0_linear30, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    private static void drawPd_bg_0(Canvas canvas) {
        drawPd_bg_0(canvas, new RectF(0, 0, 375, 667), ResizingBehavior.AspectFit);
    }
    /**
     * Drawing 0 has its own cache class. Its gradient and objects are therefore separate from
     * drawing 30's, even though the field is named paint0_linear30.
     */
    private static class CacheForPd_bg_0 {
        private static Paint paint = new Paint();
        private static PaintCodeGradient paint0_linear30 = null;
        private static RectF originalFrame = new RectF(0, 0, 375, 667);
        private static RectF resizedFrame = new RectF();
        private static RectF rectangleRect = new RectF();
        private static Path rectanglePath = new Path();
        private static PaintCodeLinearGradient rectanglePathGradient = new PaintCodeLinearGradient();
    }
    private static void drawPd_bg_0(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        // General Declarations
        Paint paint = CacheForPd_bg_0.paint;
        // Gradient Declarations
        if (CacheForPd_bg_0.paint0_linear30 == null) {
            // Reads the normal_30 color fields and the stops 0.0, 0.53 and 1.0, the same inputs as
            // drawPd_bg_30. Reassigning a normal_30 field before the first draw of either drawing
            // changes both.
            CacheForPd_bg_0.paint0_linear30 = new PaintCodeGradient(new int[] {color_pd_gr_normal_30_1, color_pd_gr_normal_30_2, color_pd_gr_normal_30_3}, new float[] {0.0f, 0.53f, 1.0f});
        }
        PaintCodeGradient paint0_linear30 = CacheForPd_bg_0.paint0_linear30;
        // Resize to Target Frame
        canvas.save();
        RectF resizedFrame = CacheForPd_bg_0.resizedFrame;
        resizingBehaviorApply(resizing, CacheForPd_bg_0.originalFrame, targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        canvas.scale(resizedFrame.width() / 375, resizedFrame.height() / 667);

        
        // Rectangle Drawing
        RectF rectangleRect = CacheForPd_bg_0.rectangleRect;
        rectangleRect.set(0, 0, 375, 667);
        Path rectanglePath = CacheForPd_bg_0.rectanglePath;
        rectanglePath.reset();
        rectanglePath.addRect(rectangleRect, Path.Direction.CW);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(CacheForPd_bg_0.rectanglePathGradient.get(paint0_linear30, -73, 73, 448, 594));
        canvas.drawPath(rectanglePath, paint);

        canvas.restore();
    }
    
    // Canvas Images
    private static Bitmap imageOfPd_bg_18 = null;
    /**
     * Returns drawing 18 as a 375 by 667 bitmap, drawn on the first call and cached in the static
     * field. Every later call returns the same Bitmap object, so callers share it and must not
     * draw into it or recycle it.
     */
    public static Bitmap imageOfPd_bg_18() {
    	Bitmap ret = imageOfPd_bg_18;
        // A non-null field means the bitmap was already drawn. Nothing in this class clears the
        // field, so the drawing runs at most once while the class stays loaded.
        if (ret != null) {
            return ret;
        }
        // The bitmap matches the 375 by 667 design frame, so the one-argument draw lands at scale
        // 1 with no offset. At 4 bytes per ARGB_8888 pixel it takes 375 × 667 × 4 = 1,000,500
        // bytes.
        imageOfPd_bg_18 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        // The Canvas is local and only routes drawing into the cached bitmap. It is dropped when
        // the method returns.
        Canvas canvas = new Canvas(imageOfPd_bg_18);
        drawPd_bg_18(canvas);
        // Re-reads the field that was just assigned, so ret is the bitmap created above.
        ret = imageOfPd_bg_18;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_22 = null;
    /**
     * Same lazy pattern as imageOfPd_bg_18, here for drawing 22. The first call pays for the
     * allocation and the draw; later calls return the cached object.
     */
    public static Bitmap imageOfPd_bg_22() {
    	Bitmap ret = imageOfPd_bg_22;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_22 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_22);
        drawPd_bg_22(canvas);
        ret = imageOfPd_bg_22;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_23 = null;
    /**
     * Cached bitmap for drawing 23. Its gradient inputs equal drawing 22's, but it is a separate
     * bitmap of about one megabyte.
     */
    public static Bitmap imageOfPd_bg_23() {
    	Bitmap ret = imageOfPd_bg_23;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_23 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_23);
        drawPd_bg_23(canvas);
        ret = imageOfPd_bg_23;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_6 = null;
    /**
     * Cached bitmap for drawing 6, the only one drawn from the achieve_6 colors.
     */
    public static Bitmap imageOfPd_bg_6() {
    	Bitmap ret = imageOfPd_bg_6;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_6 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_6);
        drawPd_bg_6(canvas);
        ret = imageOfPd_bg_6;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_24 = null;
    /**
     * Cached bitmap for drawing 24. It is built on the first call, and later calls return the same
     * object.
     */
    public static Bitmap imageOfPd_bg_24() {
    	Bitmap ret = imageOfPd_bg_24;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_24 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_24);
        drawPd_bg_24(canvas);
        ret = imageOfPd_bg_24;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_4 = null;
    /**
     * Cached bitmap for drawing 4. It is created only when first requested, so an index that is
     * never requested costs no bitmap memory.
     */
    public static Bitmap imageOfPd_bg_4() {
    	Bitmap ret = imageOfPd_bg_4;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_4 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_4);
        drawPd_bg_4(canvas);
        ret = imageOfPd_bg_4;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_17 = null;
    /**
     * Cached bitmap for drawing 17. Once built, it keeps the colors its gradient fields held at
     * that first draw.
     */
    public static Bitmap imageOfPd_bg_17() {
    	Bitmap ret = imageOfPd_bg_17;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_17 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_17);
        drawPd_bg_17(canvas);
        ret = imageOfPd_bg_17;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_15 = null;
    /**
     * Cached bitmap for drawing 15. It shares the gradient inputs of drawing 24 but not its Bitmap
     * object.
     */
    public static Bitmap imageOfPd_bg_15() {
    	Bitmap ret = imageOfPd_bg_15;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_15 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_15);
        drawPd_bg_15(canvas);
        ret = imageOfPd_bg_15;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_21 = null;
    /**
     * Cached bitmap for drawing 21, built on the first call through drawPd_bg_21.
     */
    public static Bitmap imageOfPd_bg_21() {
    	Bitmap ret = imageOfPd_bg_21;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_21 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_21);
        drawPd_bg_21(canvas);
        ret = imageOfPd_bg_21;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_12 = null;
    /**
     * Cached bitmap for drawing 12. Each index keeps its own field, so all thirty-one bitmaps
     * together take 31 × 1,000,500 = 31,015,500 bytes once each has been requested.
     */
    public static Bitmap imageOfPd_bg_12() {
    	Bitmap ret = imageOfPd_bg_12;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_12 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_12);
        drawPd_bg_12(canvas);
        ret = imageOfPd_bg_12;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_29 = null;
    /**
     * Cached bitmap for drawing 29. It is the only avatar drawing whose first stop is 0.0.
     */
    public static Bitmap imageOfPd_bg_29() {
    	Bitmap ret = imageOfPd_bg_29;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_29 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_29);
        drawPd_bg_29(canvas);
        ret = imageOfPd_bg_29;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_28 = null;
    /**
     * Cached bitmap for drawing 28, returned as the same object on every call after the first.
     */
    public static Bitmap imageOfPd_bg_28() {
    	Bitmap ret = imageOfPd_bg_28;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_28 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_28);
        drawPd_bg_28(canvas);
        ret = imageOfPd_bg_28;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_7 = null;
    /**
     * Cached bitmap for drawing 7. Its field stays null until this method first runs.
     */
    public static Bitmap imageOfPd_bg_7() {
    	Bitmap ret = imageOfPd_bg_7;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_7 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_7);
        drawPd_bg_7(canvas);
        ret = imageOfPd_bg_7;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_20 = null;
    /**
     * Cached bitmap for drawing 20. The whole drawing lands at design size, because the bitmap and
     * the design frame are both 375 by 667.
     */
    public static Bitmap imageOfPd_bg_20() {
    	Bitmap ret = imageOfPd_bg_20;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_20 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_20);
        drawPd_bg_20(canvas);
        ret = imageOfPd_bg_20;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_11 = null;
    /**
     * Cached bitmap for drawing 11, one of seven indices with equal gradient inputs.
     */
    public static Bitmap imageOfPd_bg_11() {
    	Bitmap ret = imageOfPd_bg_11;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_11 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_11);
        drawPd_bg_11(canvas);
        ret = imageOfPd_bg_11;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_3 = null;
    /**
     * Cached bitmap for drawing 3, built once from the achieve_3 colors.
     */
    public static Bitmap imageOfPd_bg_3() {
    	Bitmap ret = imageOfPd_bg_3;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_3 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_3);
        drawPd_bg_3(canvas);
        ret = imageOfPd_bg_3;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_10 = null;
    /**
     * Cached bitmap for drawing 10. Its gradient inputs are equal to those of drawing 3.
     */
    public static Bitmap imageOfPd_bg_10() {
    	Bitmap ret = imageOfPd_bg_10;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_10 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_10);
        drawPd_bg_10(canvas);
        ret = imageOfPd_bg_10;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_13 = null;
    /**
     * Cached bitmap for drawing 13. It is drawn with AspectFit, which is a no-op at this size.
     */
    public static Bitmap imageOfPd_bg_13() {
    	Bitmap ret = imageOfPd_bg_13;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_13 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_13);
        drawPd_bg_13(canvas);
        ret = imageOfPd_bg_13;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_26 = null;
    /**
     * Cached bitmap for drawing 26, built from the four avatar_26 colors.
     */
    public static Bitmap imageOfPd_bg_26() {
    	Bitmap ret = imageOfPd_bg_26;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_26 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_26);
        drawPd_bg_26(canvas);
        ret = imageOfPd_bg_26;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_9 = null;
    /**
     * Cached bitmap for drawing 9. It is created once and then shared by every caller.
     */
    public static Bitmap imageOfPd_bg_9() {
    	Bitmap ret = imageOfPd_bg_9;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_9 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_9);
        drawPd_bg_9(canvas);
        ret = imageOfPd_bg_9;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_8 = null;
    /**
     * Cached bitmap for drawing 8, the only four-color drawing with a third stop of 0.63.
     */
    public static Bitmap imageOfPd_bg_8() {
    	Bitmap ret = imageOfPd_bg_8;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_8 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_8);
        drawPd_bg_8(canvas);
        ret = imageOfPd_bg_8;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_14 = null;
    /**
     * Cached bitmap for drawing 14. Its first call runs drawPd_bg_14 once.
     */
    public static Bitmap imageOfPd_bg_14() {
    	Bitmap ret = imageOfPd_bg_14;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_14 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_14);
        drawPd_bg_14(canvas);
        ret = imageOfPd_bg_14;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_1 = null;
    /**
     * Cached bitmap for drawing 1, built once from the achieve_1 colors.
     */
    public static Bitmap imageOfPd_bg_1() {
    	Bitmap ret = imageOfPd_bg_1;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_1 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_1);
        drawPd_bg_1(canvas);
        ret = imageOfPd_bg_1;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_5 = null;
    /**
     * Cached bitmap for drawing 5, built once from the achieve_5 colors.
     */
    public static Bitmap imageOfPd_bg_5() {
    	Bitmap ret = imageOfPd_bg_5;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_5 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_5);
        drawPd_bg_5(canvas);
        ret = imageOfPd_bg_5;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_16 = null;
    /**
     * Cached bitmap for drawing 16. Later calls skip the draw and return the stored object.
     */
    public static Bitmap imageOfPd_bg_16() {
    	Bitmap ret = imageOfPd_bg_16;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_16 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_16);
        drawPd_bg_16(canvas);
        ret = imageOfPd_bg_16;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_25 = null;
    /**
     * Cached bitmap for drawing 25, the avatar drawing with the lowest second stop.
     */
    public static Bitmap imageOfPd_bg_25() {
    	Bitmap ret = imageOfPd_bg_25;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_25 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_25);
        drawPd_bg_25(canvas);
        ret = imageOfPd_bg_25;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_19 = null;
    /**
     * Cached bitmap for drawing 19. It is drawn on first request only.
     */
    public static Bitmap imageOfPd_bg_19() {
    	Bitmap ret = imageOfPd_bg_19;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_19 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_19);
        drawPd_bg_19(canvas);
        ret = imageOfPd_bg_19;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_2 = null;
    /**
     * Cached bitmap for drawing 2. Its gradient inputs are the same as those of drawings 30 and 0.
     */
    public static Bitmap imageOfPd_bg_2() {
    	Bitmap ret = imageOfPd_bg_2;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_2 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_2);
        drawPd_bg_2(canvas);
        ret = imageOfPd_bg_2;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_27 = null;
    /**
     * Cached bitmap for drawing 27, built once through drawPd_bg_27.
     */
    public static Bitmap imageOfPd_bg_27() {
    	Bitmap ret = imageOfPd_bg_27;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_27 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_27);
        drawPd_bg_27(canvas);
        ret = imageOfPd_bg_27;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_30 = null;
    /**
     * Cached bitmap for drawing 30, drawn from the normal_30 colors.
     */
    public static Bitmap imageOfPd_bg_30() {
    	Bitmap ret = imageOfPd_bg_30;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_30 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_30);
        drawPd_bg_30(canvas);
        ret = imageOfPd_bg_30;
        return ret;
    }
    
    private static Bitmap imageOfPd_bg_0 = null;
    /**
     * Cached bitmap for drawing 0. It also uses the normal_30 colors, but it is stored in its own
     * field, separate from drawing 30's bitmap.
     */
    public static Bitmap imageOfPd_bg_0() {
    	Bitmap ret = imageOfPd_bg_0;
        if (ret != null) {
            return ret;
        }
        imageOfPd_bg_0 = Bitmap.createBitmap(375, 667, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfPd_bg_0);
        drawPd_bg_0(canvas);
        ret = imageOfPd_bg_0;
        return ret;
    }
    
    // Resizing Behavior
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        // If target equals rect, the frame is copied unchanged. The one-argument draw methods
        // always take this branch. rect.equals runs first, and RectF.equals returns false for
        // null, so a null target still reaches the second test and also gets rect copied.
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        // Stretch copies target, and the caller then divides its width by 375 and its height by
        // 667 separately. For example, a 750 by 667 target gives factors of 2 and 1.
        if (behavior == ResizingBehavior.Stretch) {
        	result.set(target);
            return;
        }

        // The ratio of target size to frame size on each axis. Math.abs keeps the ratios positive
        // for a target whose right is left of its left or whose bottom is above its top. For a 375
        // by 375 target, xRatio is 1 and yRatio is 375/667 ≈ 0.5622.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        float scale = 0f;

        // A null behavior fails the Stretch test, and this switch then throws
        // NullPointerException. A null behavior only works when the target equals rect or is null,
        // because those cases return earlier.
        switch (behavior) {
            case AspectFit:
                // The smaller ratio makes the whole frame fit inside the target. In the example
                // the scale is 0.5622, leaving equal empty strips to the left and right.
                scale = Math.min(xRatio, yRatio);
                break;
            case AspectFill:
                // The larger ratio makes the frame cover the target. In the example the scale is
                // 1, so the height of 667 overflows the target's 375 by 146 at each end.
                scale = Math.max(xRatio, yRatio);
                break;
            case Center:
                // Ignores the target size and keeps the design size, so a target smaller than 375
                // by 667 is overflowed on both axes.
                scale = 1f;
                break;
            // Every constant other than Stretch has its own case, and Stretch returned earlier, so
            // none of the four constants reaches this branch. A scale of 0 would produce an empty
            // result at the target's center.
            default:
                break;
        }

        // Scaled frame size, kept positive by Math.abs. In the AspectFit example, newWidth ≈
        // 210.83 and newHeight = 375.
        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        // Centers the scaled frame on the target. In the example, centerX 187.5 gives left ≈ 82.08
        // and right ≈ 292.92, and centerY 187.5 gives top 0 and bottom 375.
        result.set(target.centerX() - newWidth / 2,
                target.centerY() - newHeight / 2,
                target.centerX() + newWidth / 2,
                target.centerY() + newHeight / 2);
    }

    /**
     * Selects how resizingBehaviorApply fits the design frame into a target. The one-argument draw
     * overloads in this class all pass AspectFit.
     */
    public enum ResizingBehavior {
        /**
         * Uniform scale by the smaller ratio, so the whole frame fits inside the target and the
         * leftover space is split evenly on both sides.
         */
        AspectFit, 
        /**
         * Uniform scale by the larger ratio, so the frame covers the target and overflows by equal
         * amounts at both ends of one axis.
         */
        AspectFill,
        /**
         * Copies the target as it is, so x and y scale independently and the aspect ratio is not
         * kept.
         */
        Stretch,
        /**
         * Keeps a scale of 1 and only centers the frame on the target.
         */
        Center
    }
}
