/*
 * Runs a five-step onboarding overlay and stores its current step in shared preferences under
 * NEWGUIDEINDEX, so each new instance continues from where the last one stopped. Construction
 * posts CODE_PAUSE_HOME_VIDEO, shows the panel for the stored step and advances the stored index.
 * Tapping a panel hides all panels, records progress and shows the next one. Tapping the last
 * panel dismisses the overlay, which posts CODE_PAUSE_HOME_RESUM and removes the view from
 * fatherLayout. HP and gem counts are read from preferences at start and again 500 ms later.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.db.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;

public class NewGuideView extends RelativeLayout implements View.OnClickListener{
    private Activity mActivity;
    /**
     * Container that destory removes this view from. The caller must assign it before the last
     * panel is tapped.
     */
    public FrameLayout fatherLayout;
    /**
     * The five step panels. Init and onClick each leave at most one of them visible.
     */
    RelativeLayout view1 ;
    RelativeLayout view2 ;
    RelativeLayout view3 ;
    RelativeLayout view4 ;
    RelativeLayout view5 ;
    SpecialTextView hptext;
    SpecialTextView hptext2;
    SpecialTextView gemtext;
    public NewGuideView(Context context) {
        super(context);
        mActivity=(Activity)context;
        init(context);
    }


    public NewGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){

        View layout=LayoutInflater.from(context).inflate(R.layout.view_newguide, this,true);
        view1=layout.findViewById(R.id.view1);
        view2=layout.findViewById(R.id.view2);
        view3=layout.findViewById(R.id.view3);
        view4=layout.findViewById(R.id.view4);
        view5=layout.findViewById(R.id.view5);
        hptext=layout.findViewById(R.id.hptext);
        hptext2=layout.findViewById(R.id.hptext2);
        gemtext=layout.findViewById(R.id.gemtext);
        // A missing key reads as 0. HP is shown as "n / 100" in two places, and gems are shown as
        // a plain number.
        int hpnum= AppSharedPreferences.getInt("HPNUM",0);
        int gemnum= AppSharedPreferences.getInt("GEMNUM",0);
        hptext.setText(hpnum+" / 100");
        hptext2.setText(hpnum+" / 100");
        gemtext.setText(""+gemnum);
        int NEWGUIDEINDEX= AppSharedPreferences.getInt("NEWGUIDEINDEX",0);
        // Hide every step first so that only the one chosen below is shown.
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        view5.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        // Each case shows the panel for the stored index and saves the next index. For example,
        // stored 2 shows view3 and saves 3, so the next instance opens on view4 even if view3 is
        // never tapped. An index of 5 or more matches no case and leaves every panel invisible.
        switch (NEWGUIDEINDEX){
            case 0:
                view1.setVisibility(View.VISIBLE);
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",1);
                break;
            case 1:
                view2.setVisibility(View.VISIBLE);
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",2);
                break;
            case 2:
                view3.setVisibility(View.VISIBLE);
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",3);
                break;
            case 3:
                view4.setVisibility(View.VISIBLE);
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",4);
                break;
            case 4:
                view5.setVisibility(View.VISIBLE);
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",5);
                break;

        }
       view1.setOnClickListener(this);
       view2.setOnClickListener(this);
       view3.setOnClickListener(this);
       view4.setOnClickListener(this);
       view5.setOnClickListener(this);
        // Re-reads the counts half a second later, so values written to preferences shortly after
        // construction still appear. The no-argument Handler posts to the Looper of the thread
        // that built the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int hpnum= AppSharedPreferences.getInt("HPNUM",0);
                int gemnum= AppSharedPreferences.getInt("GEMNUM",0);
                hptext.setText(hpnum+" / 100");
                hptext2.setText(hpnum+" / 100");
                gemtext.setText(""+gemnum);
            }
        },500);

    }

    /**
     * Posts the resume event that pairs with the pause event from init, then clears the children
     * and detaches.
     */
    public void dismiss() {
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_RESUM));
        removeAllViews();
        destory();
    }

    public void destory() {
        fatherLayout.removeView(this);
    }

    @Override
    public void onClick(View v) {
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        view5.setVisibility(View.INVISIBLE);
        // Each tap stores the zero-based position of the panel it reveals. For example, tapping
        // view1 shows view2 and stores 1, so a new instance reopens on view2. Tapping view5 stores
        // 5, which init then treats as finished.
        switch (v.getId()){
            case R.id.view1:
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",1);
                view2.setVisibility(View.VISIBLE);
                break;
            case R.id.view2:
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",2);
                view3.setVisibility(View.VISIBLE);
                break;
            case R.id.view3:
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",3);
                view4.setVisibility(View.VISIBLE);
                break;
            case R.id.view4:
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",4);
                view5.setVisibility(View.VISIBLE);
                break;
            case R.id.view5:
                AppSharedPreferences.editorPutInt("NEWGUIDEINDEX",5);
                dismiss();
                break;
            default:
                break;
        }

    }
}
