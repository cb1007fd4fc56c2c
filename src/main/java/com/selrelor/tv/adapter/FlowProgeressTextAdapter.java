package com.selrelor.tv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.FlowProgeressData;

import java.util.List;

/**
 * Text row under the flow progress strip of ProgressView: the title stands under the step just
 * reached (step gressnum); the other cells stay empty so the row lines up with the strip.
 */
public class FlowProgeressTextAdapter extends BaseQuickAdapter<FlowProgeressData, BaseViewHolder> {

    int gressnum;
    String title;

    public FlowProgeressTextAdapter(int layoutResId, List<FlowProgeressData> data, int gressnum, String title) {
        super(layoutResId, data);
        this.gressnum = gressnum;
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowProgeressData item) {
        int postion = helper.getLayoutPosition() + 1;
        // Exactly one cell gets the title. If gressnum is 0 or past the last step, the row stays
        // blank. Cells are set even to "" because rows are recycled.
        helper.setText(R.id.daytext, postion == gressnum ? title : "");
    }
}
