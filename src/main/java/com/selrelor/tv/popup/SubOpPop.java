/*
 * Shows a bottom sheet over a dimmed activity, with one button per OP material of a work, and
 * reports which numbered button was tapped. initPopupWindow enables only as many preset buttons as
 * there are materials and wires them, and cancel, to onClick. onClick closes the sheet and then
 * calls the matching onOpNClick.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.WorksDataBean;
import com.selrelor.tv.utils.CommonUtils;

/**
 * 这是草稿“预告”选择 OP 的底部弹窗：作品的每个 OP 素材一个按钮（最多 5 个），点第 n 个按钮关闭弹窗并
 * 回调 onOpNClick（WorksDraftActivity 用 opMaterialIds 的第 n 个进入预告）。
 */
public class SubOpPop implements View.OnClickListener {
    /**
     * Index i of this array is button i+1; its order has to match the switch in onClick and the
     * onOpNClick methods, or taps would report the wrong material.
     */
    private static final int[] OP_IDS = {R.id.tv_pop_sub_op_1, R.id.tv_pop_sub_op_2, R.id.tv_pop_sub_op_3,
            R.id.tv_pop_sub_op_4, R.id.tv_pop_sub_op_5};

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener onButtonClickListener;

    public SubOpPop(Activity context) {
        mContext = context;
    }

    /**
     * Shows one button per OP material of bean (at most five) under the work's title.
     */
    public void initPopupWindow(View view, WorksDataBean bean) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        View popupWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_sub_op, null, false);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mTvTitle = (TextView) popupWindow.findViewById(R.id.tv_pop_sub_op_title);
        // A null or empty title leaves the layout's own text in place.
        if (bean.title != null && !TextUtils.isEmpty(bean.title)) {
            mTvTitle.setText(bean.title);
        }
        // For example, 7 materials show five buttons, 3 materials show the first three, and a null
        // list shows none, leaving only cancel.
        int count = bean.opMaterialIds == null ? 0 : Math.min(bean.opMaterialIds.size(), OP_IDS.length);
        for (int i = 0; i < count; i++) {
            TextView op = (TextView) popupWindow.findViewById(OP_IDS[i]);
            // Buttons past count are neither made visible nor given a listener, so tapping them
            // never reaches onClick.
            op.setVisibility(View.VISIBLE);
            op.setOnClickListener(this);
        }
        popupWindow.findViewById(R.id.tv_pop_sub_op_cancel).setOnClickListener(this);

        //显示PopupWindow
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Full alpha is restored here so that closing by Back or an outside touch also lifts the
        // dim.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check means every tap, cancel included, closes the sheet even
        // without a listener.
        mPopupWindow.dismiss();
        if (onButtonClickListener == null) {
            return;
        }
        // Cancel falls through to default and reports nothing.
        switch (v.getId()) {
            case R.id.tv_pop_sub_op_1:
                onButtonClickListener.onOp1Click();
                break;
            case R.id.tv_pop_sub_op_2:
                onButtonClickListener.onOp2Click();
                break;
            case R.id.tv_pop_sub_op_3:
                onButtonClickListener.onOp3Click();
                break;
            case R.id.tv_pop_sub_op_4:
                onButtonClickListener.onOp4Click();
                break;
            case R.id.tv_pop_sub_op_5:
                onButtonClickListener.onOp5Click();
                break;
            default:
                break;
        }
    }

    public interface OnButtonClickListener {
        void onOp1Click();

        void onOp2Click();

        void onOp3Click();

        void onOp4Click();

        void onOp5Click();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
