/*
 * Builds a full-screen avatar preview on top of an Activity's content view and animates it between
 * the on-screen bounds of a source view and the full container. The constructor adds a HeadView
 * overlay, computes matching start and end rectangles and plays the open animation. Clicking the
 * overlay calls toDismissPic, which animates back toward the start rectangle and then calls
 * destroy to remove the overlay. The animator field holds whichever set is running, so a later
 * call can cancel it.
 */
package com.selrelor.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BossZoomHelper {

    /**
     * The activity's android.R.id.content frame; the overlay is added to it and removed from it.
     */
    final ContentFrameLayout container;

    HeadView commentListView;
    private Animator animator;
    private RelativeLayout headrl;
    private ImageView headPic;

    public BossZoomHelper(final Activity activity, final View originalView,  String ImageUrl, View PicView, int width, int height) {
        this(activity, originalView, 400, ImageUrl, PicView, width, height);
    }

    public BossZoomHelper(final Activity activity, final View originalView, final long duration,  String ImageUrl, final View PicView, int width, int height) {
        if (animator != null) {
            animator.cancel();  // 取消前一个动画
        }

        // 使用android.R.id.content获取根布局
        container = (ContentFrameLayout) activity.findViewById(android.R.id.content);

        commentListView = new HeadView(activity,ImageUrl,PicView,width);
        headrl = commentListView.getRl();
        headPic = commentListView.getImageView();

        // The overlay stays hidden until the open animation starts, so it doesn't flash at full
        // size before the first frame.
        headrl.setVisibility(View.GONE);

        container.addView(commentListView);

        // 算出原视图的偏移矩形startRect
        final Rect startRect = new Rect();
        final Rect endRect = new Rect();
        final float startScale;
        Point globalOffset = new Point();
        originalView.getGlobalVisibleRect(startRect);
        container.getGlobalVisibleRect(endRect, globalOffset);
        // Both rectangles are shifted by the container's global offset so they share the
        // container's coordinate space.
        startRect.offset(-globalOffset.x, -globalOffset.y);
        endRect.offset(-globalOffset.x, -globalOffset.y);

        // Picks the scale that fits the container's aspect ratio into the source bounds, then
        // widens startRect on the other axis to match. For a 100x100 source and a 1080x1920
        // container, 1080/1920 is not greater than 1, so startScale = 100/1080 ≈ 0.093,
        // startHeight ≈ 177.8, and top and bottom each move out by about 38.9.
        if ((float) endRect.width() / endRect.height() > (float) startRect.width() / startRect.height()) {
            // 换算缩放系数
            startScale = (float) startRect.height() / endRect.height();
            float startWidth = startScale * endRect.width();
            float startDeltaWidth = (startWidth - startRect.width()) / 2;
            startRect.left = (int) (startRect.left - startDeltaWidth);
            startRect.right = (int) (startRect.right + startDeltaWidth);
        } else {
            startScale = (float) startRect.width() / endRect.width();
            float startHeight = startScale * endRect.height();
            float startDeltaHeight = (startHeight - startRect.height()) / 2;
            startRect.top = (int) (startRect.top - startDeltaHeight);
            startRect.bottom = (int) (startRect.bottom + startDeltaHeight);
        }

        // 设置图片缩放
        headrl.setPivotX(0f);
        headrl.setPivotY(0f);

        // 开始播放组合动画
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        // headPic moves horizontally and scales from startScale up to 1. Its Y stays fixed at
        // height/2 - width/2, the top that centres a width-tall image within height. Meanwhile
        // headrl fades in.
        set
                .play(ObjectAnimator.ofFloat(headPic,
                        View.X, startRect.left, endRect.left))
                .with(ObjectAnimator.ofFloat(headPic,
                        View.Y, height / 2f - width / 2, height / 2f - width / 2))
                .with(ObjectAnimator.ofFloat(headPic,
                        View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(headPic,
                        View.SCALE_Y, startScale, 1f))
                .with(ObjectAnimator.ofFloat(headrl, "alpha", 0f, 1f));
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                headrl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }

            // A cancelled open animation removes the overlay entirely.
            @Override
            public void onAnimationCancel(Animator animation) {
                destroy(originalView,PicView);
            }
        });
        set.start();
        animator = set;


        // 点击关闭窗口
        headrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toDismissPic(startRect,startScale,duration,originalView,container,PicView);
            }
        });
    }

    /**
     * Called when either animation is cancelled and when the dismissal ends. It restores the
     * source view's opacity, then hides and detaches the overlay.
     */
    public void destroy(View originalView,View PicView) {
        originalView.setAlpha(1f);
        headrl.setVisibility(View.GONE);
        container.removeView(commentListView);
        animator = null;
    }

    /**
     * Animates headrl back to startRect's corner at startScale while it fades to 0.3, then destroy
     * removes it. Any running animator is cancelled first, and cancelling the open set fires that
     * set's own cancel listener, which also calls destroy.
     */
    public void toDismissPic(Rect startRect,float startScale,long duration,
                             final View originalView, final ContentFrameLayout container, final View PicView){
        if (animator != null) {
            animator.cancel();
        }

        headrl.setBackgroundColor(Color.TRANSPARENT);
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(headrl, View.X, startRect.left))
                .with(ObjectAnimator.ofFloat(headrl, View.Y, startRect.top))
                .with(ObjectAnimator.ofFloat(headrl, View.SCALE_X, startScale))
                .with(ObjectAnimator.ofFloat(headrl, View.SCALE_Y, startScale))
                .with(ObjectAnimator.ofFloat(headrl, "alpha", 1f, 0.3f));
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != null) {
                    animator.cancel();
                }
                destroy(originalView,PicView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                destroy(originalView,PicView);
            }
        });
        set.start();
        animator = set;
    }

    public RelativeLayout getRl(){
        return  headrl;
    }
}
