/*
 * Shows a bottom-anchored popup offering delete and cancel for one comment, dimming the host
 * activity while it is open. The caller sets mCommentId, position and mCommentListView, then calls
 * initPopupWindow to build and show the popup. Tapping delete dismisses the popup and forwards the
 * stored id and position to CommentListView.deleteComment. Every dismissal, whatever its cause,
 * restores full window brightness through the dismiss listener.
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
import com.selrelor.tv.utils.Util;

public class CommentDeletePop implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private Activity mContext;

    /**
     * These public fields are read only when delete is tapped, so they must be set before that;
     * mCommentListView must be non-null by then.
     */
    public String mCommentId;
    public CommentListView mCommentListView;
    public int position;

    public CommentDeletePop(Activity context) {
        mContext = context;
    }

    public void initPopupWindow(View parent) {

        // The dim is applied before the popup appears and is undone only by the dismiss listener.
        setBackgroundAlpha(0.5f);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_comment_delete, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An empty background drawable is set together with outside-touchable so that touching
        // outside the popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView mReport = (TextView) view.findViewById(R.id.txt_comment_delete);
        TextView mCancel = (TextView) view.findViewById(R.id.txt_comment_cancel);

        mReport.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mPopupWindow.setAnimationStyle(R.style.anim_pop_bottom);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Covers outside touches and back presses as well as the two buttons, so the window never
        // stays dimmed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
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
        // Exact float comparison works because callers pass only 0.5f or 1f.
        if (lp.alpha == 1.0f) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        mContext.getWindow().setAttributes(lp);
    }



    @Override
    public void onClick(View v) {
        Util.highlight(v);

        switch (v.getId()) {
            case R.id.txt_comment_delete:
                // Dismissing first also runs the dismiss listener, restoring brightness before the
                // delete request goes out.
                mPopupWindow.dismiss();
                mCommentListView.deleteComment(mCommentId,position);
                break;
            case R.id.txt_comment_cancel:
                mPopupWindow.dismiss();
                break;

            default:
                break;
        }

    }

}
