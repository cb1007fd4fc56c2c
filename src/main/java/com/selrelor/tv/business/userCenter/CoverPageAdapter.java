/*
 * Supplies ViewPager pages for a list of cover image URLs. Each page is inflated when the pager
 * asks for it, loads its image through GlideUtils, and forwards taps to one shared listener that
 * receives no position. addContent appends to the list and clear empties it, and both notify the
 * pager.
 */
package com.selrelor.tv.business.userCenter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.ArrayList;

public class CoverPageAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> covers;
    private OnItemClickListener onItemClickListener;

    public CoverPageAdapter(Context context) {
        this.mContext = context;
        this.covers = new ArrayList<>();
    }

    /**
     * Appends to the existing covers instead of replacing them, so to swap the list, call clear
     * first.
     */
    public void addContent(ArrayList<String> covers) {
        this.covers.addAll(covers);
        notifyDataSetChanged();
    }

    public void clear() {
        this.covers.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, because instantiateItem returns that view as the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String cover = covers.get(position);
        View view = View.inflate(mContext, R.layout.item_cover_list, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_item_cover_list_image);
        GlideUtils.setNetImageForCover(mContext, cover, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after pages already exist.
                // Taps are ignored while it is unset.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
        // The page must be attached to the container before it is returned. destroyItem detaches
        // the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager discard and rebuild every page on
        // notifyDataSetChanged, so clear and addContent show up immediately.
        return POSITION_NONE;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
