/*
 * Fills each feeling row with a circular avatar loaded from the item's image URL and the item's
 * number as text.
 */
package com.selrelor.tv.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.FeelingDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class VideoPlayFeelingAdapter extends BaseQuickAdapter<FeelingDataBean.DataEntity,BaseViewHolder> {
    public VideoPlayFeelingAdapter(int layoutResId, List<FeelingDataBean.DataEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FeelingDataBean.DataEntity item) {
        GlideUtils.setNetCircleImage(mContext,item.getImg(),helper.getView(R.id.feelheadimg));
        // Prefixing an empty string turns the number into text, so that setText takes the string
        // overload and does not treat the number as a resource id.
        helper.setText(R.id.feelnum,""+item.getNumber());
    }
}
