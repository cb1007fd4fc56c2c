/*
 * Binds today's task entries to rows that have a description, a three-state action button and up
 * to two reward badges, and forwards button taps to a listener. convert sets the button's look
 * from the entry's status and shows the exp and coin badges only when matching awards exist. It
 * also wires a click handler that plays a scale animation on the button and then calls the
 * BtnOption listener. That listener, supplied through setBtnOption, needs to be set before any
 * button is tapped.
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
import com.selrelor.tv.bean.netmodel.TaskTodayModel;
import com.selrelor.tv.view.SpecialTextView;

import java.util.List;

public class TalentTaskTodayAdapter extends BaseQuickAdapter<TaskTodayModel.DataEntity.TodayEntity, BaseViewHolder> {


    /**
     * The raw List's elements must be TodayEntity instances, because convert receives each one as
     * that type.
     */
    public TalentTaskTodayAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskTodayModel.DataEntity.TodayEntity item) {

        // Concatenating with an empty string means a null text shows as the string "null" rather
        // than passing null to setText.
        helper.setText(R.id.msg1, ""+item.getText());
        String desstr=item.getDescription();
        final  TextView destext= (TextView) helper.getView(R.id.msg2);
        final  TextView btn= (TextView) helper.getView(R.id.btn);
        ImageView img1= (ImageView) helper.getView(R.id.img1);
        ImageView img2= (ImageView) helper.getView(R.id.img2);
        SpecialTextView text1= (SpecialTextView) helper.getView(R.id.text1);
        SpecialTextView text2= (SpecialTextView) helper.getView(R.id.text2);
        // The description view is hidden when the description is null or empty, so rows without
        // one collapse that line.
        if(desstr!=null&&!TextUtils.isEmpty(desstr)) {
            destext.setVisibility(View.VISIBLE);
            destext.setText(""+item.getDescription());
        }else{
            destext.setVisibility(View.GONE);
        }
        int status=item.getStatus();
        // Status 0 gets the ghost-style button and status 1 the filled one. Any other value, such
        // as 2 or -1, falls to the disabled style.
        if(status==0) {
            btn.setBackgroundResource(R.drawable.button_bg_ghost);
            btn.setTextColor(Color.parseColor("#DE58FF"));
            helper.setText(R.id.btn, "去完成");
        }else if(status==1) {
            btn.setBackgroundResource(R.drawable.button_bg_normal);
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            helper.setText(R.id.btn, "领取奖励");
        }
        else{
            btn.setBackgroundResource(R.drawable.button_bg_disabled);
            btn.setTextColor(Color.parseColor("#33FFFFFF"));
            helper.setText(R.id.btn, "已领取");

        }
        // All four badge views are hidden first because rows are recycled, and the loop then
        // re-shows only the kinds present. With awards [exp 10, coin 5] both badges show, reading
        // 10 and 5; with [coin 5] only the coin badge shows. A repeated code leaves the last
        // quantity displayed.
        img1.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);
        List<TaskTodayModel.DataEntity.TodayEntity.TaskAwardsEntity> taskAwardsList=item.getTaskAwards();
        if(taskAwardsList!=null&&taskAwardsList.size()>0){
                for (int i=0;i<taskAwardsList.size();i++){
                    if(taskAwardsList.get(i).getCodeX().equals("exp")){
                        img1.setVisibility(View.VISIBLE);
                        text1.setVisibility(View.VISIBLE);
                        text1.setText(""+taskAwardsList.get(i).getQty());
                    }
                    if(taskAwardsList.get(i).getCodeX().equals("coin")){
                        img2.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.VISIBLE);
                        text2.setText(""+taskAwardsList.get(i).getQty());
                    }
                }

        }else{
            img1.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
        }
        // The item is captured as final so each row's listener reports its own entry. The
        // animation starts before the callback runs.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(mContext,v);
                BtnOption.BtnOption(item);
            }
        });
    }

    /**
     * A single listener is shared by all rows, and it stays null until setBtnOption is called.
     */
    private TalentTaskTodayAdapter.BtnOption BtnOption;

    public interface BtnOption {
        public abstract void BtnOption(TaskTodayModel.DataEntity.TodayEntity item);
    }

    public void setBtnOption(TalentTaskTodayAdapter.BtnOption listener) {
        this.BtnOption = listener;


    }

    /**
     * Loads the scale animation on every call, gives it a linear interpolator and plays it on the
     * passed view. In convert, that view is the tapped button.
     */
    public void jumpAnim(Context context, View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context , R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if(operatingAnim!=null){
            img.startAnimation(operatingAnim);
        }
    }
}
