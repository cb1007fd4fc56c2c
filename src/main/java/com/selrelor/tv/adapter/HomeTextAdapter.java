/*
 * Shows a row of achievement indicators in which the first num entries use the achieved icon and
 * the rest use the off icon.
 */
package com.selrelor.tv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.HomeBtnBean;

import java.util.List;

public class HomeTextAdapter extends BaseQuickAdapter<HomeBtnBean,BaseViewHolder> {


    int num;
    public HomeTextAdapter(int layoutResId, List<HomeBtnBean> data) {
        super(layoutResId, data);
    }

    public void setLockNum(int num) {
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBtnBean item) {
        int postion = helper.getPosition();
        // Example: num 3 lights positions 0 to 2 and dims position 3 onward; setLockNum only
        // stores num, so rows change on their next bind.
        if (num>= postion+1) {
            helper.setImageResource(R.id.homeindicator,R.mipmap.icon_achieve);
        } else {
            helper.setImageResource(R.id.homeindicator,R.mipmap.icon_achieve_off);
        }
    }
}
