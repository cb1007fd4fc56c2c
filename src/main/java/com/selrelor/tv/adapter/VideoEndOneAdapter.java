/*
 * Shows a compact icon for each end entry, loading the entry's image as a circle when it has been
 * obtained and a fixed "off" icon otherwise.
 */
package com.selrelor.tv.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class VideoEndOneAdapter extends BaseQuickAdapter<VideoEndModel.DataEntity.EndEntity, BaseViewHolder> {
    public VideoEndOneAdapter(int layoutResId, List<VideoEndModel.DataEntity.EndEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEndModel.DataEntity.EndEntity item) {
        ImageView icon = helper.getView(R.id.img);

        // Only obtain == 1 triggers the network load; any other value sets the local icon, which
        // also replaces an image left over from a recycled row.
        if (item.getObtain() == 1) {
            GlideUtils.setNetCircleImage(mContext, item.getImg(), helper.getView(R.id.img));
        } else {
            icon.setImageResource(R.mipmap.icon_achieve_off);
        }
    }
}
