/*
 * Binds backpack items: name, quantity, and an icon plus usage text chosen by the item's code. Ids
 * come from two R classes: the imported one for the icon and title views, the app's own for the
 * rest. setBtnOption stores a listener, and jumpAnim plays a scale animation on any view the host
 * passes in.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mylhyl.acp.R;
import com.selrelor.tv.bean.netmodel.ShopBackPackModel;
import com.selrelor.tv.view.SpecialTextView;

import java.util.List;

public class MyShopBackPackAdapter  extends BaseQuickAdapter<ShopBackPackModel.DataEntity, BaseViewHolder> {
    /**
     * Listener stored through setBtnOption.
     */
    private BtnOption BtnOption;
    public MyShopBackPackAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBackPackModel.DataEntity item) {
        ImageView icon = helper.getView(R.id.icon);
        helper.setText(R.id.title, item.getName()+"");
        SpecialTextView titlenum=helper.getView(com.hudongju.jrtt.R.id.titlenum);
        titlenum.setText(item.getQuantity()+"");
        // getCodeX must be non-null, since equals is called on it. skip, tips and pass each set an
        // icon and a text; any other code leaves the recycled row's icon and text unchanged.
        if (item.getCodeX().equals("skip")){
            icon.setImageResource(com.hudongju.jrtt.R.mipmap.sj_icon_speed_card);
            helper.setText(com.hudongju.jrtt.R.id.msg2,"该技能可在刷剧时，用于跳过");
        }else {

            if (item.getCodeX().equals("tips")){
                icon.setImageResource(com.hudongju.jrtt.R.mipmap.sj_icon_hint_card);
                helper.setText(com.hudongju.jrtt.R.id.msg2,"该技能可在通关时，用于提示");
            }else if(item.getCodeX().equals("pass")){
                icon.setImageResource(com.hudongju.jrtt.R.mipmap.sj_icon_portal_card);
                helper.setText(com.hudongju.jrtt.R.id.msg2,"该技能可在存读档时，用于读取进度");
            }


        }

    }
    public interface BtnOption{
        void BtnOption(ShopBackPackModel.DataEntity item);
    }
    public void setBtnOption(BtnOption listener){
        this.BtnOption = listener;
    }

    /**
     * Loads zhuanfa_scale, gives it linear timing and starts it on the view.
     */
    public void jumpAnim(Context context, View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, com.hudongju.jrtt.R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

}
