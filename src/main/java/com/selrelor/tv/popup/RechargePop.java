/*
 * Shows a bottom sheet with two payment choices and passes the chosen one to an
 * OnButtonClickListener. initPopupWindow sets the background alpha to 0.7, builds a focusable
 * popup from pop_recharge and shows it at the bottom; the dismiss callback sets the alpha back to
 * 1. onClick maps each row's id to onWeChatClick or onAliPayClick and then closes the window.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.CommonUtils;

/**
 * 充值
 */

public class RechargePop implements View.OnClickListener{

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnButtonClickListener onButtonClickListener;

    public RechargePop(Activity context)  {
        mContext = context;
    }

    public void initPopupWindow(View view) {
        CommonUtils.setBackgroundAlpha(mContext,0.7f);
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.pop_recharge,null,false);
        // The fourth argument makes the window focusable, so it receives key events such as Back.
        // The height wraps the layout.
        mPopupWindow = new PopupWindow(popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        LinearLayout wechat =(LinearLayout)popupWindow.findViewById(R.id.ll_pop_recharge_wechat);
        LinearLayout alipay =(LinearLayout)popupWindow.findViewById(R.id.ll_pop_recharge_alipay);

        //点击事件
        wechat.setOnClickListener(this);
        alipay.setOnClickListener(this);

        // Set before showAtLocation, because a window that is already showing only uses a new
        // animation style the next time it is shown.
        mPopupWindow.setAnimationStyle(R.style.anim_pop_bottom);
        //显示PopupWindow
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(mContext,1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_pop_recharge_alipay:
                // The listener is optional, and the window is dismissed whether or not one is set.
                // Dismissal happens after the callback returns, so the callback runs while the
                // sheet is still showing.
                if(onButtonClickListener!=null){
                    onButtonClickListener.onAliPayClick();
                }
                mPopupWindow.dismiss();
                break;
            case R.id.ll_pop_recharge_wechat:
                if(onButtonClickListener!=null){
                    onButtonClickListener.onWeChatClick();
                }
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnButtonClickListener{
        void onWeChatClick();
        void onAliPayClick();
    }

    /**
     * Can be called before or after initPopupWindow, because onClick reads the field when the tap
     * happens.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
