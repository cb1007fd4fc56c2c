/*
 * Renders the option list under a playing video, marking the option whose text matches the stored
 * choice and showing the unlock cost or method each option carries. setChoiceItem records the
 * chosen text, and the host must refresh the list for the new highlight to appear. Clicks on the
 * option body reach the host through the adapter's child-click mechanism. canUserHp reads a stored
 * expiry time and decides whether the selected row shows the hp hint.
 */
package com.selrelor.tv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.view.ImageTextView;

import java.util.List;

public class VideoPlayTextSelectAdapter extends BaseQuickAdapter<OptionModel,BaseViewHolder> {
    /**
     * Text of the chosen option; null or empty means nothing is selected, and matching is by exact
     * text equality, so two options with the same text would both be highlighted.
     */
    private String choiceitmestr;

    public VideoPlayTextSelectAdapter(int layoutResId, List<OptionModel> data) {
        super(layoutResId, data);
    }

    public void setChoiceItem(String choiceitmestr) {
        this.choiceitmestr = choiceitmestr;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionModel item) {
        helper.setText(R.id.videoSelectTxt, item.getText());
        // Every dynamic view is reset to hidden first, so that a recycled row does not keep state
        // from the item it showed before.
        helper.setVisible(R.id.hptext, false);
        helper.setVisible(R.id.hpimg, false);
        LinearLayout coinli = helper.getView(R.id.coinli);
        LinearLayout img_ok = helper.getView(R.id.img_ok);
        LinearLayout shareli = helper.getView(R.id.shareli);
        ImageTextView shareimgtext= helper.getView(R.id.shareimgtext);
        TextView sharetext= helper.getView(R.id.sharetext);
        coinli.setVisibility(View.GONE);
        shareli.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(choiceitmestr)) {
            if (choiceitmestr.equals(item.getText())) {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.option_selected);
                zhuanfaAnimation(helper.itemView);
                // When there is no unexpired stored time, the selected row shows the hp hint.
                if(!canUserHp()) {
                    helper.setVisible(R.id.hptext, true);
                    helper.setVisible(R.id.hpimg, true);
                }
                // A coin reward with a positive quantity hides that hint again and shows the ok
                // mark. For example, qty 5 gives the ok mark, while qty 0 leaves the hint as it
                // is.
                if(item.getRstr()!=null&&item.getRstr().getCode().equals("coin")&&item.getRstr().getQty()>0) {
                    helper.setVisible(R.id.hptext, false);
                    helper.setVisible(R.id.hpimg, false);
                    img_ok.setVisibility(View.VISIBLE);
                }

                // The per-option coin cost label is hidden on the selected row and shown on every
                // other row.
                helper.setVisible(R.id.cointext, false);
                helper.setVisible(R.id.coinimg, false);

            } else {
                helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.option_normal);
                img_ok.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.cointext, true);
                helper.setVisible(R.id.coinimg, true);
            }
        } else {
            helper.setBackgroundRes(R.id.videoSelectRL, R.drawable.option_normal);
            img_ok.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.cointext, true);
            helper.setVisible(R.id.coinimg, true);
        }
        // Coin panel is filled whenever the reward is coins with qty > 0, whether or not the row
        // is selected. For example, qty 3 gives "3 解锁" and "-3".
        if (item.getRstr()!=null&&item.getRstr().getCode().equals("coin")&&item.getRstr().getQty()>0) {
            coinli.setVisibility(View.VISIBLE);
            helper.setText(R.id.cointext, item.getRstr().getQty()+" 解锁");
            helper.setText(R.id.cointext2, "-"+item.getRstr().getQty());
        }
        // Share and ad rewards share one panel; only the icon glyph and the caption differ between
        // the two codes.
        if (item.getRstr()!=null&&(item.getRstr().getCode().equals("share")||item.getRstr().getCode().equals("ad"))) {
            shareli.setVisibility(View.VISIBLE);
            if(item.getRstr().getCode().equals("share")){
                shareimgtext.setText(mContext.getString(R.string.icon_share));
                sharetext.setText("分享解锁");
            }else{
                shareimgtext.setText(mContext.getString(R.string.icon_ad));
                sharetext.setText("看视频解锁");
            }
        }
        // Registers the option body for the adapter's child-click callback, which is where the
        // host learns which option was tapped.
        helper.addOnClickListener(R.id.videoSelectRL);
    }
    /**
     * Scale animation played on the whole selected row each time it is bound, so every refresh
     * while an option is chosen replays it.
     */
    public void zhuanfaAnimation(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.option_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }
    /**
     * Returns true only when the stored "expire" value is strictly later than the current time.
     * For example, a value 1000 ms ahead gives true, an equal value gives false, and a missing or
     * empty value gives false.
     */
    public boolean canUserHp() {
        boolean canUserHp=false;
        String expirestr = AppSharedPreferences.getString("expire", "");
        if(expirestr!=null&&!TextUtils.isEmpty(expirestr)){
             // The stored value must be a decimal count of milliseconds, because Long.parseLong
             // throws NumberFormatException for anything else.
             long expire=Long.parseLong(expirestr);
             long currentTimeMillis=System.currentTimeMillis();
             if((expire-currentTimeMillis)>0){
                 canUserHp=true;
             }
        }
        return canUserHp;
    }
}
