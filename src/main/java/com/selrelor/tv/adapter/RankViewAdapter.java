/*
 * Binds rows of rank reward tiers, each labelled with its rank threshold and showing the rewards
 * found in that tier's award list by code. Coin is always shown; the cash and unlimited-energy
 * sections appear only when their quantity is positive.
 */
package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.RankViewModel;
import com.selrelor.tv.view.SpecialTextView;

import java.util.List;

public class RankViewAdapter extends BaseQuickAdapter<RankViewModel.DataEntity, BaseViewHolder> {
    public RankViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankViewModel.DataEntity item) {

        SpecialTextView ranknumtext=(SpecialTextView)helper.getView(R.id.ranknumtext);
        SpecialTextView hpnum=(SpecialTextView)helper.getView(R.id.hpnum);
        SpecialTextView infinitehpnum=(SpecialTextView)helper.getView(R.id.infinitehpnum);
        RelativeLayout infinitehprl=(RelativeLayout)helper.getView(R.id.infinitehprl);
        RelativeLayout moneyrl=(RelativeLayout)helper.getView(R.id.moneyrl);
        SpecialTextView moneynum=(SpecialTextView)helper.getView(R.id.moneynum);
        // Prefixes the rank with "前", so rank 10 shows "前10".
        ranknumtext.setText("前"+item.getRank()+"");
        //coin
        double coin=getQty("coin", item.getAwardList());
        //inf_coin
        double inf_coin=getQty("inf_coin", item.getAwardList());
        //rmb
        double rmb=getQty("rmb", item.getAwardList());
        // Cash is truncated to an int, so 5.9 shows "5"; zero or a missing entry hides the section
        // but keeps its space.
        if(rmb>0){
            moneyrl.setVisibility(View.VISIBLE);
            moneynum.setText("" +(int)rmb);
        }else{
            moneyrl.setVisibility(View.INVISIBLE);
        }
        hpnum.setText("" +(int)coin);
        if(inf_coin>0){
            // Durations under an hour are shown in minutes: 0.5 becomes 30 and shows "30m", while
            // 1.5 truncates to "1h".
            if(inf_coin<1){
                infinitehprl.setVisibility(View.VISIBLE);
                infinitehpnum.setText((int)(inf_coin*60)+"m");
            }else{
                infinitehprl.setVisibility(View.VISIBLE);
                infinitehpnum.setText((int)inf_coin +"h");
            }
        }else{
            infinitehprl.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Scans every entry, so when a code appears more than once the last match wins; with no match
     * it returns 0, which hides the optional sections.
     */
    private double getQty(String code, List<RankViewModel.DataEntity.AwardListEntity> taskAwardsEntity) {
        double qty=0;
            for (int i=0;i<taskAwardsEntity.size();i++){
                if(null!=taskAwardsEntity.get(i).getCodeX()&&! TextUtils.isEmpty(taskAwardsEntity.get(i).getCodeX())&&taskAwardsEntity.get(i).getCodeX().equals(code)){
                    qty=taskAwardsEntity.get(i).getQty();
                }
            }
        return qty;
    }
}
