/*
 * Runs a screen that lists the games the user can continue watching, with pull-to-refresh and
 * paged loading, and falls back to a hot list when that history is empty. getList sends an
 * encrypted offset under message code 10030, and handleMsg either replaces the rows (offset 0) or
 * appends them, then stores the server's next offset. When the history comes back empty, hintRl is
 * shown and requestHot fills the second list. When scrolling stops, a helper picks the row whose
 * centre marker is still visible and passes its position to the adapter. Row buttons open details,
 * share or delete, and hot-list clicks check lock rules first; EventBus is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylogger.MLogger;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.adapter.HistoryAdapter;
import com.selrelor.tv.adapter.HotAdapter2;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.Game;
import com.selrelor.tv.bean.HistoryListBean;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.HistoryMorePop;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.SharePop2;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.selrelor.tv.utils.weibo.WBShareCallBackListener;
import com.selrelor.tv.view.CustomGifHeader;
import com.selrelor.tv.view.CustomLoadMoreView;
import com.selrelor.tv.view.HomePopInView;
import com.ss.android.common.applog.TeaAgent;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryVideoActivity extends BaseActivity {
    /**
     * recyclerView shows the history rows. recyclerViewHint shows the hot rows, which are filled
     * only after a history response comes back empty.
     */
    private RecyclerView recyclerView, recyclerViewHint;
    private HistoryAdapter historyAdapter;
    private HotAdapter2 hotAdapter;

    private XRefreshView xRefreshView;
    private ImageView retryImg;
    private RelativeLayout networkAnomalyRl,hintRl;
    RelativeLayout loaddingrl;
    AnimationDrawable animationDrawable;
    private ImageView loaddingimg;
    private LinearLayoutManager layoutManager, layoutManagerHint;
    private  XRefreshView xRefreshViewHint;


    /**
     * Backing list handed to HistoryAdapter. handleMsg reads its size to decide whether the
     * history is empty, so it relies on the adapter keeping its rows in this same list.
     */
    private List<Game> mdatas = new ArrayList<>();

    /**
     * isBottom is true when the last visible position is the adapter's last item. For example,
     * with 10 items it is true when position 9 is visible.
     */
    private boolean isBottom = false;
    /**
     * Set true after each history response and cleared when a downward scroll starts a fetch, so
     * scrolling requests at most one page per response.
     */
    private boolean iscanLoading=false;
    /**
     * Cleared on every pull-to-refresh of the history list.
     */
    private boolean toBootom = false;


    /**
     * Backing list for hotAdapter, whose contents requestHot replaces.
     */
    private List<Game> mdatasHint = new ArrayList<>();
    private boolean isBottomHint = false;
    private boolean iscanLoadingHint=false;
    private boolean toBootomHint = false;



    /**
     * Paging cursor for the history list. A value of 0 makes handleMsg replace the rows; any other
     * value makes it append. After each successful response it takes the offset the server
     * returns.
     */
    private int offset = 0;



    private WBShareCallBackListener wbShareCallBackListener;

    /**
     * Screen width in pixels, set in initHistoryView and read again in initHotView.
     * initHistoryView must run first, or initHotView computes a negative row height: (0 - 180) *
     * 1.2660257 rounds to -228.
     */
    int width;

    /**
     * Both are set by toShowHopPopTimeView. Each call adds a new HomePopInView on top of the
     * activity's content frame.
     */
    FrameLayout contentView;
    HomePopInView homePopInView;
    RelativeLayout popsharebg;
    RelativeLayout rl_back;

    private TextView mTvFind;

    private Activity mContext;

    private ShareIUiCallBackListener qqShareListener;

    /**
     * initView must run before initData, because the response to the first page updates views and
     * adapters built there. setListener runs after both because it attaches listeners to those
     * adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_binge_video);
        EventBus.getDefault().register(this);
        qqShareListener = new ShareIUiCallBackListener();
        wbShareCallBackListener = new WBShareCallBackListener();
        initView();
        initData();
        setListener();
    }

    private CustomLoadMoreView customLoadMoreView,customLoadMoreViewHint;

    private boolean isChoose,isChooseHint;

    private long PlayVideoTime = 0;

    /**
     * The history list is built first because it sets width, which the hot list needs for its row
     * height.
     */
    @Override
    public void initView() {
        mContext = this;
         CommonUtils.setStatusBar(mContext);
        qqShareListener = new ShareIUiCallBackListener();
        initHistoryView();
        initHotView();
    }

    private void initHistoryView() {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Row height is derived from the screen width minus 60dp. At 1080px wide and density 3,
        // this gives (1080 - 180) * 1.2660257 = 1139.4, which rounds to 1139.
        int vdieoheight = Math.round((width - dp2px(60)) * 1.2660257f);

        RelativeLayout mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mRlTop.setOnClickListener(this);
        popsharebg = (RelativeLayout) findViewById(R.id.popsharebg);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        hintRl = (RelativeLayout) findViewById(R.id.hintRl);
        retryImg = (ImageView) findViewById(R.id.retryImg);
        retryImg.setOnClickListener(this);
        networkAnomalyRl = (RelativeLayout) findViewById(R.id.networkAnomalyRl);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);

        loaddingrl = (RelativeLayout) findViewById(R.id.rl_loading);
        loaddingimg = (ImageView) findViewById(R.id.loaddingimg);

        // The loading animation starts here. The only place that stops and hides it is the 10030
        // branch of handleMsg, so it stays visible until a history response arrives.
        loaddingimg.setImageResource(R.drawable.pull_to_refresh_third_anim);
        animationDrawable = (AnimationDrawable) loaddingimg.getDrawable();
        animationDrawable.start();
        loaddingrl.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(R.layout.item_history_list, mdatas, mContext, vdieoheight);
        // Turns off the adapter's pull-up fetch at the top of the list, so only the end of the
        // list pages.
        historyAdapter.setUpFetchEnable(false);
         recyclerView.setAdapter(historyAdapter);

        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);
        // With silent loading, onLoadMore fires before the user reaches the end, using the preload
        // count set on the next line.
        xRefreshView.setSilenceLoadMore(true);
        // 设置静默加载时提前加载的item个数
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // After a 2s delay, a logged-in user gets the first page again: offset goes back
                // to 0 so the response replaces the rows. The refresh header is stopped when that
                // response reaches handleMsg.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            offset = 0;
                            toBootom = false;
                             getList(String.valueOf(offset));
                        }
                    }
                }, 2000);

            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // After 1s, fetches the page at the current offset and stops the load-more state
                // right away, because the response arrives later through handleMsg.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            getList(String.valueOf(offset));
                        }
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }
        });

        // This listener is set with setOnScrollListener. The listener below is added separately
        // with addOnScrollListener, so the two run side by side.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                isBottom = historyAdapter.getItemCount() - 1 == lastVisibleItem;
                // Only a downward scroll (dy > 0) can trigger a fetch, and only once per response,
                // because iscanLoading is cleared before the request.
                if (dy > 0) {
                    if(iscanLoading){
                        if (UserState.getLoginStatus()) {
                            iscanLoading=false;
                            getList(String.valueOf(offset));
                        }
                    }else{
                        if(dy>50 && isBottom && toBootom){
                        }
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state. Once scrolling settles, the highlighted
                // row is chosen again.
                if (recyclerView.getLayoutManager() != null) {
                    Log.e("newState", newState + "");
                    switch (newState) {
                        case 0:
                            getPositionAndOffset();
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rl_back.setOnClickListener(this);
    }

    private long currentClick;
    private int currentPosition, currentPositionHot;
    /**
     * Picks the row to highlight in the history list. It takes the first attached child, which may
     * be partly scrolled off. If that child's v_center view is no longer visible, the next child's
     * position is used; for example, top child 3 with its centre scrolled away gives 4. Otherwise
     * the top child's own position is used. Each row layout must contain v_center, or
     * isViewOnScreen receives null.
     */
    private void getPositionAndOffset() {
        //获取可视的第一个view
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //得到该View的数组位置
            int lastPosition = layoutManager.getPosition(topView);
            View topItemView = topView.findViewById(R.id.v_center);
            if (!isViewOnScreen(topItemView) && lastPosition < historyAdapter.getData().size()) {
                View belowView = layoutManager.getChildAt(1);
                int position = layoutManager.getPosition(belowView);
                historyAdapter.setPosition(position);
                currentPosition=position;


            } else {
                // Only calls setPosition when the position has changed, so settling on the same
                // row does not update the adapter again.
                if(currentPosition!=lastPosition){
                    historyAdapter.setPosition(lastPosition);
                    currentPosition=lastPosition;
                }
            }
        }
    }

    /**
     * 判断View是否在屏幕可见
     */
    private boolean isViewOnScreen(View view) {
        // The result comes only from getLocalVisibleRect. That call fills rect with the visible
        // part of the view in its own coordinates, and returns false when no part of the view is
        // visible.
        Point screenSize = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        return view.getLocalVisibleRect(rect);
    }

    /**
     * Uses the same row-height formula as the history list, so width must already be set.
     */
    private void initHotView() {
        int vdieoheight = Math.round((width - dp2px(60)) * 1.2660257f);

        recyclerViewHint = (RecyclerView) findViewById(R.id.mRecyclerView_hint);
        xRefreshViewHint = (XRefreshView) findViewById(R.id.xrefreshview_hint);

        recyclerViewHint.setHasFixedSize(true);
        layoutManagerHint = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewHint.setLayoutManager(layoutManagerHint);
        hotAdapter = new HotAdapter2(R.layout.item_history_list, mdatasHint, mContext,vdieoheight);
        customLoadMoreViewHint = new CustomLoadMoreView();
        // The header takes adapter position 0, so data item i sits at position i + 1.
        hotAdapter.setHeaderView(getHeaderView());
        hotAdapter.setUpFetchEnable(false);

        recyclerViewHint.setAdapter(hotAdapter);

        // 设置是否可以下拉刷新
        xRefreshViewHint.setPullRefreshEnable(true);
        xRefreshViewHint.setMoveFootWhenDisablePullLoadMore(false);
        CustomGifHeader  header = new CustomGifHeader(mContext);
        xRefreshViewHint.setCustomHeaderView(header);
        xRefreshViewHint.setMoveForHorizontal(true);
        xRefreshViewHint.setSilenceLoadMore(true);
        // 设置静默加载时提前加载的item个数
        xRefreshViewHint.setPreLoadCount(4);
        xRefreshViewHint.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            // Pulling this list reloads the history from offset 0, not the hot
                            // list directly. requestHot runs only if that history response is
                            // still empty.
                            refreshList();
                        }

                    }
                }, 2000);

            }

            @Override
            public void onLoadMore(boolean isSlience) {
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }
        });

        recyclerViewHint.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    Log.e("newState", newState + "");
                    switch (newState) {
                        case 0:
                            getPositionAndOffsetHot();
                            break;
                    }
                }
            }
        });
    }
    /**
     * Same choice as getPositionAndOffset, but for the hot list. It skips the case where the
     * header (position 0) is the top child. Because of the header, position p holds data item p -
     * 1. With 5 games, if position 5 is the top child and its centre is gone, 5 < 5 fails and the
     * else branch keeps 5 highlighted.
     */
    private void getPositionAndOffsetHot() {
        //获取可视的第一个view
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewHint.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //得到该View的数组位置
            int lastPosition = layoutManager.getPosition(topView);
            if(lastPosition!=0){

                View topItemView = topView.findViewById(R.id.v_center);
                if (!isViewOnScreen(topItemView) && lastPosition < hotAdapter.getData().size()) {
                    View belowView = layoutManager.getChildAt(1);
                    int position = layoutManager.getPosition(belowView);
                    hotAdapter.setPosition(position);
                    currentPositionHot=position;


                } else {
                    if(currentPositionHot!=lastPosition){
                        hotAdapter.setPosition(lastPosition);
                        currentPositionHot=lastPosition;
                    }
                }
            }
        }
    }
    /**
     * Builds the hot list's header. Its find text routes clicks to onClick, which switches to the
     * main screen.
     */
    private View getHeaderView(){
        View headerView  = View.inflate(mContext, R.layout.header_hot, null);
        mTvFind = (TextView) headerView.findViewById(R.id.tv_binge_video_find);
        mTvFind.setOnClickListener(this);
        return  headerView;
    }

    @Override
    public void initData() {
        // Fetches the first page only for a logged-in user. Otherwise no request is made here.
        if (UserState.getLoginStatus()){
            getList(String.valueOf(offset));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if this activity is still registered, matching the register call in
        // onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            // Reloads the history from offset 0.
            case CODE_HAVEVIEW:
                refreshList();
                break;
            // Closes the reused share popup and hides its backdrop, if the popup was ever created.
            case SHAREPOP_DISMISS:
                if (sharePop2 != null) {
                    sharePop2.dismiss();
                    popsharebg.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Loads the hot list with the bearer token from the stored user info. That info must parse as
     * JSON; otherwise databean is null and reading the token fails.
     */
    private void requestHot(){
        Gson gson = new Gson();

        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);

        // The cache key here is the same one used by the delete request.
        OkGo.<String>get("https://api.app.example/fresh2/game/hot")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client","android")
                .headers("authorization","Bearer " + databean.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        Log.e("hot",s);
                        // The hot list's refresh header is stopped as soon as any successful
                        // response arrives, before the body is checked.
                        xRefreshViewHint.stopRefresh();
                        try {
                            // An empty body or a non-zero code in the raw JSON is ignored
                            // silently. A bean-level error shows the server message.
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    HistoryListBean historyListBean = HistoryListBean.getBean(s);
                                    if (historyListBean.code == 0) {
                                        if(hotAdapter!=null&&historyListBean.data!=null){
                                            // replaceData swaps the rows but leaves the header in
                                            // place.
                                            hotAdapter.replaceData(historyListBean.data.games);
                                        }
                                    }else{
                                        MToast.makeLongText(historyListBean.message);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Time of the last accepted hot-list click. Clicks less than 1000ms after it are ignored.
     */
    private long listlastClickTime = 0;
    @Override
    public void setListener() {
        MLogger.i("-------------setListener");
        retryImg.setOnClickListener(this);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the game's detail screen with the same default fields as
                    // toSeriesDetailActivity.
                    case R.id.btn1:
                        IntentToGameBean intentToGameBean = new IntentToGameBean();
                        intentToGameBean.setId(historyAdapter.getData().get(position).id);
                        intentToGameBean.setDraft(false);
                        intentToGameBean.setCommentId("");
                        intentToGameBean.setIsTrailer("off");
                        intentToGameBean.setMaterialId("");
                        intentToGameBean.setBitmap("");
                        Intents.seriesDetailActivity(mContext, intentToGameBean);
                        break;
                    case R.id.rl_item_history_list_more:
                        // Opens the more popup anchored on hintRl. Share and delete read the row
                        // at position from the adapter's data at the moment the button is pressed.
                        final HistoryMorePop historyMorePop = new HistoryMorePop(mContext);
                        historyMorePop.initPopupWindow(hintRl);
                        historyMorePop.setOnButtonClickListener(new HistoryMorePop.OnButtonClickListener() {
                            @Override
                            public void onShareClick() {
                                toShowSharePop(getShareData(historyAdapter.getData().get(position)));
                            }

                            @Override
                            public void onDeleteClick() {
                                delete(historyAdapter.getData().get(position).id);
                            }
                        });
                        break;
                }

            }
        });
        hotAdapter.setvideobtnOptionlListener(new HotAdapter2.videobtnOption() {
            @Override
            public void videobtnOption(Game item) {
                if (System.currentTimeMillis() - listlastClickTime >= 1000) {
                    listlastClickTime = System.currentTimeMillis();

                    // A game with no lock code goes straight to details. Otherwise status 0 runs
                    // the checks by lock code, and any other status shows type 5.
                    if (item != null && item.getGameLock() != null && item.getGameLock().getCode() != null  && !TextUtils.isEmpty(item.getGameLock().getCode() )){
                        if (item.getGameLock().getStatus() ==0 ){
                            // Level lock: compares the stored "lvinfo" level with the required
                            // value. For example, value 3 with stored level 5 gives type 5; stored
                            // level 2 gives type 1 with the required level in the text.
                            if (item.getGameLock().getCode().equals("level")){
                                int oldlevel = AppSharedPreferences.getInt("lvinfo", 0);
                                if (oldlevel >= item.getGameLock().getValue()){
                                    toShowHopPopTimeView(5, "恭喜你，成功解锁该剧情", item);
                                }else{
                                    toShowHopPopTimeView(1, "用户等级升至 "+item.getGameLock().getValue()+" 级才可解锁该剧哦", item);
                                }
                            }else if  (item.getGameLock().getCode().equals("clocker")){
                                toShowHopPopTimeView(2, "解锁时间到了才能解锁该剧哦", item);
                            }else if (item.getGameLock().getCode().equals("clockin")){
                                toShowHopPopTimeView(3, "第"+item.getGameLock().getValue()+"天登录才能解锁该剧哦", item);
                            }else {
                                long  coinvalue = item.getGameLock().getValue();
                                int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                                if (hpnum >= coinvalue){
                                    toShowHopPopTimeView(5, "恭喜你，成功解锁该剧情", item);
                                }else {
                                    toShowHopPopTimeView(4, "体力不足", item);
                                }
                            }
                        }else {
                            toShowHopPopTimeView(5, "恭喜你，成功解锁该剧情", item);
                        }
                    }else {
                        toSeriesDetailActivity(item.id + "");
                    }
                }

            }
        });

    }
    /**
     * Shows the lock or unlock overlay for a hot item. item must not be null because item.id is
     * read. The poster falls back to an empty string when the item has no material or poster. The
     * overlay gets the content frame as fatherLayout and is added on top of it.
     */
    private void toShowHopPopTimeView(int type, String textmsg, Game item) {
        String poster = "";
        if (item != null && item.material != null && item.material.poster != null){
            poster = item.material.poster;
        }
        homePopInView = new HomePopInView(mContext, type, textmsg,item.id,poster,item.getGameLock());
        contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        homePopInView.fatherLayout = contentView;
        contentView.addView(homePopInView);
    }

    /**
     * The response body arrives in the "json" key of the message bundle. Code 10030 is the code
     * that getList passes to getData.
     */
    @Override
    public void handleMsg(Message msg) {
        String json = msg.getData().getString("json");
        Log.e("binge",  json);
        LogUtils.d(json);
        switch (msg.what) {
            case 10030:
                // Every history response ends all loading states and sets iscanLoading again,
                // whether or not the server reports an error.
                animationDrawable.stop();
                loaddingrl.setVisibility(View.GONE);
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                historyAdapter.loadMoreComplete();
                networkAnomalyRl.setVisibility(View.GONE);
                iscanLoading=true;
                HistoryListBean bean = HistoryListBean.getBean(json);
                if (bean.code == 0) {
                    // offset is still 0 after a refresh, so the rows are replaced, with null data
                    // giving an empty list, and the first row is highlighted. Otherwise the new
                    // games are appended.
                    if (offset == 0) {
                        historyAdapter.replaceData(bean.data != null ? bean.data.games : new ArrayList<Game>());
                        historyAdapter.setPosition(0);
                    } else {
                        if (bean.data != null) {
                            historyAdapter.addData(bean.data.games);
                        }
                    }
                    if (bean.data != null) {
                        // Example: the first page returns 10 games and offset 10, so the next
                        // getList sends "10" encrypted and its rows are appended.
                        offset = bean.data.offset;
                    }
                    // An empty history shows hintRl and loads the hot list instead.
                    if (mdatas.size() == 0) {
                        hintRl.setVisibility(View.VISIBLE);
                        requestHot();
                    } else {
                        hintRl.setVisibility(View.GONE);
                    }
                }else{
                    // On a server error, offset keeps its old value, so the next fetch asks for
                    // the same page.
                    MToast.makeLongText(bean.message);
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retryImg:
                // With a network connection, startRefresh shows the header and triggers the
                // delayed onRefresh fetch. Without one, the error layout stays visible.
                if (NetworkUtil.isNetwork(mContext)) {
                    xRefreshView.setVisibility(View.VISIBLE);
                    networkAnomalyRl.setVisibility(View.GONE);
                    hintRl.setVisibility(View.GONE);
                    xRefreshView.startRefresh();
                } else {
                    xRefreshView.stopRefresh();
                    xRefreshView.setVisibility(View.GONE);
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    hintRl.setVisibility(View.GONE);
                    MToast.makeShortText(R.string.net_anomaly_again);
                }
                break;

            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_top:
                // Scrolls to the top on a second tap within 1000ms, and only when a row after the
                // first is highlighted. For example, taps at 0ms and 600ms scroll; the first tap
                // only records the time.
                if(currentPosition>0){
                    //不是第一个可见的item 点击快速划到顶部
                    if(System.currentTimeMillis() - currentClick < 1000){
                        recyclerView.smoothScrollToPosition(0);
                    }
                    currentClick=System.currentTimeMillis();
                }

                break;
            case R.id.tv_binge_video_find:
                // The event is posted before MainActivity starts, so subscribers that are already
                // registered receive index 1.
                BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_MAIN_INDEX);
                event.setData(1);
                EventBus.getDefault().post(event);
                Intent mIntent = new Intent(mContext, MainActivity.class);
                startActivity(mIntent);
                break;

        }

    }

    /**
     * Resetting offset first makes handleMsg replace the list instead of appending.
     */
    private void refreshList(){
        offset = 0;
        getList( String.valueOf(offset));
    }

    /**
     * The offset string is DES-encrypted before it becomes the query parameter. Without a network
     * connection, only a toast is shown and no request is made.
     */
    private void getList(String offset) {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("offset", DES.DesEncrypt(offset));
            getData(10030, "https://api.app.example/fresh2/game/goon", params, HttpRequest.HttpMethod.GET, false);
        } else {
            MToast.makeShortText(R.string.network_anomaly);
        }
    }

    /**
     * Asks the server to remove the game from the history. The row is removed locally only when
     * the response code is 0.
     */
    private void delete(String gameId) {
        Gson gson = new Gson();
        
        UserLoginResModel.DataBean dataBean =
                gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);

        OkGo.<String>post("https://api.app.example/fresh2/game/goon/remove")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client","android")
                .headers("authorization","Bearer " + dataBean.getToken())
                .params("gameId", gameId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        LogUtils.d(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if(code == 0){
                               deleteGame(gameId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removes the first row whose id matches and stops, so removing inside the loop does not skip
     * anything. If one row or none remains, the first page is fetched again. For example, deleting
     * one of two rows leaves one and triggers a reload, which can then show the hot list.
     */
    private void deleteGame(String id){
        for (int i = 0; i < historyAdapter.getData().size(); i++) {
            if(historyAdapter.getData().get(i).id.equals(id)){
                historyAdapter.getData().remove( i);
                historyAdapter.notifyDataSetChanged();
                if (historyAdapter.getData().size() <= 1){
                    offset = 0;
                    getList(String.valueOf(offset));
                }
                break;
            }
        }
    }

    /**
     * Copies the unlock count onto the matching history row. A count of -1 leaves the row
     * unchanged.
     */
    private void updateList(HomeDataBean homeDataBean) {
        for (int i = 0; i < historyAdapter.getData().size(); i++) {
            if(homeDataBean.getDramaId().equals(historyAdapter.getData().get(i).id)){
                if (homeDataBean.getUnlockCount() != -1){
                    historyAdapter.getData().get(i).unlockCount = homeDataBean.getUnlockCount();
                    historyAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }




    protected int dp2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 60dp at density 3 gives 180.5,
        // which truncates to 180.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Builds the share data for a history row from the stored user-centre info and the game's
     * fields.
     */
    private ShareBean getShareData(Game item){
        Gson gson = new Gson();
        UserLoginResModel.DataBean.UserInfoBean userInfoBean =
                gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
        String share_nickname = userInfoBean.getNickname();
        try {
            // URLEncoder writes spaces as "+", so they are replaced with "%20"; "Ann Lee" becomes
            // "Ann%20Lee". If encoding throws, for example on a null nickname, the raw value is
            // kept, and a null then becomes an empty string.
            share_nickname = URLEncoder.encode(share_nickname, "UTF-8");
            if(share_nickname.contains("+")){
                share_nickname = share_nickname.replace("+","%20");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (share_nickname == null) {
            share_nickname = "";
        }
        String share_avatar = userInfoBean.getAvatar();

        ShareBean sharebean = new ShareBean();
        sharebean.setShare_type(0);

        sharebean.setShare_avatar(share_avatar);
        sharebean.setShare_nickname(share_nickname);
        sharebean.setShare_pic(item.cover);
        sharebean.setShare_title(item.title);
        sharebean.setShare_works_id(item.id);
        sharebean.setViewnum(item.viewNum);
        sharebean.setIsTrailer("off");
        // Uses a role name built from the crew list when it has entries, and "TA" otherwise.
        if(item!=null && item.crew!=null && item.crew.size()>0){
            sharebean.setRolename(VideoPlayStringUtils.getShareRoleName2(item.crew));
        }else {
            sharebean.setRolename("TA");
        }
        return sharebean;
    }


    /**
     * Opens the detail screen for a game id, with no draft, comment, trailer, material or bitmap
     * set.
     */
    private void toSeriesDetailActivity(String id) {
       IntentToGameBean  intentToGameBean = new IntentToGameBean();
       intentToGameBean.setId(id);
       intentToGameBean.setDraft(false);
        intentToGameBean.setCommentId("");
        intentToGameBean.setIsTrailer("off");
        intentToGameBean.setMaterialId("");
        intentToGameBean.setBitmap("");
        Intents.seriesDetailActivity(mContext, intentToGameBean);
    }

    /**
     * 展示分享弹窗
     */
        private SharePop2 sharePop2;
    private void toShowSharePop(ShareBean shareBean) {
        // One share popup is reused for the whole activity. Only the first creation sets the dimming
        // callback; every call gives it the bean of the row being shared.
        if (sharePop2 == null) {
            // The background is dimmed to 0.7 only when the popup is first created. The dismiss
            // callback restores full alpha on the UI thread.
            CommonUtils.setBackgroundAlpha(mContext, 0.7f);
            sharePop2 = new SharePop2(mContext, qqShareListener,3,0);
            sharePop2.setShareBean(shareBean);
            sharePop2.setOnDismissCallBack(new SharePop2.OnDismissCallBack() {
                @Override
                public void onDismiss() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.setBackgroundAlpha(mContext, 1.0f);
                        }
                    });
                }
            });
        } else {
            sharePop2.setShareBean(shareBean);
        }
        // The backdrop is shown on every call and hidden again by the SHAREPOP_DISMISS event. The
        // popup is anchored at the bottom of the history list.
        popsharebg.setVisibility(View.VISIBLE);
        sharePop2.showAtLocation(xRefreshView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the returned intent to the popup's share handler, but only if a share popup has
        // been created.
        if (sharePop2 != null ) {
            sharePop2.getWbShare().doResultIntent(intent, wbShareCallBackListener);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the Tencent SDK with the share listener. For REQUEST_API with one
        // of the three share result codes, it also passes the data to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE ||
                    resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, qqShareListener);
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starts page-time tracking for this screen. onStop ends it with the same page name.
        TCAgent.onPageStart(this, "续看记录");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "续看记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the second analytics agent in step with the activity
        // lifecycle.
        TeaAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TeaAgent.onPause(this);
    }
}
