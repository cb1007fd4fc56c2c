/*
 * Shows a reward popup built from a list of DiscoveryNoob.DataEntity items, with one row each for
 * coins, diamonds and inf_coin time, and hides any row whose amount is not positive. The caller
 * passes the list to the constructor and must set fatherLayout to the container the view was added
 * to, because dismiss removes the view from it. Tapping the close image only dismisses. Tapping
 * the main button posts a NEWGIFT event on the default EventBus and then dismisses.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.DiscoveryNoob;
import com.selrelor.tv.commen.BusEventCode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewGiftView extends RelativeLayout{
    private Activity mActivity;
    public FrameLayout fatherLayout;
    /**
     * Reward entries read by getQty. It stays null with the XML constructors, and then init leaves
     * the inflated texts and rows as the layout defines them.
     */
    List<DiscoveryNoob.DataEntity> awardListEntity;
    public NewGiftView(Context context, List<DiscoveryNoob.DataEntity> awardListEntity) {
        super(context);
        mActivity=(Activity)context;
        this.awardListEntity=awardListEntity;
        init(context);
    }


    public NewGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){

        View layout=LayoutInflater.from(context).inflate(R.layout.view_newgift, this,true);
        final ImageTextView closeimg =  layout.findViewById(R.id.closeimg);
        final SpecialTextView hpnum=layout.findViewById(R.id.hpnum);
        final SpecialTextView fullhpnum=layout.findViewById(R.id.fullhpnum);
        final SpecialTextView diamondnum=layout.findViewById(R.id.diamondnum);
        final ImageView btn=layout.findViewById(R.id.btn);
        final RelativeLayout hprl=layout.findViewById(R.id.hprl);
        final RelativeLayout fullhprl=layout.findViewById(R.id.fullhprl);
        final RelativeLayout diamonrl=layout.findViewById(R.id.diamonrl);
        // A null or empty list skips every text and visibility update below.
        if(awardListEntity!=null&&awardListEntity.size()>0){
            double coinQty=getQty("coin");
            double diamondQty=getQty("diamond");
            // The inf_coin quantity is multiplied by 60 and shown with an m suffix, so a qty of
            // 2.5 becomes 150.0 and displays as 150m.
            double inf_coin=getQty("inf_coin")*60;
            // The int cast truncates toward zero, so 3.9 coins shows as 3.
            hpnum.setText(""+(int)coinQty);
            diamondnum.setText(""+(int)diamondQty);
            fullhpnum.setText((int)inf_coin+"m");
            if(coinQty>0){
                hprl.setVisibility(View.VISIBLE);
            }else{
                hprl.setVisibility(View.GONE);
            }
            if(diamondQty>0){
                diamonrl.setVisibility(View.VISIBLE);
            }else{
                diamonrl.setVisibility(View.GONE);
            }
            if(inf_coin>0) {
                fullhprl.setVisibility(View.VISIBLE);
            }else{
                fullhprl.setVisibility(View.GONE);
            }
        }

        closeimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("看广告","btn");
                // The event is posted before dismiss, so subscribers receive it even though the
                // view is removed right after.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.NEWGIFT));
                dismiss();
            }
        });

    }

    /**
     * Clears the inflated children and then detaches through destory, which needs fatherLayout to
     * have been assigned.
     */
    public void dismiss() {
        removeAllViews();
        destory();
    }

    public void destory() {
        fatherLayout.removeView(this);
    }

    /**
     * Scans every entry and returns the qty of the last entry whose code equals the given string,
     * or 0 when none match. For example, entries coin=5 and coin=8 give 8.
     */
    private double getQty(String code){
        double qty=0;
        for(int i=0;i<awardListEntity.size();i++){
            if(awardListEntity.get(i).getCodeX()!=null&&!TextUtils.isEmpty(awardListEntity.get(i).getCodeX())&&awardListEntity.get(i).getCodeX().equals(code)){
                qty=awardListEntity.get(i).getQty();
            }
        }
        return qty;
    }
}
