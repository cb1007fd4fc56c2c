/*
 * Shows a bottom sheet of share, delete and cancel actions that dims the activity until it closes,
 * and forwards the first two actions to OnButtonClickListener. initPopupWindow creates a new
 * window and registers all three buttons, so it must run before any click. The listener is read at
 * click time and may be set either before or after that call.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.CommonUtils;

/**
 * 这是续看记录每一行“更多”的底部弹窗：分享、删除、取消。分享和删除先关闭弹窗，再交给调用者
 * （HistoryVideoActivity 打开 SharePop2，或请求删除这条记录）。
 */
public class HistoryMorePop implements View.OnClickListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener onButtonClickListener;

    /**
     * The activity is dimmed through CommonUtils while the sheet shows, and it also supplies the
     * inflater.
     */
    public HistoryMorePop(Activity context) {
        mContext = context;
    }

    /**
     * Bottom sheet over a dimmed window; Back and outside touches dismiss it.
     */
    public void initPopupWindow(View view) {
        //设置背景
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        //加载布局
        View popupWindow = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_history_more, null, false);
        //将布局与PopupWindow相关联
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mTvShare = (TextView) popupWindow.findViewById(R.id.tv_pop_history_more_share);
        TextView mTvDelete = (TextView) popupWindow.findViewById(R.id.tv_pop_history_more_delete);
        TextView mTvCancel = (TextView) popupWindow.findViewById(R.id.tv_pop_history_more_cancel);
        mTvShare.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        //显示PopupWindow
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restoring full alpha here, instead of in each button case, also covers closing by Back
        // or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_history_more_share:
                // Each action dismisses before calling out, so the dim is already gone when the
                // caller opens its next dialog.
                mPopupWindow.dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onShareClick();
                }
                break;
            case R.id.tv_pop_history_more_delete:
                mPopupWindow.dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onDeleteClick();
                }
                break;
            // Cancel only closes the sheet; the listener has no cancel method, so cancel, Back and
            // an outside touch all close it without any callback.
            case R.id.tv_pop_history_more_cancel:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Both methods run after the sheet is already dismissed; with a null listener, the share and
     * delete buttons act as plain close buttons.
     */
    public interface OnButtonClickListener {
        void onShareClick();

        void onDeleteClick();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
