/*
 * Turns each crew entry of a profile work into one marquee row. The MarqueeFactory base passes
 * each data item to generateMarqueeItemView, which builds a fresh row view for it.
 */
package com.selrelor.tv.view.paomadeng;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.ProfileWorkListModel;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.utils.glide.GlideUtils;

/**
 * Marquee rows of a work card on the profile page: one crew member per row, as round avatar, the
 * crew function ("导演", "演员", ...) and the nickname.
 */
public class ComplexViewProfileWork extends MarqueeFactory<LinearLayout, ProfileWorkListModel.DataEntity.CrewEntity> {

    private Context context;
    private LayoutInflater inflater;

    public ComplexViewProfileWork(Context mContext) {
        super(mContext);
        context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(ProfileWorkListModel.DataEntity.CrewEntity data) {
        // A new row is inflated on every call with no parent, so no view is reused between items.
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.item_complex_view_profile_work, null);
        ImageView avatar = (ImageView) itemView.findViewById(R.id.iv_complex_profile_work_avatar);
        TextView role = (TextView) itemView.findViewById(R.id.tv_complex_profile_work_role);
        TextView name = (TextView) itemView.findViewById(R.id.tv_complex_profile_work_name);
        // The avatar URL is loaded into the row as a circle image.
        GlideUtils.setNetCircleImage(context, data.getAvatar(), avatar);
        // The function code becomes its display label through VideoPlayStringUtils; the nickname
        // is shown as received.
        role.setText(VideoPlayStringUtils.toGetCrewFuncString(data.getFuncCode()));
        name.setText(data.getNickname());
        return itemView;
    }
}
