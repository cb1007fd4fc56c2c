package com.selrelor.tv.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.FlowProgeressData;

import java.util.List;

/**
 * Draws the flow progress strip of ProgressView: one dot per step joined by lines; gressnum is how
 * many steps are reached, and those dots take the brand colour.
 */
public class FlowProgeressAdapter extends BaseQuickAdapter<FlowProgeressData, BaseViewHolder> {

    /**
     * This is a 1-based count of steps reached. With 0, every dot stays grey; with a value at or
     * above the item count, every dot is coloured.
     */
    int gressnum;

    public FlowProgeressAdapter(int layoutResId, List<FlowProgeressData> data, int gressnum) {
        super(layoutResId, data);
        this.gressnum = gressnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowProgeressData item) {
        // Position is made 1-based so it compares directly with gressnum.
        int postion = helper.getLayoutPosition() + 1;
        // The first step has no line before it.
        if (postion == 1) {
            helper.setGone(R.id.view_item_line1, false);
        } else {
            helper.setGone(R.id.view_item_line1, true);
        }
        View dot = helper.getView(R.id.dayimg);
        // Dots up to and including step gressnum are coloured. For example, gressnum 3 of 5 steps
        // colours dots 1 to 3.
        if (gressnum >= postion) {
            dot.setBackgroundResource(R.drawable.bg_views_own_circle_brand);
        } else {
            dot.setBackgroundResource(R.drawable.bg_views_own_circle_grey);
        }
    }
}
