/*
 * Binds each system notification bean to one row of a list driven by BaseQuickAdapter. convert
 * runs once per row. It shows a spacer only on the first row, falls back to a fixed name and a
 * bundled avatar when the bean lacks them, and formats the creation time. It then uses the numeric
 * type to choose which body view is visible and which header background and icon are drawn.
 */
package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.SystemNotificationDataBean;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class SystemNotificationAdapter extends BaseQuickAdapter<SystemNotificationDataBean, BaseViewHolder> {


    /**
     * The layout id and backing list go straight to BaseQuickAdapter, which inflates that layout
     * for each row and calls convert with the matching list element.
     */
    public SystemNotificationAdapter(int layoutResId, List<SystemNotificationDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNotificationDataBean item) {

        // Row views are recycled, so each visibility below is set in both branches. Only the row
        // at layout position 0 shows the top spacer, which gives the first item a gap above it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.v_item_list_top).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_item_list_top).setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and an empty string alike, so either case shows the fixed
        // fallback name instead of a blank label.
        if (!TextUtils.isEmpty(item.nickname)) {
            helper.setText(R.id.tv_item_system_notification_list_name, item.nickname);
        } else {
            helper.setText(R.id.tv_item_system_notification_list_name, "小助手");
        }

        // A non-empty avatar URL is handed to GlideUtils.setNetCircleImage. Otherwise the bundled
        // avatar_helper image is set directly, which also replaces any image left over from a
        // recycled row.
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideUtils.setNetCircleImage(mContext, item.avatar, (ImageView) helper.getView(R.id.iv_item_system_notification_list_avatar));
        } else {
            helper.setImageResource(R.id.iv_item_system_notification_list_avatar, R.mipmap.avatar_helper);
        }

        helper.setText(R.id.tv_item_system_notification_list_time, DateFormatterTool.friendlyTimeFormat(item.createdAt));

        // Type 4 shows the middle view and hides the content text, and every other type does the
        // reverse. Title and content are still bound for all types, so a type 4 row keeps its
        // content text even while it is hidden.
        if (item.type == 4) {
            helper.getView(R.id.v_item_system_notification_list_middle).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_system_notification_list_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_item_system_notification_list_middle).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_system_notification_list_content).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_item_system_notification_list_title, item.title);
        helper.setText(R.id.tv_item_system_notification_list_content, item.content);

        // The type picks the header background and icon, and some types share assets. For example,
        // 4 and 7 both get background 4 with the follow icon, 3 and 8 share background 3, and 1
        // and 3 share the audit icon. Types outside 1 to 9 match no case, so nothing here sets the
        // header background or icon for them.
        switch (item.type) {
            case 1:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_1);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_audit);
                break;
            case 2:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_2);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_mineral);
                break;
            case 3:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_3);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_audit);
                break;
            case 4:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_4);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_follow);
                break;
            case 5:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_5);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_op);
                break;
            case 6:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_6);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_rank);
                break;
            case 7:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_4);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_follow);
                break;
            case 8:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_3);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_mineral);
                break;
            case 9:
                helper.setBackgroundRes(R.id.rl_item_system_notification_list_top,R.drawable.shape_corners_system_notification_9);
                helper.setImageResource(R.id.iv_item_system_notification_list_top,R.mipmap.notification_emotion_report);
                break;
        }

    }
}
