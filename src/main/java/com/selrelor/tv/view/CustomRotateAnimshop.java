package com.selrelor.tv.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Left-right sway of the shop icons: one cycle rotates about the view centre to +angle, back
 * through 0 to -angle and back to 0 (a sine), so a repeat count of n shakes n + 1 times.
 */
public class CustomRotateAnimshop extends Animation {

    /**
     * Shared instance; callers set duration, repeat count and interpolator before each start.
     */
    private static CustomRotateAnimshop rotateAnim;

    /**
     * Largest rotation, in degrees.
     */
    private final float mAngle = 8f;
    private int mPivotX;
    private int mPivotY;

    /**
     * Lazy singleton without synchronization; use it from the UI thread.
     */
    public static CustomRotateAnimshop getCustomRotateAnim() {
        if (rotateAnim == null) {
            rotateAnim = new CustomRotateAnimshop();
        }
        return rotateAnim;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the centre of the view that was initialized last.
        mPivotX = width / 2;
        mPivotY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolatedTime 0.25 this is +8 degrees, at 0.5 it is 0, and at 0.75 it is -8.
        float degrees = (float) (mAngle * Math.sin(interpolatedTime * Math.PI * 2));
        t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
    }
}
