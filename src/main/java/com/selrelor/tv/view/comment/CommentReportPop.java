/*
 * Shows a bottom popup with report and cancel choices over a dimmed activity window.
 * initPopupWindow dims the window, inflates the layout, wires both buttons to onClick and shows
 * the popup at the bottom of parent. Every way of closing the popup goes through the dismiss
 * listener, which undims the window. onClick closes the popup for either choice, and for report
 * passes a text built from the two public fields to JuBaoActivity.handOn.
 */
package com.selrelor.tv.view.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.JuBaoActivity;
import com.selrelor.tv.utils.Util;

/**
 * Bottom sheet offered on a long press of someone else's comment: report it or cancel. The app
 * has no report endpoint for comments, so reporting hands the comment's id and text on as the
 * drama report does (JuBaoActivity.handOn); mCommentId and mCommentContent must be set first.
 */
public class CommentReportPop implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private Activity mContext;

    public String mCommentId;
    public String mCommentContent;

    public CommentReportPop(Activity context) {
        mContext = context;
    }

    public void initPopupWindow(View parent) {

        // The window is dimmed before the popup appears, and the dismiss listener below undoes it.
        setBackgroundAlpha(0.5f);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_comment_report, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background, together with outside-touchable, lets a tap outside the popup or
        // the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mReport = (TextView) view.findViewById(R.id.txt_comment_report);
        TextView mCancel = (TextView) view.findViewById(R.id.txt_comment_report_cancel);

        mReport.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // The listener is attached after showing, which still works because dismissal only happens
        // later.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a button, an outside tap or back, so the
                // dim never outlives the popup.
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * 设置背景透明度
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only exactly 1.0 clears the dim flag; for example 0.5 adds it.
        if (lp.alpha == 1.0f) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The changed attributes only take effect once they are written back to the window.
        mContext.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        Util.highlight(v);

        switch (v.getId()) {
            case R.id.txt_comment_report:
                mPopupWindow.dismiss();
                // For id "12" and text "hi" this passes "评论 12\nhi". A field left unset is
                // concatenated as the text "null".
                JuBaoActivity.handOn(mContext, "评论 " + mCommentId + "\n" + mCommentContent);
                break;
            case R.id.txt_comment_report_cancel:
                mPopupWindow.dismiss();
                break;

            default:
                break;
        }

    }

}
