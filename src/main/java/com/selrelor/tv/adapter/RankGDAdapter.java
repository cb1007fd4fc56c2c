/*
 * Binds rows of a coin ranking in the same way as the achievement ranking, with the adapter
 * position as the rank. Positions up to 3 show a medal and the top background, later positions
 * show the number as text, and each row shows a circular avatar, the nickname and the coin total.
 */
package com.selrelor.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.RankCoinModel;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class RankGDAdapter extends BaseQuickAdapter<RankCoinModel.DataEntity.GradeListEntity, BaseViewHolder> {
    public RankGDAdapter(int layoutResId, List<RankCoinModel.DataEntity.GradeListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankCoinModel.DataEntity.GradeListEntity item) {
        int postion = helper.getPosition();
        ImageView ranknumimg=(ImageView)helper.getView(R.id.ranknumimg);
        TextView ranknumtext=(TextView)helper.getView(R.id.ranknumtext);
        RelativeLayout itemrl=(RelativeLayout) helper.getView(R.id.itemrl);
        // For positions 1 to 3 the switch picks the medal, and the text rank is kept INVISIBLE so
        // the row layout does not shift.
        if(postion<=3){
            ranknumimg.setVisibility(View.VISIBLE);
            ranknumtext.setVisibility(View.INVISIBLE);
            itemrl.setBackgroundResource(R.drawable.shape_rank_top3);
            switch (postion){
                case 1:
                    ranknumimg.setImageResource(R.mipmap.icon_medal_1);
                    break;
                case 2:
                    ranknumimg.setImageResource(R.mipmap.icon_medal_2);
                    break;
                case 3:
                    ranknumimg.setImageResource(R.mipmap.icon_medal_3);
                    break;
            }
        }else{
            // Views are reset explicitly for ranks above 3, since a recycled row may still show a
            // medal and the top background.
            ranknumimg.setVisibility(View.INVISIBLE);
            ranknumtext.setVisibility(View.VISIBLE);
            itemrl.setBackgroundResource(R.drawable.shape_rank_end3);
        }
        // The position is the displayed rank (the header takes position 0), e.g. position 7 shows "7".
        int currentindex=postion;
        helper.setText(R.id.ranknumtext,""+currentindex);
        ImageView rankheadimg=(ImageView) helper.getView(R.id.rankheadimg);
        GlideUtils.setNetCircleImage(mContext, item.getAvatar(),rankheadimg);
        helper.setText(R.id.ranknametext,""+item.getNickname());
        // The coin value is shown as returned by getCoin, converted to text by concatenation.
        helper.setText(R.id.feelnumst,""+item.getCoin());
    }
}
