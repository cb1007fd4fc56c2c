/*
 * Binds finished task entries to rows that show only the task text and up to two reward badges,
 * exp and coin, with no button or status handling.
 */
package com.selrelor.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.TaskTodayModel;
import com.selrelor.tv.view.SpecialTextView;

import java.util.List;

public class TalentTaskTodayFinshAdapter extends BaseQuickAdapter<TaskTodayModel.DataEntity.TodayEntity, BaseViewHolder> {


    public TalentTaskTodayFinshAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskTodayModel.DataEntity.TodayEntity item) {

        // Concatenating with an empty string means a null text shows as the string "null".
        TextView videotitle= (TextView) helper.getView(R.id.videotitle);
        videotitle.setText(""+item.getText());
        ImageView img1= (ImageView) helper.getView(R.id.img1);
        ImageView img2= (ImageView) helper.getView(R.id.img2);
        SpecialTextView text1= (SpecialTextView) helper.getView(R.id.text1);
        SpecialTextView text2= (SpecialTextView) helper.getView(R.id.text2);
        // Badges are reset to hidden before the loop because rows are recycled. Only codes exactly
        // equal to "exp" or "coin" re-show their badge, and any other code is ignored. With awards
        // [exp 3], only the exp badge appears, reading 3.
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
    }


}
