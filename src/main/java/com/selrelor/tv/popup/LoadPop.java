/*
 * Shows a focusable centred confirmation popup whose message includes the card value. Confirm
 * notifies the OnButtonClickListener and then closes the popup, while cancel only closes it. Every
 * close, including a tap outside, reaches the OnDismissListener.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;

/**
 * 加载弹窗
 */
public class LoadPop implements View.OnClickListener{
    private Activity mContext;

    private PopupWindow mPopupWindow;

    public LoadPop(Activity context) {
        mContext = context;
    }

    public void initPopupWindow(final View parent,int card) {
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupWindow = inflater.inflate(R.layout.pop_load, null, false);

        // Full width, height wrapped to the content, and focusable, so the popup takes key input
        // while it is shown.
        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mTvConfirm = (TextView) popupWindow.findViewById(R.id.tv_pop_load_confirm);
        TextView mTvCancel = (TextView) popupWindow.findViewById(R.id.tv_pop_load_cancel);
        TextView mTvCard = (TextView) popupWindow.findViewById(R.id.tv_pop_load_card);
        // The card value is placed inside the message; for example, card 3 yields "扣除 3
        // 体力后，将传送到所选剧情".
        mTvCard.setText("扣除 " + card + " 体力后，将传送到所选剧情");
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Needs initPopupWindow to have run first, because mPopupWindow is null until then.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_load_cancel:
                dismiss();
                break;
            // The confirm callback runs before dismiss, so onConfirmClick always fires before the
            // dismiss callback.
            case R.id.tv_pop_load_confirm:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirmClick();
                }
                dismiss();
                break;
        }
    }

    private OnButtonClickListener onButtonClickListener;
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onConfirmClick();
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
