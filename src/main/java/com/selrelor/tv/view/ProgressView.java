/*
 * Shows a temporary progress strip: a horizontal RecyclerView of FlowProgeressData items rendered
 * against gressnum, plus a second horizontal row of text items when a non-empty title is given.
 * Two seconds after construction, a countdown timer fades the progressli container out over 300
 * ms. Destory then clears the fields and removes this view from fatherLayout, which the caller
 * must set before that point. The view removes itself without any user input.
 */
package com.selrelor.tv.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.hudongju.jrtt.R;
import com.selrelor.tv.adapter.FlowProgeressAdapter;
import com.selrelor.tv.adapter.FlowProgeressTextAdapter;
import com.selrelor.tv.bean.FlowProgeressData;

import java.util.List;

public class ProgressView extends RelativeLayout {
    private Activity mActivity;
    FlowProgeressAdapter progeressAdapter;
    FlowProgeressTextAdapter progeresstextAdapter;
    private RecyclerView videoOptionsRecyclerView;
    private RecyclerView progressTextRecyclerView;
    /**
     * Shared by both adapters and set to null in destory.
     */
    List<FlowProgeressData> flowProgeressDataList;
    public FrameLayout fatherLayout;
    LinearLayout progressli;
    /**
     * Passed unchanged to both adapters.
     */
    int gressnum;
    String title;
    CountDownTimerSupport mTimer;
    public ProgressView(Context context, List<FlowProgeressData> flowProgeressDataList, int gressnum, String title) {
        super(context);
        mActivity=(Activity)context;
        this.flowProgeressDataList=flowProgeressDataList;
        this.gressnum=gressnum;
        this.title=title;
        WindowManager windowManager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
        init(context);
    }


    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){

        View layout=LayoutInflater.from(context).inflate(R.layout.view_progress, this,true);
        progressli =  layout.findViewById(R.id.progressli);
        videoOptionsRecyclerView= layout.findViewById(R.id.videoOptionsRecyclerView);
        progeressAdapter=new FlowProgeressAdapter(R.layout.item_flowprogress, flowProgeressDataList,gressnum);
        videoOptionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        videoOptionsRecyclerView.setLayoutManager(layoutManager);
        videoOptionsRecyclerView.setAdapter(progeressAdapter);
        // A null or empty title leaves progressTextRecyclerView unassigned, and it stays null
        // until destory.
        if(title!=null&&!TextUtils.isEmpty(title)){
            progressTextRecyclerView= layout.findViewById(R.id.progressTextRecyclerView);
            progeresstextAdapter=new FlowProgeressTextAdapter(R.layout.item_flowprogresstext, flowProgeressDataList,gressnum,title);
            progressTextRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            progressTextRecyclerView.setLayoutManager(layoutManager2);
            progressTextRecyclerView.setAdapter(progeresstextAdapter);
        }
        // The countdown starts as soon as the view is built, whether or not it has been attached
        // yet.
        toDismiss();

    }



    private void toDismiss(){
        // The timer runs 2000 ms in total with 10 ms ticks. OnTick does nothing, so only onFinish
        // has an effect.
        mTimer = new CountDownTimerSupport(2000, 10);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Once destory has run, progressli is null, so the fade is skipped.
                if(progressli!=null){
                    toShowTextAnimation(progressli);
                }

            }
        });
        mTimer.reset();
        mTimer.start();
    }




    private void toShowTextAnimation(final View view){
        try{
            AnimatorSet showAnimatorSet = new AnimatorSet();
            showAnimatorSet.setDuration(300);
            // Animates alpha from fully opaque to fully transparent. With a 300 ms duration and
            // decelerate easing, the fade slows toward the end.
            showAnimatorSet.play(ObjectAnimator.ofFloat(view, View.ALPHA,  1f, 0f));
            showAnimatorSet.setInterpolator(new DecelerateInterpolator());
            showAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the fade, the container is hidden and destory detaches the whole view.
                    view.setVisibility(View.INVISIBLE);
                    destory();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            showAnimatorSet.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Drops the references to the data, the RecyclerViews and the adapters, resets gressnum and
     * title, and then detaches from fatherLayout.
     */
    public void destory() {
        flowProgeressDataList=null;
        videoOptionsRecyclerView=null;
        progressTextRecyclerView=null;
        if(progeressAdapter!=null){
            progeressAdapter=null;
        }
        progeresstextAdapter=null;
        progressli=null;
        gressnum=0;
        title=null;
        fatherLayout.removeView(this);
    }
}
