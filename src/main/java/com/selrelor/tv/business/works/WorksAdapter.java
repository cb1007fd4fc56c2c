/*
 * Binds each WorksDataBean to one row of the given layout for BaseQuickAdapter. Each row shows the
 * title, the creation date with a fixed suffix, a formatted subscriber count and a rounded network
 * cover. The isTrailer flag chooses between a subscriber block and a game entry. Both clickable
 * regions are registered as child clicks, and the hosting screen handles them through its
 * item-child listener.
 */
package com.selrelor.tv.business.works;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.WorksDataBean;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<WorksDataBean, BaseViewHolder> {
    public WorksAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksDataBean item) {
        helper.setText(R.id.tv_item_works_list_title, item.title);
        helper.setText(R.id.tv_item_works_list_1, getTime(item.createdAt) + " 上线");
        helper.setText(R.id.tv_item_works_list_subNum, CommonUtils.convertCountNumber(item.subNum) + "订阅");

        GlideUtils.setNetRoundImage(mContext, item.cover, (ImageView) helper.getView(R.id.iv_item_works_list_cover));

        // Only the exact string "on" shows the subscriber views; any other value shows the game
        // entry instead. Each branch sets all three views because row holders are recycled, so
        // none keeps a visibility left by an earlier item.
        if (item.isTrailer.equals("on")) {
            helper.getView(R.id.ll_item_works_list_subNum).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_item_works_list_sub).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_item_works_list_game).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_item_works_list_subNum).setVisibility(View.GONE);
            helper.getView(R.id.iv_item_works_list_sub).setVisibility(View.GONE);
            helper.getView(R.id.ll_item_works_list_game).setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.ll_item_works_list_subscribe);
        helper.addOnClickListener(R.id.ll_item_works_list_game);


    }

    /**
     * createdAt is read as epoch milliseconds and formatted as year, month and day in the device's
     * default time zone, with a new formatter built on each call.
     */
    private String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }
}
