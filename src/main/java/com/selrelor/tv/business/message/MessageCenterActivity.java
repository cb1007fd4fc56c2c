/*
 * Keeps three pages in a ViewPager and a row of three tab labels in step with it. Tab clicks only
 * move the pager. The page change listener then calls choosePosition, which recolours the tabs and
 * posts the bus event for the page, so clicks and swipes follow the same path. The starting page
 * comes from the intent and is set before the listener exists, so initData calls choosePosition
 * itself once.
 */
package com.selrelor.tv.business.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.SystemMsgActivity;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.business.userCenter.FragmentCommonAdapter;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心：评论、点赞、通知三页；显示某页时发出该页的刷新事件
 * （CODE_COMMENT_FRAGMENT / CODE_LIKE_FRAGMENT / CODE_RECOMMEND_FRAGMENT）。打开时显示 intent 的 page 页。右上角进入奖励消息。
 */
public class MessageCenterActivity extends BaseActivity {

    private Activity mContext;
    private ViewPager viewPager;
    /**
     * Index i of this array matches pager page i, and choosePosition relies on that order.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        TextView mTvAward = (TextView) findViewById(R.id.tv_message_center_award);
        viewPager = (ViewPager) findViewById(R.id.vp_message_center);
        // This order must match the fragment order in initData: comment, like, notification.
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tv_message_center_comment),
                (TextView) findViewById(R.id.tv_message_center_like),
                (TextView) findViewById(R.id.tv_message_center_notification)};

        mRlBack.setOnClickListener(this);
        mTvAward.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        ArrayList<BaseFiveFragment> fragments = new ArrayList<>();
        fragments.add(CommentCenterFragment.newInstance());
        fragments.add(LikeCenterFragment.newInstance());
        fragments.add(NotificationCenterFragment.newInstance());
        // With three pages, a limit of 2 keeps every page alive from any position, so swiping
        // never recreates a fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentCommonAdapter(getSupportFragmentManager(), fragments));
        // Defaults to page 0 when the extra is absent.
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setCurrentItem(page);
        // Called directly because setListener has not yet added the page listener, so this first
        // selection would otherwise colour no tab and post no event.
        choosePosition(page);
    }

    @Override
    public void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                choosePosition(position);
            }
        });
    }

    /**
     * 标签颜色跟随页面，并通知该页刷新
     */
    private void choosePosition(int position) {
        // The selected tab gets the brand colour and the others the item colour; for example,
        // position 1 colours only the like tab.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(mContext, i == position ? R.color.color_brand : R.color.color_item_3));
        }
        // A position outside 0 to 2 matches no case, so no event is posted.
        switch (position) {
            case 0:
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMMENT_FRAGMENT));
                break;
            case 1:
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_LIKE_FRAGMENT));
                break;
            case 2:
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_RECOMMEND_FRAGMENT));
                break;
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_message_center_award:
                Intents.startActivity(mContext, SystemMsgActivity.class);
                break;
            case R.id.tv_message_center_comment:
                // Only moves the pager; the recolouring and the event come from onPageSelected.
                // Because ViewPager reports no change when the item is already current, tapping
                // the current tab posts nothing.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_message_center_like:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_message_center_notification:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
