/*
 * Keeps one app-wide loading spinner in static fields. Each showLoading call first dismisses any
 * dialog still showing, then builds a new non-cancelable ProgressDialog with the dialog_loading
 * layout, with or without hint text. closeLoading dismisses the current dialog.
 */
package com.selrelor.tv.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hudongju.jrtt.R;

public class LoadingDialog{

    /**
     * Holds the most recently created dialog; closeLoading dismisses it but leaves the reference
     * in place.
     */
    public static ProgressDialog dialog;
    public static TextView hintTxt;
    /**
     * 显示转圈圈的对话框
     * @param context
     */
    public static void showLoading(Context context,String hint) {
        // Replaces a dialog that is still showing, so there is at most one spinner on screen.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog=null ;
        }
        View layout = View.inflate(context, R.layout.dialog_loading, null);
        dialog = new ProgressDialog(context,R.style.loading);
        hintTxt=(TextView) layout.findViewById(R.id.hintTxt);
        hintTxt.setVisibility(View.VISIBLE);
        hintTxt.setText(hint);
        // The back key and outside taps can't close it; only closeLoading or a later showLoading
        // does.
        dialog.setCancelable(false);
        // The dialog is shown first and then its content is swapped for the inflated layout, which
        // takes the place of ProgressDialog's default content.
        dialog.show();
        dialog.setContentView(layout);
    }
    public static void showLoading(Context context) {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog=null ;
        }
        View layout = View.inflate(context, R.layout.dialog_loading, null);
        dialog = new ProgressDialog(context,R.style.loading);
        hintTxt=(TextView) layout.findViewById(R.id.hintTxt);
        // Same steps as the hinted variant, but the hint text is hidden entirely.
        hintTxt.setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(layout);
    }

    /**
     * Does nothing when no dialog has been created or the current one is already hidden.
     */
    public static void closeLoading(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
