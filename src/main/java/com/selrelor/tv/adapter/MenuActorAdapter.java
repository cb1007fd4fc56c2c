/*
 * Binds an actor row with a round avatar, an actor label, the role name and a count, and routes
 * avatar taps to the child-click listener.
 */
package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.MenuActorDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class MenuActorAdapter extends BaseQuickAdapter<MenuActorDataBean, BaseViewHolder> {
    public MenuActorAdapter(int layoutResId, List<MenuActorDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuActorDataBean item) {
        GlideUtils.setNetCircleImage(mContext,item.img,(ImageView)helper.getView(R.id.iv_item_menu_actor_list_avatar));
        String userid=item.userId;
        // With no userId the label is set to a single space, so a recycled row does not keep the
        // previous actor's name.
        if(userid==null ||TextUtils.isEmpty(userid)){
            helper.setText(R.id.tv_item_menu_actor_list_name," ");
        }else{
            helper.setText(R.id.tv_item_menu_actor_list_name,"演员 "+item.nickname);
        }
        helper.setText(R.id.tv_item_menu_actor_list_roleName,item.name);
        helper.addOnClickListener(R.id.iv_item_menu_actor_list_avatar);
        helper.setText(R.id.feelnumst,item.number+"");
    }
}
