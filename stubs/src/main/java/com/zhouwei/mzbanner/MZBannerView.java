// Stands in for MZBannerView (com.zhouwei.mzbanner): a banner that pages through the pages it is
// given (setPages: one view per page from the holder creator) and hands a tap on a page to the
// page click listener. The indicator settings are kept; no dots are drawn.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private BannerPageClickListener mBannerPageClickListener;
    private boolean mIndicatorVisible = true;
    private int mIndicatorUnselectedRes;
    private int mIndicatorSelectedRes;
    private final ViewPager mViewPager = new ViewPager(getContext());

    {
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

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

    /** Shows one page per item, each made by a holder from the creator; replaces the pages shown. */
    public <T> void setPages(final List<T> pages, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerPageClickListener != null) {
                            mBannerPageClickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
