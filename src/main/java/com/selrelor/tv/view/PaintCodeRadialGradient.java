/*
 * Caches one RadialGradient and rebuilds it through PaintCodeGradient.radialGradient only when one
 * of the six geometry values or the gradient differs from the previous call. Repeated draws with
 * the same arguments therefore reuse a single shader.
 */
package com.selrelor.tv.view;

import android.graphics.RadialGradient;

class PaintCodeRadialGradient {
    private float x0;
    private float y0;
    private float radius0;
    private float x1;
    private float y1;
    private float radius1;
    private RadialGradient shader;
    private PaintCodeGradient paintCodeGradient;

    RadialGradient get(PaintCodeGradient paintCodeGradient, float x0, float y0, float radius0, float x1, float y1, float radius1) {
        // The shader null check comes first, so on the first call the still-null stored gradient
        // is never compared.
        if (shader == null || this.x0 != x0 || this.y0 != y0 || this.radius0 != radius0 || this.x1 != x1 || this.y1 != y1 || this.radius1 != radius1 || !this.paintCodeGradient.equals(paintCodeGradient)) {
            this.x0 = x0;
            this.y0 = y0;
            this.radius0 = radius0;
            this.x1 = x1;
            this.y1 = y1;
            this.radius1 = radius1;
            this.paintCodeGradient = paintCodeGradient;
            shader = paintCodeGradient.radialGradient(x0, y0, radius0, x1, y1, radius1);
        }
        return shader;
    }
}
