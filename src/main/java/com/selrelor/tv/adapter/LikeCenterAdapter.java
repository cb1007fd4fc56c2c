/*
 * Binds each notice row: a round avatar, a VIP badge for userType 2, the game cover, the nickname,
 * a message chosen by notice type and a friendly timestamp. Avatar taps are routed to the
 * adapter's child-click listener.
 */
package com.selrelor.tv.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.LikeCenterDataBean;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class LikeCenterAdapter extends BaseQuickAdapter<LikeCenterDataBean, BaseViewHolder> {
    public LikeCenterAdapter(int layoutResId, List<LikeCenterDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeCenterDataBean item) {
        GlideUtils.setNetCircleImage(mContext,item.avatar,(ImageView)helper.getView(R.id.iv_like_center_list_avatar));
        if (item.userType == 2){
            helper.setVisible(R.id.iv_like_center_list_vip,true);
        }else{
            helper.setVisible(R.id.iv_like_center_list_vip,false);
        }
        GlideUtils.setNetRoundImage(mContext,item.gameCover,(ImageView) helper.getView(R.id.iv_like_center_list_cover));
        helper.setText(R.id.tv_like_center_list_name,item.nickname);
        // The cover is made visible first because rows are recycled, and types 10 and 30 then hide
        // it again. Any type other than the four listed leaves the message text as it was.
        helper.setVisible(R.id.iv_like_center_list_cover,true);
        switch (item.type){
            case 10:
                helper.setGone(R.id.iv_like_center_list_cover, false);
                helper.setText(R.id.tv_like_center_list_content,"赞了你的评论");
                break;
            case 20:
                helper.setText(R.id.tv_like_center_list_content,"赞了你的作品");
                break;
            case 21:
                helper.setText(R.id.tv_like_center_list_content,"收藏了你的作品");
                break;
            case 30:
                helper.setGone(R.id.iv_like_center_list_cover, false);
                helper.setText(R.id.tv_like_center_list_content,"关注了你");
                break;
        }
        helper.setText(R.id.tv_like_center_list_time, DateFormatterTool.friendlyTimeFormat(item.createdAt));
        helper.addOnClickListener(R.id.iv_like_center_list_avatar);
    }
}
