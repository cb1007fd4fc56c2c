// Stands in for MZBannerView (com.zhouwei.mzbanner): a banner area with page indicator dots and a
// page click listener. The app never gives it pages (no setPages call), so it has no pages to show
// or click; the indicator settings are kept for when it would.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class MZBannerView extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private BannerPageClickListener mBannerPageClickListener;
    private boolean mIndicatorVisible = true;
    private int mIndicatorUnselectedRes;
    private int mIndicatorSelectedRes;

    public MZBannerView(Context context) {
        super(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.mBannerPageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        this.mIndicatorVisible = visible;
    }

    /** Dot images for the other pages and for the current page. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.mIndicatorUnselectedRes = unSelectRes;
        this.mIndicatorSelectedRes = selectRes;
    }
}
