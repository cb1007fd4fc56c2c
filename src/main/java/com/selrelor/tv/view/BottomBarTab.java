package com.selrelor.tv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;

public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private ImageView mIcon;
    private TextView mTvTitle;
    private TextView mTvUnreadCount;
    boolean haveNaBottom;

    // Tab在BottomBar中的位置
    private int mTabPosition = -1;
    private int currentPostion = 0;

    /**
     * All constructors end in this one; haveNaBottom is set only after init has already run, so
     * init cannot see it.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title);
    }

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title,boolean haveNaBottom) {
        this(context, null, icon, title);
        this.haveNaBottom = haveNaBottom;
    }

    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int icon, CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

    private void init(Context context, @DrawableRes int icon, CharSequence title) {
        mContext = context;

        RelativeLayout lLContainer = new RelativeLayout(context);
        lLContainer.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams paramsContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContainer.gravity = Gravity.CENTER;
        lLContainer.setLayoutParams(paramsContainer);

        // 没有标题时只显示图标
        if (title == null) {
            if (icon != 0) {
                mIcon = new ImageView(context);
                // The value is converted from dp twice, first by applyDimension and again by
                // dip2px, so the icon ends up 72 times the density squared in pixels.
                int size = dip2px(context,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources()
                        .getDisplayMetrics()));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                mIcon.setImageResource(icon);
                mIcon.setLayoutParams(params);
                Log.e("99999","999");

                lLContainer.addView(mIcon);
            }
        } else {
            // 显示文字
            mTvTitle = new TextView(context);
            mTvTitle.setText(title);
            //设置textview参数
            RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置文本对齐方式
            mTvTitle.setGravity(Gravity.CENTER);
            // -1 is RelativeLayout.TRUE, which turns the rule on.
            paramsTv.addRule(RelativeLayout.CENTER_IN_PARENT,-1);

            // The result of px2dip is discarded; the text size comes only from the fixed 15sp
            // below.
            px2dip(context,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 30, getResources()
                    .getDisplayMetrics()));
            mTvTitle.setTextSize(15f);
            // Colours are chosen by comparing the title with string resources, so titles matching
            // neither keep the TextView default colour.
            if(title.equals(mContext.getResources().getString(R.string.home_page))) {
                mTvTitle.setTextColor(ContextCompat.getColor(context,R.color.white));
            }
            if(title.equals(mContext.getResources().getString(R.string.user_center))) {
                mTvTitle.setTextColor(ContextCompat.getColor(context,R.color.white_50));
            }
            mTvTitle.setLayoutParams(paramsTv);
            lLContainer.addView(mTvTitle);

            // In titled tabs mIcon is a 20x3 px underline with no image, so setSelected's
            // setImageResource and the AnimationDrawable cast act on that bar instead.
            mIcon = new ImageView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(20,3);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
            mIcon.setBackgroundResource(R.color.white);
            mIcon.setLayoutParams(params);
            mIcon.setVisibility(INVISIBLE);
            lLContainer.addView(mIcon);
        }
        addView(lLContainer);

        // 可以根据需要更改样式
        int size = dip2px(context, 7);
        int padding = dip2px(context, 5);
        mTvUnreadCount = new TextView(context);
        mTvUnreadCount.setBackgroundResource(R.drawable.button_corners_bg_red_100);
        mTvUnreadCount.setMinWidth(size);
        // Transparent text makes the badge a plain red dot; the count set by setUnreadCount only
        // decides visibility.
        mTvUnreadCount.setTextColor(Color.TRANSPARENT);
        mTvUnreadCount.setPadding(padding, 0, padding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);
        LayoutParams tvUnReadParams = new LayoutParams(size, size);
        tvUnReadParams.gravity = Gravity.CENTER;
        tvUnReadParams.leftMargin = dip2px(context, 14);
        tvUnReadParams.bottomMargin = dip2px(context, 14);
        mTvUnreadCount.setLayoutParams(tvUnReadParams);
        mTvUnreadCount.setVisibility(View.GONE);
        addView(mTvUnreadCount);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The try/catch exists because the drawable cast below throws for tabs whose drawable is
        // not an AnimationDrawable, or when mIcon is null.
        try {
        if (selected) {
            int position = getTabPosition();
            // Positions 0, 1 and 2 each map to their own active icon; any other position keeps the
            // current drawable.
            if (position == 0) {
                mIcon.setImageResource(R.mipmap.nav_button_rank_active);
            }
            if (position == 1) {
                mIcon.setImageResource(R.mipmap.nav_button_home_active);
            }
            if (position == 2) {
                mIcon.setImageResource(R.mipmap.nav_button_personal_active);
            }
            AnimationDrawable animationDrawable = (AnimationDrawable) mIcon.getDrawable();
            animationDrawable.start();

        } else {
            int position = getTabPosition();
            Log.e("getCurrentPosition()",BottomBar.BottomBarPos+"");
            if(position== 0){
                mIcon.setImageResource(R.mipmap.nav_button_rank);
            }
            if (position == 1) {
                mIcon.setImageResource(R.mipmap.nav_button_home);
            }
            if(position ==2){
                mIcon.setImageResource(R.mipmap.nav_button_personal);
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Position 0 is selected as soon as it is assigned, so the first tab starts active.
     */
    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void setCurrentPosition(int position) {
        currentPostion = position;
    }

    public int getCurrentPosition() {
        return currentPostion;
    }

    public void setUnreadCount(int num) {
        // Zero and negative counts hide the badge; above 99 the text is capped at "99+".
        if (num <= 0) {
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(View.GONE);
        } else {
            mTvUnreadCount.setVisibility(View.VISIBLE);
            if (num > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(num));
            }
        }
    }

    private int dip2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest dp, e.g. 30px at density 2 gives
        // 15.5, which becomes 15.
        return (int) (pxValue / scale + 0.5f);
    }
}
