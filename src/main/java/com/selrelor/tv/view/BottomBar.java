package com.selrelor.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: a horizontal row of BottomBarTab items of equal width. It holds the current
 * position (also kept in the static BottomBarPos, which BottomBarTab logs) and tells a listener
 * about selection changes.
 */
public class BottomBar extends LinearLayout {

    /**
     * Position of the selected tab; 0 until another tab is selected.
     */
    public static int BottomBarPos = 0;

    private List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends a tab; its position is its index, and the first tab starts selected.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        // The tab is captured here, but its position is read at click time.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        // The index is the count before adding, so tabs get 0, 1, 2 in the order they are added.
        tab.setTabPosition(mTabs.size());
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(tab);
        mTabs.add(tab);
        return this;
    }

    /**
     * Selects the tab at position. Selecting the current tab again only reports a reselection.
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored, including every position while no tab has been
        // added.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        // The old tab is unselected before the new one is selected. The static BottomBarPos
        // follows every change, across all bars.
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        BottomBarPos = position;
        for (BottomBarTab tab : mTabs) {
            tab.setCurrentPosition(position);
        }
        if (mListener != null) {
            // Listeners see the old position unselected before the new one is selected.
            mListener.onTabUnselected(prePosition);
            mListener.onTabSelected(position, prePosition);
        }
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public BottomBarTab getItem(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
