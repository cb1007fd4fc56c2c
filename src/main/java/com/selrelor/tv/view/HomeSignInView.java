/*
 * Shows a sign-in progress popup for a given day number, health amount and sign-in state. init
 * uses statue to choose which sign-in controls are visible, and fills a horizontal list with the
 * seven fixed day entries that toModeData builds. It then writes a reward message chosen by
 * daynum. Each of the three buttons posts its own EventBus event and then dismisses, so the reward
 * itself is handled by whichever subscriber receives the event. The caller must set fatherLayout
 * before any dismiss.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.adapter.SigninProgeressAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.HomeSigninDayModel;
import com.selrelor.tv.commen.BusEventCode;

import org.greenrobot.eventbus.EventBus;

public class HomeSignInView extends RelativeLayout{

    int daynum;
    int hpnum;
    int statue;

    HomeSigninDayModel signinDayModel;
    SigninProgeressAdapter progeressAdapter;
    private Activity mActivity;
    private RecyclerView videoOptionsRecyclerView;
    public FrameLayout fatherLayout;

    /**
     * Arguments are stored before init because init reads daynum, hpnum and statue; the context
     * must be an Activity for the cast.
     */
    public HomeSignInView(Context context,int day,int hp, int statue) {
        super(context);
        this.mActivity = (Activity) context;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        this.daynum = day;
        this.hpnum = hp;
        this.statue = statue;
        init(context);
    }

    /**
     * Built from XML, daynum, hpnum and statue stay 0, so the not-signed-in controls show and the
     * generic message branch runs.
     */
    public HomeSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public HomeSignInView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_signin, this, true);
        TextView text1 = (TextView) layout.findViewById(R.id.text1);
        TextView text2 = (TextView) layout.findViewById(R.id.text2);
        TextView btn2 = (TextView) layout.findViewById(R.id.btn2);
        TextView hptext = (TextView) layout.findViewById(R.id.hptext);
        ImageTextView closeimg = (ImageTextView) layout.findViewById(R.id.closeimg);
        RelativeLayout btn1 = (RelativeLayout) layout.findViewById(R.id.btn1);
        TextView havesignbtn = (TextView) layout.findViewById(R.id.havesignbtn);
        LinearLayout nosignli = (LinearLayout) layout.findViewById(R.id.nosignli);
        //0未签到1已经签到
        if (statue == 0) {
            nosignli.setVisibility(View.VISIBLE);
            havesignbtn.setVisibility(View.GONE);
        }else {
            havesignbtn.setVisibility(View.VISIBLE);
            nosignli.setVisibility(View.GONE);
        }

        videoOptionsRecyclerView = layout.findViewById(R.id.videoOptionsRecyclerView);
        // Must run before the adapter is built, because the adapter receives signinDayModel's data
        // list together with daynum.
        toModeData();
        progeressAdapter = new SigninProgeressAdapter(R.layout.item_homesignprogress,signinDayModel.getData(),daynum);
        videoOptionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        videoOptionsRecyclerView.setLayoutManager(linearLayoutManager);
        videoOptionsRecyclerView.setAdapter( progeressAdapter);

        int day = 0;
        // Days 2, 5 and 7 are reward days with a 1, 2 and 3 hour message and a larger hptext. Any
        // other day shows hpnum and a count of remaining days: day 3 gives 2, while days 1, 4 and
        // any other value give 1.
        if (daynum==2||daynum==5||daynum==7) {
            if (daynum==2) {
                text1.setText("恭喜你获得 1 小时无限体力特权");
                hptext.setText("无限体力 1 小时");
            } else if (daynum==5) {
                text1.setText("恭喜你获得 2 小时无限体力特权");
                hptext.setText("无限体力 2 小时");
            } else if (daynum==7) {
                text1.setText("恭喜你获得 3 小时无限体力特权");
                hptext.setText("无限体力 3 小时");
            }
            hptext.setTextSize(16);
        } else {
            if (daynum == 1) {
                day = 1;
            } else if (daynum == 3) {
                day = 2;
            } else if (daynum == 4) {
                day = 1;
            } else {
                day = 1;
            }
            text1.setText("继续加油，还有 "+day+" 天获得 无限体力特权");
            hptext.setText("x"+hpnum);
            SpannableString msp = new SpannableString("继续加油，还有 "+day+" 天获得 无限体力特权");
            // Offset 14 is the length of the text before the last phrase: eight characters, one
            // digit, then five more including both spaces. day is always a single digit here, so
            // the colour covers exactly the final phrase. This styled text replaces the plain
            // setText just above.
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_hdwj_accent_yellow)),14,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text1.setText(msp);
        }
        text2.setText("第 "+daynum+" 天");

        // The three handlers differ only in the event they post, and each one closes the popup
        // afterwards.
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESIGNINWATCHAD));
                Log.e("签到","1");
                dismiss();
            }
        });

        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESIGNINGETH));
                dismiss();
            }
        });

        closeimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESIGNCLOSE));
                dismiss();
            }
        });

    }

    /**
     * Children are removed before the view itself leaves fatherLayout.
     */
    public void dismiss() {
        removeAllViews();
        destory();
    }

    /**
     * Drops the list and adapter references and then detaches; it throws if fatherLayout was never
     * set.
     */
    public void destory(){
        videoOptionsRecyclerView = null;
        if (progeressAdapter!=null) {
            progeressAdapter = null;
        }
        fatherLayout.removeView(this);
    }

    /**
     * Builds the seven entries, days 1 to 7, from a fixed JSON string rather than a server reply,
     * and HomeSigninDayModel.turn does the parsing.
     */
    private void toModeData(){
        String json = "{\"code\":0,\"data\":[{\"day\":1,\"text\":\"1天\"},{\"day\":2,\"text\":\"2天\"},{\"day\":3,\"text\":\"3天\"},{\"day\":4,\"text\":\"4天\"},{\"day\":5,\"text\":\"5天\"},{\"day\":6,\"text\":\"6天\"},{\"day\":7,\"text\":\"7天\"}],\"message\":\"success\"}";
        signinDayModel = HomeSigninDayModel.turn(json,HomeSigninDayModel.class);
    }

}
