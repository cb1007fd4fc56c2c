/*
 * Binds system award messages into rows. Each row shows title and content text, up to two reward
 * amounts read from the message's task awards by code, and a claim button whose look depends on
 * status. Each button tap plays the scale animation and forwards the message to the BtnOption
 * callback set through setBtnOption. The forwarding happens whatever the status, so the receiver
 * decides whether a claim applies.
 */
package com.selrelor.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.MsgAwardModel;
import com.selrelor.tv.view.SpecialTextView;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<MsgAwardModel.DataEntity, BaseViewHolder> {

    private BtnOption BtnOption;
    public SystemMsgAdapter(int layoutResId, List data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           MsgAwardModel.DataEntity item) {
        helper.setText(R.id.title, item.getText()+"");
        helper.setText(R.id.msg2, item.getContent()+"");
        ImageView img1 = helper.getView(R.id.img1);
        ImageView img2 = helper.getView(R.id.img2);
        SpecialTextView text1 = helper.getView(R.id.text1);
        SpecialTextView text2 = helper.getView(R.id.text2);
        TextView btn = helper.getView(R.id.btn);

        // getTaskAwards must not return null, because getQty calls size on it. A code with no
        // matching award yields 0, which hides that reward.
        double coin = getQty("coin",item.getTaskAwards());
        double inf_coin = getQty("inf_coin",item.getTaskAwards());
        if(coin > 0){
            // The cast truncates, so 12.9 coins show as 12.
            helper.setText(R.id.text1, ((int)coin)+"");
            img1.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
        }else {
            img1.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
        }

        if(inf_coin > 0){
            // Amounts between 0 and 1 are multiplied by 60 and shown with an m suffix, so 0.5
            // shows as 30m. From 1 upward the value is truncated and shown with an h suffix, so
            // 2.5 shows as 2h.
            if(inf_coin < 1){
                helper.setText(R.id.text2, ((int)(inf_coin*60))+"m");
            }else {
                helper.setText(R.id.text2, ((int)(inf_coin))+"h");
            }
            img2.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
        }else {
            img2.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        }
        // Status 1 gets the normal button and the claim label; any other status, including unknown
        // values, gets the disabled look and the claimed label.
        if (item.getStatus() == 1){
            btn.setBackgroundResource(R.drawable.button_bg_normal);
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            helper.setText(R.id.btn, "领取奖励");
        }else {
            btn.setBackgroundResource(R.drawable.button_bg_disabled);
            // In the eight-digit color form alpha comes first, so the disabled text is white at
            // low opacity.
            btn.setTextColor(Color.parseColor("#33FFFFFF"));
            helper.setText(R.id.btn, "已领取");
        }
        btn.setOnClickListener(new View.OnClickListener() {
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
        void BtnOption(MsgAwardModel.DataEntity model);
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

    /**
     * Scans every award and returns the qty of the last one whose code matches, so awards coin 5
     * then coin 8 give 8. Entries with a null or empty code are skipped, and no match gives 0.
     */
    private double getQty(String code,List<MsgAwardModel.DataEntity.TaskAwardsEntity> taskAwardsEntity){
        double qty = 0;
        for (int i = 0; i < taskAwardsEntity.size(); i++) {
            if(taskAwardsEntity.get(i).getCodeX() != null && !TextUtils.isEmpty(taskAwardsEntity.get(i).getCodeX()) ){
                if(taskAwardsEntity.get(i).getCodeX().equals(code)){
                    qty = taskAwardsEntity.get(i).getQty();
                }
            }
        }
        return qty;
    }

}
