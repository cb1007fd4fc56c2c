package com.selrelor.tv.view;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Arrays;

/**
 * A gradient as PaintCode describes it: colours and their stop positions (0..1). It builds the
 * shaders that PaintCodeRadialGradient (here) and view.card.PaintCodeLinearGradient cache.
 * view.card.PaintCodeGradient extends this class, so both packages share one implementation.
 */
public class PaintCodeGradient {
    private int[] colors;
    private float[] positions;

    public PaintCodeGradient(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    public RadialGradient radialGradient(float x0, float y0, float radius0, float x1, float y1, float radius1) {
        // The Android shader has a single centre, so the end circle (x1, y1, radius1) decides it;
        // the start circle only moves the first stop outwards by radius0 / radius1.
        float[] stops = positions;
        if (radius0 > 0 && radius1 > 0) {
            stops = new float[positions.length];
            for (int i = 0; i < positions.length; i++) {
                // Example: radius0 10 and radius1 40 give 0.25, so stops {0, 0.5, 1} become {0.25,
                // 0.625, 1}.
                stops[i] = radius0 / radius1 + positions[i] * (1 - radius0 / radius1);
            }
        }
        // A non-positive end radius is replaced by 1, since RadialGradient rejects a radius of 0
        // or less. The stops stay unscaled in that case.
        return new RadialGradient(x1, y1, radius1 > 0 ? radius1 : 1, colors, stops, Shader.TileMode.CLAMP);
    }

    public LinearGradient linearGradient(float x0, float y0, float x1, float y1) {
        // Outside the first and last stop, CLAMP repeats the end colours.
        return new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);
    }

    /**
     * Two gradients are equal when their colours and stops are; the caches compare with this to
     * decide whether a shader must be rebuilt.
     */
    public boolean equals(PaintCodeGradient other) {
        // null is never equal; the arrays are compared element by element.
        return other != null && Arrays.equals(colors, other.colors) && Arrays.equals(positions, other.positions);
    }
}
