/*
 * Lists the text options of a video fragment, giving the option whose word equals the stored
 * choice the selected background and a scale animation, and giving the rest the normal background.
 * The host sets the choice with setChoiceItem and must refresh the list to redraw, and taps on the
 * option body reach it through the adapter's child-click callback.
 */
package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.VideoModel;

import java.util.List;

public class VideoTextSelectAdapter extends BaseQuickAdapter<VideoModel.DataEntity.FragmentEntity.OptionsEntity,BaseViewHolder> {
    /**
     * Word of the chosen option; null or empty means no selection, and all rows then use the
     * normal background.
     */
    private String choiceitmestr;

    public VideoTextSelectAdapter(int layoutResId, List<VideoModel.DataEntity.FragmentEntity.OptionsEntity> data) {
        super(layoutResId, data);
    }

    public void  setChoiceItem(String choiceitmestr){
        this.choiceitmestr=choiceitmestr;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel.DataEntity.FragmentEntity.OptionsEntity item) {
        helper.setText(R.id.videoSelectTxt,item.getWord());
        // Matching is exact and case-sensitive. For example, a choice of "Go" highlights the
        // option "Go" but not "go".
        if(!TextUtils.isEmpty(choiceitmestr)) {
            if (choiceitmestr.equals(item.getWord())) {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.main_select_shape_selected_button);
                zhuanfaAnimation(helper.itemView);
            } else {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.main_select_shape_normal_button);
            }
        }else{
            helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.main_select_shape_normal_button);
        }
        // Registering the body as a child-click view is what lets the host receive option taps.
        helper.addOnClickListener(R.id.videoSelectRL);
    }

    /**
     * Runs every time the selected row is bound, so each refresh of the list replays the scale on
     * that row.
     */
    public void zhuanfaAnimation(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.option_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }
}
