/*
 * Hosts a horizontal RecyclerView of numbered buttons whose count and lock number are pushed in
 * through setIndicator. initView inflates the layout and attaches an adapter that starts with no
 * data. setIndicator then replaces that data with count fresh beans and passes the lock number to
 * the adapter.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.adapter.HomeTextAdapter;
import com.selrelor.tv.bean.HomeBtnBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTextView extends RelativeLayout {

    private Context context;
    HomeTextAdapter chapterEndAdapter;
    List<HomeBtnBean> homeBtnBeans;

    public HomeTextView(Context context) {
        super(context);
    }

    /**
     * Only this constructor runs initView, so setIndicator needs a view built this way, for
     * example from XML; with the other constructors chapterEndAdapter is still null.
     */
    public HomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_home_text, this, true);
        RecyclerView chapterendRecyclerView = findViewById(R.id.chapterendRecyclerView);

        chapterEndAdapter = new HomeTextAdapter(R.layout.item_hometextbtn, null);
        chapterendRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        chapterendRecyclerView.setLayoutManager(linearLayoutManager);
        chapterendRecyclerView.setAdapter(chapterEndAdapter);
    }

    /**
     * Gives the beans ids 0 to count - 1, so count 3 yields ids 0, 1 and 2, and count 0 or less
     * yields an empty list. locknum is handed to the adapter after the data, and then a full
     * refresh redraws every item.
     */
    public void setIndicator(int count, int locknum) {
        homeBtnBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            HomeBtnBean homeBtnBean = new HomeBtnBean();
            homeBtnBean.setId(i);
            homeBtnBeans.add(homeBtnBean);
        }
        chapterEndAdapter.replaceData(homeBtnBeans);
        chapterEndAdapter.setLockNum(locknum);
        chapterEndAdapter.notifyDataSetChanged();
    }

}
