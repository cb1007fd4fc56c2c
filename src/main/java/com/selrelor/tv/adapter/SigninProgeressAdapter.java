/*
 * Draws a row of sign-in days, where num is the count of days already signed in and each row's
 * one-based position is its day number. Days 2, 5 and 7 show a gift image until num reaches them.
 * Every other day shows a check once num is at least its position, and the normal image otherwise.
 */
package com.selrelor.tv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.HomeSigninDayModel;

import java.util.List;

public class SigninProgeressAdapter extends BaseQuickAdapter<HomeSigninDayModel.DataEntity, BaseViewHolder> {

    /**
     * Days signed in so far, fixed at construction; this class has no setter for it.
     */
    int num;
    public SigninProgeressAdapter(int layoutResId,List data,int num) {
        super(layoutResId,data);
        this.num = num;
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeSigninDayModel.DataEntity item) {
        // getPosition is zero-based, so adding 1 makes the first row day 1.
        int postion = helper.getPosition()+1;
        View viewitemline1 = helper.getView(R.id.view_item_line1);
        ImageView dayimg = helper.getView(R.id.dayimg);
        TextView daytext = helper.getView(R.id.daytext);
        // Only day 1 hides its leading connector line.
        if (postion == 1){
            viewitemline1.setVisibility(View.GONE);
        }else {
            viewitemline1.setVisibility(View.VISIBLE);
        }
        Log.e("SigninProgeressAdapter","num="+num+"postion="+postion);
        // Example with num 4: day 2 shows a check because num is not below 2, day 3 shows a check,
        // day 5 and day 7 show the gift, and day 6 shows the normal image.
        if ((num < 2 && postion == 2) || (num < 5 && postion == 5) || (num < 7 && postion == 7) ) {
            dayimg.setImageResource(R.mipmap.checkin_gift);
        }else {
            if (num >= postion){
                dayimg.setImageResource(R.mipmap.checkin_check);
            }else {
                dayimg.setImageResource(R.mipmap.checkin_normal);
            }
        }
        daytext.setText(item.getText()+"");

    }

}
