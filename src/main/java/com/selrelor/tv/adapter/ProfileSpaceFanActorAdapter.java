package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.ProfileSpaceActorFanModel;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

/**
 * Fan row of the profile page: round avatar, nickname (marked when it is the signed-in user,
 * currentUserId) and the crew functions of the fan. The fans list carries no follow state, so the
 * row's follow button stays hidden.
 */
public class ProfileSpaceFanActorAdapter extends BaseQuickAdapter<ProfileSpaceActorFanModel.DataEntity.FansEntity, BaseViewHolder> {

    /**
     * A null or empty id never matches, so then no row gets the "（我）" mark.
     */
    String currentUserId;

    public ProfileSpaceFanActorAdapter(int layoutResId, List<ProfileSpaceActorFanModel.DataEntity.FansEntity> data, String currentUserId) {
        super(layoutResId, data);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileSpaceActorFanModel.DataEntity.FansEntity item) {
        GlideUtils.setNetCircleImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_item_profilespace_focus_avatar));
        // The button is hidden on every bind, since a recycled row may come from a layout where it
        // was shown.
        helper.setGone(R.id.tv_item_profilespace_focus_btn, false);
        // The isEmpty check keeps equals off a null currentUserId. A null item id simply fails the
        // match.
        if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(item.getUserId())) {
            helper.setText(R.id.tv_item_profilespace_focus_name, item.getNickname() + "（我）");
        } else {
            helper.setText(R.id.tv_item_profilespace_focus_name, item.getNickname());
        }
        // Crew functions joined with a space, e.g. "导演 演员"; none leaves the line empty.
        StringBuilder role = new StringBuilder();
        // A null code list leaves the line empty instead of failing.
        if (item.getFuncCodeList() != null) {
            for (Integer code : item.getFuncCodeList()) {
                String name = VideoPlayStringUtils.toGetCrewFuncString(code);
                // Codes that map to no name are skipped, and so are names already added. For
                // example, two codes both giving "演员" show it once.
                if (!TextUtils.isEmpty(name) && role.indexOf(name) < 0) {
                    if (role.length() > 0) {
                        role.append(" ");
                    }
                    role.append(name);
                }
            }
        }
        // The text is set even when empty, so a recycled row does not keep the last fan's
        // functions.
        helper.setText(R.id.tv_item_profilespace_focus_des, role.toString());
    }
}
