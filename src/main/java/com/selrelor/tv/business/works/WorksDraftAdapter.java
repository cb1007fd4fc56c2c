/*
 * Binds each draft WorksDataBean to the shared works-list row: the title, a status icon and label
 * coloured by the item's process state, and a rounded network cover. The subscriber count and the
 * subscribe icon are hidden on every bind. The subscribe and game regions are registered as child
 * clicks, which WorksDraftActivity dispatches by view id.
 */
package com.selrelor.tv.business.works;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.WorksDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorksDraftAdapter extends BaseQuickAdapter<WorksDataBean, BaseViewHolder> {
    public WorksDraftAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksDataBean item) {
        helper.setText(R.id.tv_item_works_list_title, item.title);
        // The icon text comes from one string resource and is the same for every state; only its
        // colour changes in the switch below.
        helper.setText(R.id.itv_item_works_list_1, R.string.sj_icon_status);
        // Each of the four known process values sets one matching colour on both the icon and the
        // label, plus a label text. Any other value leaves the colour and label text untouched.
        switch (item.process) {
            case "in_creation":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_normal));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_normal));
                helper.setText(R.id.tv_item_works_list_1, "创作中");
                break;
            case "under_review":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_warning));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_warning));
                helper.setText(R.id.tv_item_works_list_1, "审核中");
                break;
            // "published" sets colours and its own label.
            case "published":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_success));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_success));
                helper.setText(R.id.tv_item_works_list_1, "已发布");
                break;
            case "refused":
                helper.setTextColor(R.id.itv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_danger));
                helper.setTextColor(R.id.tv_item_works_list_1, mContext.getResources().getColor(R.color.color_tag_status_danger));
                helper.setText(R.id.tv_item_works_list_1, "未通过");
                break;
            default:
                break;
        }

        GlideUtils.setNetRoundImage(mContext, item.cover, (ImageView) helper.getView(R.id.iv_item_works_list_cover));
        // Only these two views are hidden; the game region keeps whatever visibility the layout
        // gives it.
        helper.getView(R.id.ll_item_works_list_subNum).setVisibility(View.GONE);
        helper.getView(R.id.iv_item_works_list_sub).setVisibility(View.GONE);

        helper.addOnClickListener(R.id.ll_item_works_list_subscribe);
        helper.addOnClickListener(R.id.ll_item_works_list_game);


    }

    /**
     * Formats epoch milliseconds as year, month and day in the default time zone, building a new
     * SimpleDateFormat on each call.
     */
    private String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }
}
