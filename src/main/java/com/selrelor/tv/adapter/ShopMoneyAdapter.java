/*
 * Binds each coin pack into a row showing its coin amount, with its diamond cost on the pay
 * button. A tap on the surrounding pay area plays the scale animation on that area and sends the
 * entry to the BtnOption callback. setBtnOption must register that callback before the first tap.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.ShopCoinBean;
import com.selrelor.tv.view.SpecialTextView;

import java.util.List;

public class ShopMoneyAdapter extends BaseQuickAdapter<ShopCoinBean.DataEntity.CoinsEntity, BaseViewHolder> {

    private BtnOption BtnOption;
    public ShopMoneyAdapter(int layoutResId, List<ShopCoinBean.DataEntity.CoinsEntity> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           ShopCoinBean.DataEntity.CoinsEntity item) {

        SpecialTextView view =  helper.getView(R.id.paybtn);
        LinearLayout payli = helper.getView(R.id.payli);
        helper.setText(R.id.text, item.getCoin()+"");
        // The diamond cost is written as the button's own text, so one view carries both the label
        // and the price.
        helper.setText(R.id.paybtn, item.getDiamond()+"");

        // Taps are taken on the pay container rather than on paybtn alone. The listener is
        // replaced on every bind, so recycled rows report their own entry.
        payli.setOnClickListener(new View.OnClickListener() {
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
        void BtnOption(ShopCoinBean.DataEntity.CoinsEntity model);
    }

    /**
     * A fresh Animation is loaded from resources on each tap and played on the tapped view with
     * linear timing.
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
