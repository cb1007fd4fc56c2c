package com.selrelor.tv.utils;

import android.graphics.Bitmap;

/**
 * 毛玻璃效果：对位图做模糊。
 */
public class FastBlurUtil {

    /**
     * Returns a blurred copy of the bitmap: three passes of a box blur of the given radius, each
     * done along rows and then along columns (close to a gaussian blur).
     */
    public static Bitmap toBlur(Bitmap source, int radius) {
        // The work is always done on a mutable ARGB_8888 copy and the source is never changed. A
        // radius below 1 returns the unblurred copy.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two full-size buffers: a 1000x1000 bitmap needs about 8 MB here on top of the bitmap
        // itself.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            // Rows go from pixels to temp, then columns go back into pixels, so each pass ends
            // with its result in pixels.
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from in to out; edges are clamped.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // The first window is centred on position 0. Clamping repeats the edge pixel r times
            // on the left.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                // A sliding sum: the pixel leaving at i-r goes out and the one at i+r+1 comes in,
                // so each step costs the same for any radius.
                int pOut = in[index(line, clamp(i - r, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                // >>> keeps alpha unsigned. With >> an alpha of 128 or more would come out
                // negative.
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
