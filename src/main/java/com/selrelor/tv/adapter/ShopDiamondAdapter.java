/*
 * Binds each diamond pack into a row showing the diamond amount, and shows the pay button with a
 * price only when the entry's rmb amount is above zero. Tapping the pay button animates it and
 * hands the entry to the BtnOption callback from setBtnOption, which must be set before the first
 * tap.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.ShopDiamondBean;
import com.selrelor.tv.view.SpecialTextView;

import java.math.BigDecimal;
import java.util.List;

public class ShopDiamondAdapter extends BaseQuickAdapter<ShopDiamondBean.DataEntity.DiamondsEntity, BaseViewHolder> {

    private BtnOption BtnOption;
    public ShopDiamondAdapter(int layoutResId, List<ShopDiamondBean.DataEntity.DiamondsEntity> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           ShopDiamondBean.DataEntity.DiamondsEntity item) {
        SpecialTextView paybtn =  helper.getView(R.id.paybtn);

        helper.setText(R.id.text, item.getDiamond()+"");
        BigDecimal rmb = item.getRmb();
        // compareTo returns 1 only for values above zero, so a zero or negative price hides the
        // button. INVISIBLE keeps the button's space, so rows stay aligned. getRmb must not return
        // null.
        if (rmb.compareTo(new BigDecimal(0)) == 1){
            paybtn.setVisibility(View.VISIBLE);
            // setScale(2) with no rounding mode pads values with at most two decimals, so 6
            // becomes 6.00 and 6.5 becomes 6.50. A value such as 6.125 throws ArithmeticException.
            helper.setText(R.id.paybtn, "¥ "+item.getRmb().setScale(2));
        }else {
            paybtn.setVisibility(View.INVISIBLE);
        }

        // The listener is attached even while the button is invisible; an invisible view receives
        // no taps.
        paybtn.setOnClickListener(new View.OnClickListener() {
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
        void BtnOption(ShopDiamondBean.DataEntity.DiamondsEntity model);
    }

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
