/*
 * Binds save and load slot rows: a chapterId of 0 marks an empty slot and shows the empty layout,
 * and any other ID shows the saved chapter's title and rounded image. Only the first row shows the
 * two header texts. Taps on the filled layout are sent to the adapter's child-click listener.
 */
package com.selrelor.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.LoadDataBean;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.List;

public class SaveAndLoadAdapter extends BaseQuickAdapter<LoadDataBean.DataEntity.ChaptersEntity, BaseViewHolder> {
    public SaveAndLoadAdapter(int layoutResId, List<LoadDataBean.DataEntity.ChaptersEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadDataBean.DataEntity.ChaptersEntity item) {
       int chaptetrid=item.getChapterId();
        LinearLayout saveli=((LinearLayout)helper.getView(R.id.saveli));
        LinearLayout noli=((LinearLayout)helper.getView(R.id.noli));
        TextView toptext=((TextView)helper.getView(R.id.toptext));
        TextView notoptext=((TextView)helper.getView(R.id.notoptext));
        int postion = helper.getPosition();
        // The headers are shown in both layouts, but only above the first slot.
        if(postion==0){
            toptext.setVisibility(View.VISIBLE);
            notoptext.setVisibility(View.VISIBLE);
        }else{
            toptext.setVisibility(View.GONE);
            notoptext.setVisibility(View.GONE);
        }
        // chapterId 0 is treated as an empty slot; any other value, including a negative one, is
        // treated as saved.
        if(chaptetrid==0){
            saveli.setVisibility(View.GONE);
            noli.setVisibility(View.VISIBLE);
        }else{
            saveli.setVisibility(View.VISIBLE);
            noli.setVisibility(View.GONE);
            helper.setText(R.id.tv_save_and_load_title, "" + item.getChapterTitle());
            GlideUtils.setNetRoundImage8(mContext, item.getChapterImg(), (ImageView)helper.getView(R.id.iv_save_and_load_image));
        }
        // Registered for every row, but an empty slot hides saveli, so only filled slots can
        // deliver the click.
        helper.addOnClickListener(R.id.saveli);
    }
    public void setCoinnum(int coinnum){

    }
}
