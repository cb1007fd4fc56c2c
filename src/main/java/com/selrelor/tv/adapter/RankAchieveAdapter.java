/*
 * Binds rows of an achievement ranking: the row's adapter position is the shown rank, ranks up to
 * 3 get a medal image and a top background, and later ranks show the number as text on a plain
 * background. Each row also loads the avatar as a circle and shows the nickname and achievement
 * count.
 */
package com.selrelor.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.GameAchievementRankModel;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class RankAchieveAdapter extends BaseQuickAdapter<GameAchievementRankModel.DataEntity.GradeListEntity, BaseViewHolder> {
    public RankAchieveAdapter(int layoutResId, List<GameAchievementRankModel.DataEntity.GradeListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameAchievementRankModel.DataEntity.GradeListEntity item) {
        // getPosition is the rank, since the list's header takes position 0: ranks 1 to 3 use the
        // top style with a medal.
        int postion = helper.getPosition();
        ImageView ranknumimg=(ImageView)helper.getView(R.id.ranknumimg);
        TextView ranknumtext=(TextView)helper.getView(R.id.ranknumtext);
        RelativeLayout itemrl=(RelativeLayout) helper.getView(R.id.itemrl);
        // A position of 1 to 3 selects a medal; the text view is made INVISIBLE rather than GONE,
        // so the layout keeps its width.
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
            // Every rank above 3 resets both views and the background, because recycled rows may
            // have shown a medal.
            ranknumimg.setVisibility(View.INVISIBLE);
            ranknumtext.setVisibility(View.VISIBLE);
            itemrl.setBackgroundResource(R.drawable.shape_rank_end3);
        }
        // Text rank is the position, e.g. position 4 shows "4"; it is hidden for ranks 1 to 3.
        int currentindex=postion;
        helper.setText(R.id.ranknumtext,""+currentindex);
        ImageView rankheadimg=(ImageView) helper.getView(R.id.rankheadimg);
        GlideUtils.setNetCircleImage(mContext, item.getAvatar(),rankheadimg);
        // String concatenation turns a null nickname into the text "null", and a numeric count
        // into its decimal digits.
        helper.setText(R.id.ranknametext,""+item.getNickname());
        helper.setText(R.id.feelnumst,""+item.getAchievementCount());
    }
}
