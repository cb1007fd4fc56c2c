package com.selrelor.tv.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selrelor.tv.view.iface.AppBarLayoutObserved;

/**
 * CoordinatorLayout of the profile page. Pull-to-refresh is allowed only while the AppBarLayout
 * is fully expanded (offset 0, status 1) and the scroll view is at its top; on each touch it
 * switches the SwipeRefreshLayout on or off accordingly.
 */
public class MyCoordinatorLayout extends CoordinatorLayout {

    private int verticalOffset;
    private AppBarLayoutObserved appBarLayoutObserved;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects the AppBarLayout's vertical offset; only 0 counts as expanded.
     */
    public void setverticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public void setAppBarLayoutObserved(AppBarLayoutObserved appBarLayoutObserved) {
        this.appBarLayoutObserved = appBarLayoutObserved;
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down and move events re-evaluate. Without a SwipeRefreshLayout or an observer,
        // nothing is switched.
        if (swipeRefreshLayout != null && appBarLayoutObserved != null
                && (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_MOVE)) {
            // With no scroll view set, the content counts as being at its top.
            boolean scrollAtTop = nestedScrollView == null || nestedScrollView.getScrollY() == 0;
            boolean expanded = appBarLayoutObserved.getAppBarLayoutStatus() == 1 && verticalOffset == 0;
            // A refresh in progress keeps the gesture enabled until it ends.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setEnabled(expanded && scrollAtTop);
            }
        }
        // The event always goes on to the CoordinatorLayout. This method only switches refresh on
        // or off and never consumes the event.
        return super.dispatchTouchEvent(ev);
    }
}
