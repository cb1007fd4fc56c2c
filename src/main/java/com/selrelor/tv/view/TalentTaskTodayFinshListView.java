/*
 * A popup layout that lists today's completed tasks in a vertical RecyclerView. The constructor
 * stores the given list, and init inflates the layout and fills the adapter when the list is
 * non-empty. init also wires three click targets. The background and the close area only remove
 * all children. tv_btn_2 first posts a CODE_TALENTGROWUP_ONKEY event with data 0, then removes
 * them.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.adapter.TalentTaskTodayFinshAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.TaskTodayModel;
import com.selrelor.tv.commen.BusEventCode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 今日已完成任务列表
 */
public class TalentTaskTodayFinshListView extends RelativeLayout {


    int windowwidth;
    int windowheight;
    private Activity mActivity;

    List<TaskTodayModel.DataEntity.TodayEntity> todayEntityList;

    /**
     * context is cast to Activity, so it must be an Activity. The list may be null or empty, which
     * leaves the adapter without rows.
     */
    public TalentTaskTodayFinshListView(Context context, List<TaskTodayModel.DataEntity.TodayEntity> todayEntityList) {
        super(context);
        this.mActivity = (Activity) context;

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowwidth = wm.getDefaultDisplay().getWidth();
        windowheight = wm.getDefaultDisplay().getHeight();

        this.todayEntityList = todayEntityList;

        init(context);

    }


    TalentTaskTodayFinshAdapter finshAdapter;

    private void init(Context context) {

        View layout = LayoutInflater.from(context).inflate(R.layout.view_talenttasktodayfinsh, this, true);
        RelativeLayout root_layout = (RelativeLayout) layout.findViewById(R.id.root_layout);
        RecyclerView actorlistrecylerview = (RecyclerView) layout.findViewById(R.id.actorlistrecylerview);
        RelativeLayout rl_pop_chapter_close = (RelativeLayout) layout.findViewById(R.id.rl_pop_chapter_close);
        TextView tv_btn_2 = (TextView) layout.findViewById(R.id.tv_btn_2);

        actorlistrecylerview.setHasFixedSize(true);
        // The adapter starts with null data and gets rows only through replaceData below, after it
        // is set on the RecyclerView.
        finshAdapter = new TalentTaskTodayFinshAdapter(R.layout.item_talenttasktodayfinshlistview, null);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        actorlistrecylerview.setLayoutManager(layoutManager);
        actorlistrecylerview.setAdapter(finshAdapter);
        tv_btn_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_TALENTGROWUP_ONKEY);
                event.setData(0);
                EventBus.getDefault().post(event);
                // removeAllViews empties this layout rather than detaching it, so the parent still
                // holds an empty view.
                removeAllViews();
            }
        });


        if (todayEntityList != null && todayEntityList.size() > 0) {
            finshAdapter.replaceData(todayEntityList);
        }


        // The root and the close area share the same dismissal, with no event posted.
        root_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
            }
        });

        rl_pop_chapter_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
            }
        });


    }


}
