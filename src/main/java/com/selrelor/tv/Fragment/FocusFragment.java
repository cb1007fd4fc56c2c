/*
 * Hosts a two-tab leaderboard screen: a ViewPager holds two child ranking fragments, and two
 * clickable tab containers mirror the pager's position. Tab clicks and pager swipes both go
 * through choosePosition, which restyles the tabs and moves the pager, so a tab's index and its
 * page index are the same number. On becoming visible the fragment posts events asking the home
 * page to pause video and starts analytics page timing, which is ended when it becomes invisible.
 * The fragment registers with EventBus in initData and unregisters in onDestroy, where it also
 * releases its TDUtils helper.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.business.userCenter.FragmentCommonAdapter;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.TDUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 排行榜Fragment，包含两个榜单标签页
 */

public class FocusFragment extends BaseFiveFragment{

    private Activity mContext;
    private TDUtils tdUtils;

    private ViewPager viewPager;
    private RelativeLayout tab1li, tab2li;
    private TextView tab1text, tab2text;

    
    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments back.
     */
    public static FocusFragment newInstance(){ 
    	
        Bundle args = new Bundle();
        FocusFragment mFragment = new FocusFragment();
        
        mFragment.setArguments(args); 
        
        return mFragment;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Uses the same page name as onPageStart in onSupportVisible, so the two calls refer to
        // one page.
        TCAgent.onPageEnd(getActivity(), "排行榜");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //通知首页暂停视频播放
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.PAGEONE));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        // Starts analytics timing for this page; it is ended in onSupportInvisible.
        TCAgent.onPageStart(getActivity(), "排行榜");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        tdUtils = new TDUtils(mContext);

        viewPager = mRootView.findViewById(R.id.viewpager);
        tab1li = mRootView.findViewById(R.id.tab1li);
        tab2li = mRootView.findViewById(R.id.tab2li);
        tab1text = mRootView.findViewById(R.id.tab1text);
        tab2text = mRootView.findViewById(R.id.tab2text);

        tab1li.setOnClickListener(this);
        tab2li.setOnClickListener(this);

        // Order matters: the tab views must already be found and the adapter set by initFragment
        // before choosePosition(0) restyles the tabs and calls setCurrentItem.
        initFragment();
        initViewPager();
        choosePosition(0);


    }

    /**
     * Child fragments go through getChildFragmentManager because they live inside this fragment;
     * list order fixes the page indices, 0 for RankAchievFragment and 1 for RankGDFragment, which
     * choosePosition and onClick rely on.
     */
    private void initFragment() {
        ArrayList<BaseFiveFragment> list =new ArrayList<BaseFiveFragment>();
        RankAchievFragment shopDayFragment=RankAchievFragment.newInstance();
        list.add(shopDayFragment);
        RankGDFragment shopDiamondFragment=RankGDFragment.newInstance();
        list.add(shopDiamondFragment);
        FragmentCommonAdapter adapter=new FragmentCommonAdapter(getChildFragmentManager(),list);
        viewPager.setAdapter(adapter);
    }

    private void initViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reuse the same styling path as tab clicks, keeping the highlighted tab in
                // step with the visible page.
                choosePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets both tabs to the ghost background and the unselected text color, then highlights only
     * the tab for position and shows its page; any position other than 0 or 1 leaves both tabs
     * unselected and the pager unmoved.
     */
    private void choosePosition(int position){
        tab1li.setBackgroundResource(R.drawable.button_bg_ghost);
        tab2li.setBackgroundResource(R.drawable.button_bg_ghost);
        tab1text.setTextColor(Color.parseColor("#DE58FF"));
        tab2text.setTextColor(Color.parseColor("#DE58FF"));
        switch (position){
            case 0:
                viewPager.setCurrentItem(0);
                tab1li.setBackgroundResource(R.drawable.button_bg_normal);
                tab1text.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 1:
                viewPager.setCurrentItem(1);
                tab2li.setBackgroundResource(R.drawable.button_bg_normal);
                tab2text.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // EventBus rejects a subscriber class without a @Subscribe method; onEvent below supplies
        // one, so this registration succeeds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // tdUtils is created in initView, so it is null if the view was never set up; setting it
        // to null afterwards prevents a second release.
        if (tdUtils != null) {
            tdUtils.toDestory();
            tdUtils = null;
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_PROFILE_FOCUS:

                break;

        }
    }
    @Override
    public void handleMsgFragment(Message msg) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tab containers map to pages 0 and 1, matching the order the fragments were added in
            // initFragment.
            case R.id.tab1li:
                choosePosition(0);
                break;
            case R.id.tab2li:
                choosePosition(1);
                break;
        }
    }



}
