/*
 * Binds each normal achievement entry into a row with its title, earned count, hint area and lock
 * badge, using the same logic as the end-achievement rows but with the normal entry type. setCoin
 * supplies the amount shown on locked rows at bind time. setBtnOption supplies the handler that
 * receives the item after its tip area is tapped and animated.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.VideoAchivementModel;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class VideoSpAchivementAdapter extends BaseQuickAdapter<VideoAchivementModel.DataEntity.NormalEntity.ListEntity, BaseViewHolder> {
    /**
     * Listener invoked when a tip area is tapped; the click handler calls it without a null check,
     * so it must be set before the list is shown.
     */
    private BtnOption BtnOption;
    /**
     * Shown on every locked row; it defaults to 0 until setCoin is called, and rows already bound
     * keep their old value until they are bound again.
     */
    private int coinnum;

    public VideoSpAchivementAdapter(int layoutResId, List<VideoAchivementModel.DataEntity.NormalEntity.ListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoAchivementModel.DataEntity.NormalEntity.ListEntity item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView view = helper.getView(R.id.msg2);
        LinearLayout view1 = helper.getView(R.id.notipli);
        LinearLayout tipli = helper.getView(R.id.tipli);
        TextView locktext = helper.getView(R.id.locktext);

        helper.setText(R.id.title, item.getTitle() + "");
        // Count is embedded in a fixed sentence, so a count of 0 still shows the full sentence.
        helper.setText(R.id.getpeoplenum, "已有 " + item.getCount() + " 人获得");
        int obtain = item.getObtain();
        int isUnlock = item.getTipsStatus();
        // The tip status chooses one visible view: 1 gives the description text, 2 gives the
        // tappable tip area, and anything else gives the no-tip area.
        if (isUnlock == 1) {
            helper.setVisible(R.id.msg2, true);
            helper.setVisible(R.id.tipli, false);
            helper.setVisible(R.id.notipli, false);
        } else if (isUnlock == 2) {
            helper.setVisible(R.id.msg2, false);
            helper.setVisible(R.id.tipli, true);
            helper.setVisible(R.id.notipli, false);
        } else {
            helper.setVisible(R.id.msg2, false);
            helper.setVisible(R.id.tipli, false);
            helper.setVisible(R.id.notipli, true);
        }
        // Falls back to the bare label for a null or empty description, so a reused row cannot
        // show another entry's hint.
        if(item.getDescription()!=null&&!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.msg2, "解锁提示:" + item.getDescription());
        }else{
            helper.setText(R.id.msg2, "解锁提示:");
        }
        // obtain == 1 marks the entry as unlocked and loads its image; every other value shows the
        // off icon, the coin amount and the locked badge style.
        if (obtain == 1) {
            GlideUtils.setNetImageVideoInit(mContext, item.getImg(), icon);
            locktext.setTextColor(Color.parseColor("#B66DFF"));
            locktext.setBackgroundResource(R.drawable.bg_color_dialog_text_radius_6);
            locktext.setText("已解锁");
        } else {
            icon.setImageResource(R.mipmap.icon_achieve_off);
            helper.setText(R.id.coin, coinnum + "");
            locktext.setTextColor(Color.parseColor("#5E399C"));
            locktext.setText("未解锁");
            locktext.setBackgroundResource(R.drawable.bg_color_dialog_text_radius_6_2);
        }
        // Rebinding sets a fresh listener that captures the current item, so a tap on a recycled
        // row reports the right entry.
        tipli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpAnim(mContext, v);
                BtnOption.BtnOption(item);
            }
        });
    }
    public interface BtnOption {
        void BtnOption(VideoAchivementModel.DataEntity.NormalEntity.ListEntity item);
    }

    public void setBtnOption(BtnOption listener) {
        BtnOption = listener;
    }

    public void setCoin(int coinnum) {
        this.coinnum = coinnum;
    }

    /**
     * Loads the scale animation, forces a linear interpolator and plays it on the tapped view.
     */
    public void jumpAnim(Context context, View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

}
