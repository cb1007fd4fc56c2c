package com.selrelor.tv.view.card;

/**
 * The view.card name of the PaintCode gradient (SJProfileCard uses it unqualified); the colours,
 * stops and shader building live in com.selrelor.tv.view.PaintCodeGradient.
 */
class PaintCodeGradient extends com.selrelor.tv.view.PaintCodeGradient {

    /**
     * Package-private, so only view.card classes can create it.
     */
    PaintCodeGradient(int[] colors, float[] positions) {
        super(colors, positions);
    }
}
