package com.selrelor.tv.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.AppContext;

/**
 * Shares one Toast across calls so new text replaces the current toast instead of queueing.
 */
@SuppressLint("ShowToast")
public class MToast extends Toast {


    /**
     * Created on first use with the context given at that point. Later contexts are ignored, so
     * the first caller's context is kept.
     */
    private static Toast mToast = null;
    /**
     * An empty prefix added in front of every message.
     */
    private static String my = "";
    private static TextView mTextView;
    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use.  Usually your {@link Application}
     *                or {@link Activity} object.
     */
    private MToast(Context context) {
        super(context);
    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.  Usually your {@link Application}
     *                 or {@link Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     */
    @SuppressLint("ShowToast")
    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Both branches do the same thing. A null context on the first call is passed straight to
        // Toast.makeText.
        if(mToast == null) {
            if (context == null)
                mToast = Toast.makeText(context, "", duration);
            else
                mToast = Toast.makeText(context, "", duration);
        }
        mToast.setText(my+text);
        mToast.setDuration(duration);
        return mToast;
    }

    /**
     * Make a standard toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.  Usually your {@link Application}
     *                 or {@link Activity} object.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or
     *                 {@link #LENGTH_LONG}
     */

    @SuppressLint("ShowToast")
    public static Toast makeText(Context context, int resId, int duration) {
        if(mToast == null) {
            if(context == null)
                mToast = Toast.makeText(context, "", duration);
            else
                mToast = Toast.makeText(context, "" , duration);
        }
        // Needs a non-null context for getString, even when the shared toast already exists.
        mToast.setText(my+context.getString(resId));
        mToast.setDuration(duration);
        return mToast;
    }

    /**
     * show the view for the specified duration.
     */
    /* LENGTH_SHORT = 0;LENGTH_LONG = 1;*/
    public static void makeShortText(CharSequence text){
        // Uses the application context, so it is independent of any activity's lifecycle.
        if(mToast == null)
            mToast = Toast.makeText(AppContext.getInstance().getAppContext(), "", Toast.LENGTH_SHORT);
        mToast.setText(my+text);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void makeShortText(int resId){
        if(mToast == null)
            mToast = Toast.makeText(AppContext.getInstance().getAppContext(), "", Toast.LENGTH_SHORT);
        mToast.setText(my+AppContext.getInstance().getAppContext().getString(resId));
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void makeLongText(CharSequence text){
        if(mToast == null)
            mToast = Toast.makeText(AppContext.getInstance().getAppContext(), "", Toast.LENGTH_LONG);
        mToast.setText(my+text);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void makeLongText(int resId){
        if(mToast == null)
            mToast = Toast.makeText(AppContext.getInstance().getAppContext(), "", Toast.LENGTH_LONG);
        mToast.setText(my+AppContext.getInstance().getAppContext().getString(resId));
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }
    /**
     * Custom centred long toast. Type 1 shows the mobile-data message; any other value shows the
     * network-anomaly string.
     */
    public static void showToast(Context ctx,int type) {
        View toastRoot = LayoutInflater.from(ctx).inflate(R.layout.toast_picandtext, null);
        mTextView = (TextView) toastRoot.findViewById(R.id.text);
        if (type==1)
            mTextView.setText("正在使用数据网络");
        else
            mTextView.setText(R.string.network_anomaly);
        Toast toastStart = new Toast(ctx);
        WindowManager  wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // The height is read and discarded and has no effect.
        wm.getDefaultDisplay().getHeight();
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    public static void showToastVideoTest(Context ctx,String msg) {
    }

    public static void showToast(Context ctx,String str) {
        Toast toast = Toast.makeText(ctx,null, Toast.LENGTH_SHORT);//toast产生
        toast.setGravity(Gravity.CENTER, 0, 0);//设置位置
        toast.setText(str);//设置文字信息
        // Looks up the framework's internal "message" TextView to centre the text. This only takes
        // effect when Toast has a default view and the id is found.
        int textview_id = Resources.getSystem().getIdentifier("message", "id", "android");//获取TextView的ID
        View toastView = toast.getView();
        TextView tv = toastView == null ? null : (TextView)toastView.findViewById(textview_id);//用系统自带的TextView
        if (tv != null)
            tv.setGravity(Gravity.CENTER);//设置文字居中显示
        toast.show();
    }

}
