/*
 * A pull-to-refresh header for the refreshview library's IHeaderCallBack that switches between two
 * frame animations by state. Both drawables start in initView, with only the second image visible.
 * onStateNormal shows the first image with both animations stopped, onStateRefreshing shows the
 * second image and runs it, and onStateFinish hides the second image and stops it.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.hudongju.jrtt.R;

public class CustomGifHeader extends LinearLayout implements IHeaderCallBack {

    private ImageView gifView1;
    private ImageView gifView2;
    AnimationDrawable animationDrawable1;
    AnimationDrawable animationDrawable2;

    public CustomGifHeader(Context context) {
        super(context);
        // Only this one-argument constructor sets the transparent background; inflation from XML
        // through the two-argument constructor keeps whatever the layout gives.
        setBackgroundResource(R.color.transparent);
        initView(context);
    }

    public CustomGifHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gif_header, this);

        gifView1 = findViewById(R.id.gif1);
        gifView2 = findViewById(R.id.gif2);

        gifView1.setImageResource(R.drawable.pull_to_refresh_second_anim);
        gifView2.setImageResource(R.drawable.pull_to_refresh_third_anim);

        // These casts rely on both drawable resources being animation lists; any other drawable
        // type throws ClassCastException here.
        animationDrawable1 = (AnimationDrawable) gifView1.getDrawable();
        animationDrawable1.start();

        animationDrawable2 = (AnimationDrawable) gifView2.getDrawable();
        animationDrawable2.start();

        gifView1.setVisibility(GONE);
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {


    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onStateNormal() {
        gifView1.setVisibility(VISIBLE);
        gifView2.setVisibility(GONE);
        if (animationDrawable1 != null) {
            animationDrawable1.stop();
        }
        if (animationDrawable2 != null) {
            animationDrawable2.stop();
        }
    }

    @Override
    public void onStateReady() {

    }

    @Override
    public void onStateRefreshing() {
        gifView1.setVisibility(GONE);
        gifView2.setVisibility(VISIBLE);
        if (animationDrawable2 != null) {
            animationDrawable2.start();
        }
        if (animationDrawable1 != null) {
            animationDrawable1.stop();
        }
    }

    /**
     * gifView1 is left as it was, so after a refresh both images stay hidden until onStateNormal
     * runs again.
     */
    @Override
    public void onStateFinish(boolean success) {
        gifView2.setVisibility(GONE);
        if (animationDrawable2 != null) {
            animationDrawable2.stop();
        }
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {

    }

    /**
     * The measured height is zero until the header has been through a measure pass.
     */
    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }
}
