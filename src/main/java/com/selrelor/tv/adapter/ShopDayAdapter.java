/*
 * Binds each shop offer entry into a list row through BaseQuickAdapter. convert uses the entry's
 * ticket code to choose between an ad area and a pay area, fills the name, tips and diamond texts,
 * and picks one of six bottle images. Tapping either area plays a scale animation on the tapped
 * view and then passes the bound entry to the single BtnOption callback registered through
 * setBtnOption. That callback must be set before any tap, because the click handlers call it
 * without a null check.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.ShopDayBean;

import java.util.List;

public class ShopDayAdapter extends BaseQuickAdapter<ShopDayBean.DataEntity.CoinsEntity, BaseViewHolder> {

    /**
     * Single receiver for taps from every row; it stays null until setBtnOption runs.
     */
    private BtnOption BtnOption;
    public ShopDayAdapter(int layoutResId, List<ShopDayBean.DataEntity.CoinsEntity> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           ShopDayBean.DataEntity.CoinsEntity item) {
        // getTicket must not return null, because equals is called on it directly; codes are
        // matched as exact strings.
        String code = item.getTicket();
        ImageView icon = helper.getView(R.id.icon);
        TextView emptext =  helper.getView(R.id.emptext);
        // Only "ticket0" shows the ad area; every other code, including unknown ones, shows the
        // pay area instead.
        if (code.equals("ticket0")){
            helper.setVisible(R.id.adli, true);
            helper.setVisible(R.id.payli,false);
            helper.setVisible(R.id.tip,true);
            helper.setVisible(R.id.tip,false);
        }else {
            helper.setVisible(R.id.adli,false);
            helper.setVisible(R.id.payli,true);
            helper.setVisible(R.id.tip,false);
        }

        helper.setText(R.id.text, item.getName());
        // Concatenating with an empty string turns the values into text for setText.
        helper.setText(R.id.content, item.getTips()+"");
        helper.setText(R.id.text2, item.getDiamond()+"");
        // Codes ticket0 to ticket2 show emptext and ticket3 to ticket5 hide it. A code outside
        // these six changes neither the icon nor emptext, so a recycled row keeps whatever its
        // previous entry set.
        if(code.equals("ticket0")){
            emptext.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.sj_icon_hp_bottle_1);
        }else if(code.equals("ticket1")){
            emptext.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.sj_icon_hp_bottle_2);
        }else if(code.equals("ticket2")){
            emptext.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.sj_icon_hp_bottle_3);
        }else if(code.equals("ticket3")){
            emptext.setVisibility(View.GONE);
            icon.setImageResource(R.mipmap.sj_icon_hp_bottle_4);
        }else if(code.equals("ticket4")){
            emptext.setVisibility(View.GONE);
            icon.setImageResource(R.mipmap.sj_icon_hp_bottle_5);
        }else if(code.equals("ticket5")){
            emptext.setVisibility(View.GONE);
            icon.setImageResource(R.mipmap.sj_icon_hp_bottle_6);
        }

        LinearLayout payli = helper.getView(R.id.payli);
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        payli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(mContext,v);
                BtnOption.BtnOption(item);
            }
        });
        LinearLayout adli = helper.getView(R.id.adli);
        adli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(mContext,v);
                BtnOption.BtnOption(item);

            }
        });
    }

    public void setBtnOption(BtnOption listener) {
        this.BtnOption = listener;
    }

    public interface BtnOption {
        void BtnOption(ShopDayBean.DataEntity.CoinsEntity model);
    }

    /**
     * Loads the scale animation resource on each call and plays it on the given view with linear
     * timing; a view animation changes only how the view is drawn, not its layout.
     */
    public void jumpAnim(Context context, View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context,
                R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

}
