/*
 * Shows a full-screen centred popup with an icon, a title, an optional message and one or two
 * buttons, and dims the activity behind it while it is open. initPopupWindow builds and shows a
 * new window each time it is called. Button taps go to an OnButtonClickListener and dismissal goes
 * to an OnDismissListener, so both should be set before the user can tap. On dismiss, the popup
 * also clears the sound helper and restores the activity's alpha.
 */
package com.selrelor.tv.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.SoundUtils2;
import com.selrelor.tv.view.ImageTextView;

public class ImgOneBtnPop implements View.OnClickListener {

    private Activity mContext;
    private PopupWindow mPopupWindow;
    /**
     * Created anew by each initPopupWindow call and cleared in the dismiss listener.
     */
    SoundUtils2 soundUtils2;
    public ImgOneBtnPop(Activity context) {
        mContext = context;
    }

    @SuppressWarnings("deprecation")
    public void initPopupWindow(final View parent,int type,int resmap,String title,
                                String contentmsg,String btnmsg,String btnmsg2) {
        // Dims the activity to 0.7 alpha; the dismiss listener sets it back to 1.
        CommonUtils.setBackgroundAlpha(mContext, 0.7f);
        soundUtils2=new SoundUtils2(mContext);
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupWindow = inflater.inflate(R.layout.pop_haveimgonebtn, null, false);

        mPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable together with outside-touchable lets a tap outside the content
        // dismiss the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        popupWindow.setFocusableInTouchMode(true);
        ImageTextView closeimg= (ImageTextView) popupWindow.findViewById(R.id.closeimg);
        ImageView icon=(ImageView)popupWindow.findViewById(R.id.icon);
        icon.setImageResource(resmap);
        TextView tv_title=(TextView) popupWindow.findViewById(R.id.tv_title);
        TextView tv_msgprocron=(TextView) popupWindow.findViewById(R.id.tv_msgprocron);
        TextView canceltext=(TextView) popupWindow.findViewById(R.id.canceltext);
        TextView twobtntext=(TextView) popupWindow.findViewById(R.id.twobtntext);
        // The second button is shown only when btnmsg2 is non-empty; otherwise it is GONE and
        // takes no space.
        if (btnmsg2!=null&&!TextUtils.isEmpty(btnmsg2)){
            twobtntext.setText(""+btnmsg2);
            twobtntext.setVisibility(View.VISIBLE);
        }else {
            twobtntext.setVisibility(View.GONE);
        }

        // title must not be null here. When it contains this marker text, a sound plays 200 ms
        // later through a Handler on the calling thread.
        if (title.contains("不足")){
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (soundUtils2!=null)
                        soundUtils2.setNopopcronsound();
                }
            },200);
        }
        // Only type 1 shows the close icon; any other value keeps it INVISIBLE, so it still takes
        // up its space.
        if (type==1){
            closeimg.setVisibility(View.VISIBLE);
        }else {
            closeimg.setVisibility(View.INVISIBLE);
        }
        tv_title.setText(""+title);
        // A null or empty message hides the view, so the "null" text set just below is never seen.
        if (contentmsg!=null&&!TextUtils.isEmpty(contentmsg)){
            tv_msgprocron.setVisibility(View.VISIBLE);
        }else {
            tv_msgprocron.setVisibility(View.GONE);
        }
        tv_msgprocron.setText(""+contentmsg);
        canceltext.setText(""+btnmsg);
        // Neither button dismisses the popup itself; onPopClick2 and onPopClick3 must call dismiss
        // if the popup should close.
        canceltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPopClick2();
                }
            }
        });
        twobtntext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPopClick3();
                }
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Every close, whether from the close icon, an outside tap or dismiss(), passes through
        // here, so the listener callback, the sound cleanup and the alpha reset happen each time.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                if (soundUtils2!=null)
                    soundUtils2.clearSound();
                mPopupWindow.dismiss();
                CommonUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
        closeimg.setOnClickListener(this);


    }

    /**
     * mPopupWindow is only created by initPopupWindow, so this must not be called before it.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
    /**
     * Returns false before the first initPopupWindow call, when no window exists yet.
     */
    public boolean isShow(){
        if (mPopupWindow!=null){
            return mPopupWindow.isShowing();
        }else {
            return false;
        }


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeimg:
                dismiss();
                break;
        }
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onPopClick2();

        void onPopClick3();
    }
}
