// Stands in for XRefreshView (com.andview.refreshview): a vertical container around a list that
// shows a custom header while refreshing (startRefresh() or a drag down at the top of the list),
// and in silent load-more mode asks for the next page when the list nears its end.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private View mHeaderView;
    private IHeaderCallBack mHeaderCallBack;
    private View mContentView;
    private XRefreshViewListener mListener;

    private boolean mPullRefreshEnable = true;
    private boolean mMoveForHorizontal;
    private boolean mMoveFootWhenDisablePullLoadMore = true;
    private boolean mSilenceLoadMore;
    private int mPreLoadCount;

    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mOffsetY;
    private int mFullHeight;
    private boolean mReady;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentView(getChildAt(getChildCount() - 1));
        }
    }

    private void setContentView(View content) {
        mContentView = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkSilenceLoadMore(recyclerView);
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.mListener = listener;
    }

    /** header must be a View implementing IHeaderCallBack; it is shown only while in use. */
    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        mHeaderCallBack = (IHeaderCallBack) header;
        addView(header, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderCallBack.hide();
    }

    public void setPullRefreshEnable(boolean enable) {
        this.mPullRefreshEnable = enable;
    }

    /** true: horizontal drags are left to the content (they never start a pull). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.mMoveForHorizontal = moveForHorizontal;
    }

    /** Whether the content may be dragged up past its end when pull load-more is off; no footer here. */
    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        this.mMoveFootWhenDisablePullLoadMore = move;
    }

    /** Silent mode: onLoadMore(true) is called when the list scrolls near its end. */
    public void setSilenceLoadMore(boolean silenceLoadMore) {
        this.mSilenceLoadMore = silenceLoadMore;
    }

    /** How many items before the last one the silent load-more starts. */
    public void setPreLoadCount(int preLoadCount) {
        this.mPreLoadCount = preLoadCount;
    }

    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeaderCallBack != null) {
            setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mHeaderCallBack.show();
            mHeaderCallBack.onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeaderCallBack != null) {
            mHeaderCallBack.onStateFinish(true);
            mHeaderCallBack.setRefreshTime(System.currentTimeMillis());
            collapseHeader();
        }
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    private void checkSilenceLoadMore(RecyclerView recyclerView) {
        if (!mSilenceLoadMore || mListener == null || mLoadingMore || mRefreshing) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (adapter == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int count = adapter.getItemCount();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (count > 0 && last >= count - 1 - mPreLoadCount) {
            mLoadingMore = true;
            mListener.onLoadMore(true);
        }
    }

    // ----- drag down to refresh -----

    private boolean canPull() {
        return mPullRefreshEnable && mHeaderCallBack != null && !mRefreshing && isEnabled();
    }

    private boolean contentAtTop() {
        return mContentView == null || !mContentView.canScrollVertically(-1);
    }

    /** Starts a drag when the finger moved down past the slop with the content at its top. */
    private boolean tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        boolean vertical = !mMoveForHorizontal || Math.abs(dy) > Math.abs(dx);
        if (dy > mTouchSlop && vertical && contentAtTop()) {
            mDragging = true;
            mLastY = ev.getY();
            mOffsetY = 0;
            mReady = false;
            mFullHeight = naturalHeaderHeight();
            mHeaderCallBack.show();
            mHeaderCallBack.onStateNormal();
            setHeaderHeight(0);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!mDragging) {
                    tryStartDrag(ev);
                    return true;
                }
                // Half of the finger's travel moves the header.
                int delta = (int) ((ev.getY() - mLastY) / 2);
                mLastY = ev.getY();
                mOffsetY = Math.max(0, mOffsetY + delta);
                setHeaderHeight(mOffsetY);
                double percent = mFullHeight > 0 ? (double) mOffsetY / mFullHeight : 0;
                mHeaderCallBack.onHeaderMove(percent, mOffsetY, delta);
                if (mListener != null) {
                    mListener.onHeaderMove(percent, mOffsetY);
                }
                boolean ready = mFullHeight > 0 && mOffsetY >= mFullHeight;
                if (ready != mReady) {
                    mReady = ready;
                    if (ready) {
                        mHeaderCallBack.onStateReady();
                    } else {
                        mHeaderCallBack.onStateNormal();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    if (mListener != null) {
                        mListener.onRelease(ev.getY() - mDownY);
                    }
                    if (mReady && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        collapseHeader();
                    }
                }
                mDragging = false;
                mReady = false;
                mOffsetY = 0;
                return true;
            default:
                return true;
        }
    }

    /** The header's full height: what it measures to with no height limit. */
    private int naturalHeaderHeight() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return mHeaderView.getMeasuredHeight();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        params.height = height;
        mHeaderView.setLayoutParams(params);
    }

    private void collapseHeader() {
        mHeaderCallBack.hide();
        mHeaderCallBack.onStateNormal();
        setHeaderHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
