package com.selrelor.tv.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.CommentCenterDataBean;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * Message-center row for a received comment or reply: who wrote it, the text (marked as a reply to
 * your comment or a comment on your work), when, and the work's cover.
 */
public class CommentCenterAdapter extends BaseQuickAdapter<CommentCenterDataBean, BaseViewHolder> {
    public CommentCenterAdapter(int layoutResId, List<CommentCenterDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentCenterDataBean item) {
        // Rows are recycled, so every view is set on each bind.
        GlideUtils.setNetCircleImage(mContext, item.avatar, (ImageView) helper.getView(R.id.iv_comment_center_list_avatar));
        // userType 2 shows the vip badge; every other value hides it.
        if (item.userType == 2) {
            // Both branches set the badge explicitly; setting only one would leave a recycled row
            // showing the previous item's state.
            helper.setVisible(R.id.iv_comment_center_list_vip, true);
        } else {
            helper.setVisible(R.id.iv_comment_center_list_vip, false);
        }
        GlideUtils.setNetRoundImage(mContext, item.gameCover, (ImageView) helper.getView(R.id.iv_comment_center_list_cover));
        helper.setText(R.id.tv_comment_center_list_name, item.nickname);
        // Types 3 and 4 answer one of your comments and quote it; 1 and 2 comment on a work.
        switch (item.type) {
            case 3:
            case 4:
                helper.setText(R.id.tv_comment_center_list_content, "回复了你的评论：" + item.content);
                break;
            // Any type other than 3 or 4 lands here, unknown ones included, and is shown as a
            // comment on a work.
            default:
                helper.setText(R.id.tv_comment_center_list_content, "评论了你的作品：" + item.content);
                break;
        }
        helper.setText(R.id.tv_comment_center_list_time, DateFormatterTool.friendlyTimeFormat(item.createdAt));
        // This only registers the avatar for BaseQuickAdapter's child-click callback. The click is
        // handled wherever setOnItemChildClickListener is set on this adapter.
        helper.addOnClickListener(R.id.iv_comment_center_list_avatar);
    }
}
