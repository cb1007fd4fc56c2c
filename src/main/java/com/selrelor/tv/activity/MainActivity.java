/*
 * Main screen that keeps four tab fragments in one container and shows or hides them as the bottom
 * bar changes tab. A top bar shows the stamina and diamond counts cached in AppSharedPreferences.
 * initData shows the cached counts first, then fetches fresh ones. It also may lay the guide,
 * new-player gift and sign-in views over the whole content frame. Most signals from other screens
 * arrive as BaseBusEvent codes in onEvent, which refresh the counts, switch tabs, toggle bars or
 * open the message center. Every request except search is skipped when no login token is stored.
 */
package com.selrelor.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.Fragment.FindChidFragment;
import com.selrelor.tv.Fragment.FocusFragment;
import com.selrelor.tv.Fragment.HomeChidFragment;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.SearchKeyBean;
import com.selrelor.tv.bean.netmodel.DiscoveryNoob;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.message.MessageCenterActivity;
import com.selrelor.tv.business.userCenter.UserCenterFragment;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.view.BottomBar;
import com.selrelor.tv.view.BottomBarTab;
import com.selrelor.tv.view.HomeSignInView;
import com.selrelor.tv.view.NewGiftView;
import com.selrelor.tv.view.NewGuideView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 主页：底部四个标签（首页、特辑、排行榜、我的），顶部搜索和体力/钻石栏，签到、新手礼包和新手引导浮层；
 * 推送的评论、点赞、通知消息打开消息中心的对应页
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexes 0 to 3 match the bottom bar tabs in order and the fragment tags "tab0" to "tab3".
     */
    private Fragment[] fragments;
    private BottomBar bottomBar;
    private View topbar;
    private FrameLayout searchbtn, hpbtn, coinbtn, gemfl;
    private TextView hptext, gemtext;
    private FrameLayout contentView;
    private HomeSignInView homeSignInView;
    /**
     * The time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        // The window's content frame sits above the layout, so the overlays added to it cover the
        // whole screen, bottom bar included.
        contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.topbar);
        searchbtn = findViewById(R.id.searchbtn);
        hpbtn = findViewById(R.id.hpbtn);
        coinbtn = findViewById(R.id.coinbtn);
        gemfl = findViewById(R.id.gemfl);
        hptext = findViewById(R.id.hptext);
        gemtext = findViewById(R.id.gemtext);
        bottomBar = findViewById(R.id.bottomBar);
        // New fragments are built every time, but any fragment the manager kept after a recreation
        // replaces its new one below, so a tab is never added twice.
        fragments = new Fragment[]{HomeChidFragment.newInstance(), FindChidFragment.newInstance(),
                FocusFragment.newInstance(), UserCenterFragment.newInstance()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.main_container, fragments[i], "tab" + i);
            }
            // Tab 0 is shown and the rest are hidden at start, and this holds even when restored
            // fragments were on another tab before.
            if (i != 0) {
                transaction.hide(fragments[i]);
            } else {
                transaction.show(fragments[i]);
            }
        }
        // commitNow makes all four fragments attached before the tab listener can call show or
        // hide on them.
        transaction.commitNow();
        bottomBar.addItem(new BottomBarTab(this, 0, getString(R.string.home_page), false))
                .addItem(new BottomBarTab(this, 0, getString(R.string.find_page), false))
                .addItem(new BottomBarTab(this, 0, getString(R.string.rank_page), false))
                .addItem(new BottomBarTab(this, 0, getString(R.string.user_center), false));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // position and prePosition index the fragments array directly, so the bar's tab
                // order must stay the same as the array's.
                getSupportFragmentManager().beginTransaction().show(fragments[position]).hide(fragments[prePosition]).commitNow();
                // 排行榜和我的页不显示顶部资产栏
                topbar.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    @Override
    public void initData() {
        showTopText();
        requestTopData();
        // The guide is added on each launch while the stored NEWGUIDEINDEX is below 5, and the
        // index counts as 0 when it was never saved.
        if (AppSharedPreferences.getInt("NEWGUIDEINDEX", 0) < 5) {
            NewGuideView newGuideView = new NewGuideView(this);
            newGuideView.fatherLayout = contentView;
            contentView.addView(newGuideView);
        }
        requestNoob();
        requestClockinDays();
    }

    @Override
    public void setListener() {
        searchbtn.setOnClickListener(this);
        hpbtn.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchbtn:
                toSearchAct();
                break;
            // Both stamina buttons open shop tab 0, and the diamond button opens tab 1, through
            // the indextable extra.
            case R.id.hpbtn:
            case R.id.coinbtn:
                toShopAct(0);
                break;
            case R.id.gemfl:
                toShopAct(1);
                break;
        }
    }

    private void toShopAct(int index) {
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("indextable", index);
        startActivity(intent);
    }

    /**
     * 搜索页：先取推荐词
     */
    private void toSearchAct() {
        // Unlike the other requests there is no token check first. The search screen opens only
        // from onSuccess, so a failed request opens nothing.
        OkGo.<String>get(ConstantValue.SEARCH_RECOMMEND).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Intents.searchResultActivity(MainActivity.this, null, SearchKeyBean.getBean(response.body()));
                    }
                });
    }

    /**
     * 消息中心：0 评论，1 点赞，2 通知
     */
    private void toMessageCenter(int page) {
        Intent intent = new Intent(this, MessageCenterActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // Events that carry no code are ignored.
        if (busEvent.getCode() == null) {
            return;
        }
        switch (busEvent.getCode()) {
            case CODE_MAIN_INDEX:
                // The data must be an Integer tab index; anything else leaves the tab unchanged.
                if (busEvent.getData() instanceof Integer) {
                    bottomBar.setCurrentItem((Integer) busEvent.getData());
                }
                break;
            case BOTTOM_VISIBLENOANIMA:
            case HOMESHEFFTDIALOGDISMISS:
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_IVISIBLENOANIMA:
            case HOMESHEFFTDIALOGSHOW:
                bottomBar.setVisibility(View.GONE);
                break;
            case PAGEONE:
            case PAGETWO:
            case CODE_SHOWTOPTEXT:
            case CODE_REFRESHTOP: // HPNUM/GEMNUM saved by a purchase or an unlock
                showTopText();
                break;
            case CODE_REFRESHTOPData:
                // Fetches from the server again, for example after an Alipay payment succeeds.
                requestTopData();
                break;
            case NEWGIFT:
                receiveNoob();
                break;
            case HOMESIGNCLOSE:
                if (homeSignInView != null) {
                    homeSignInView.dismiss();
                    // The reference is cleared so that requestClockinDays may show the sign-in
                    // view again later.
                    homeSignInView = null;
                }
                break;
            case CODE_MAILMSG: // a reward message claimed
                requestTopData();
                requestMessageCount();
                break;
            case CODE_MESSAGE_COUNT_UPDATE:
                requestMessageCount();
                break;
            case CODE_COMMENT_MESSAGE_NEW:
                toMessageCenter(0);
                break;
            case CODE_LIKE_MESSAGE_NEW:
                toMessageCenter(1);
                break;
            case CODE_NOTIFICATION_MESSAGE_NEW:
                toMessageCenter(2);
                break;
            case MAINACTFINSH:
                finish();
                break;
            default:
                break;
        }
    }

    private void showTopText() {
        // Concatenating with "" turns the int into text; a count that was never saved shows as 0.
        hptext.setText("" + AppSharedPreferences.getInt("HPNUM", 0));
        gemtext.setText("" + AppSharedPreferences.getInt("GEMNUM", 0));
    }

    private String token() {
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return databean == null ? null : databean.getToken();
    }

    /**
     * 顶部资产：data[1] 为体力，data[2] 为钻石
     */
    public void requestTopData() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>get(ConstantValue.USER_ASSET).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserAssetBean userAssetBean = UserAssetBean.turn(response.body(), UserAssetBean.class);
                        // At least three entries are needed, because indexes 1 and 2 are read; a
                        // list of two entries leaves the counts unchanged.
                        if (userAssetBean != null && userAssetBean.getCode() == 0 && userAssetBean.getData() != null
                                && userAssetBean.getData().size() >= 3) {
                            // The counts are saved before showTopText, so the top bar and other
                            // screens that read these keys show the same numbers.
                            AppSharedPreferences.editorPutInt("HPNUM", userAssetBean.getData().get(1).getQuantity());
                            AppSharedPreferences.editorPutInt("GEMNUM", userAssetBean.getData().get(2).getQuantity());
                            showTopText();
                        }
                    }
                });
    }

    /**
     * 新手礼包：有奖励时显示 NewGiftView
     */
    private void requestNoob() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>get(ConstantValue.DISCCOVERY_NOOB).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DiscoveryNoob discoveryNoob = DiscoveryNoob.turn(response.body(), DiscoveryNoob.class);
                        // The gift view is added only when the list of rewards has at least one
                        // entry.
                        if (discoveryNoob != null && discoveryNoob.getCode() == 0 && discoveryNoob.getData() != null
                                && discoveryNoob.getData().size() > 0) {
                            NewGiftView newGiftView = new NewGiftView(MainActivity.this, discoveryNoob.getData());
                            newGiftView.fatherLayout = contentView;
                            contentView.addView(newGiftView);
                        }
                    }
                });
    }

    private void receiveNoob() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>post(ConstantValue.recv_noob).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response body is ignored; any successful reply triggers a fresh
                        // fetch of the asset counts.
                        requestTopData();
                    }
                });
    }

    /**
     * 签到天数：今天未签到（status 0）时显示签到浮层
     */
    private void requestClockinDays() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>get(ConstantValue.USER_CLOCKIN_DAYS).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            if (js.getInt("code") == 0) {
                                JSONObject data = js.getJSONObject("data");
                                // The null check stops a second sign-in view from being stacked
                                // while one is already open.
                                if (data.getInt("status") == 0 && homeSignInView == null) {
                                    homeSignInView = new HomeSignInView(MainActivity.this, data.getInt("day"), data.getInt("hp"), 0);
                                    homeSignInView.fatherLayout = contentView;
                                    contentView.addView(homeSignInView);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 未读消息数显示在“我的”标签上
     */
    private void requestMessageCount() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>get(ConstantValue.FRESH_MESSAGE_COUNT).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            if (js.getInt("code") == 0) {
                                // Index 3 is the "我的" tab, which shows the unread count.
                                bottomBar.getItem(3).setUnreadCount(js.getJSONObject("data").getInt("count"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms exits. For example, a press at t=10000 shows the
            // toast; a press at 11500 exits, but a press at 12500 shows the toast again and
            // restarts the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MToast.makeLongText(R.string.appExit);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // This finishes the recorded activities too, not just this screen.
                AppContext.getInstance().AppExit();
            }
            // The back press is consumed in both branches, so the default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
