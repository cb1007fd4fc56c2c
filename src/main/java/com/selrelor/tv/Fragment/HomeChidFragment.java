/*
 * Shows a single-column feed of game items in a RecyclerView. Requests go out through the base
 * fragment's getDataFragment and come back as Messages to handleMsgFragment, where code 10005
 * fills or extends the list and 10009 patches one item's counters. EventBus events and the
 * visibility callbacks pause or resume the adapter's video, trigger an item refresh, or change an
 * item's lock state. When scrolling stops, the code works out which item is current, passes it to
 * the adapter and reports view analytics. initView must run before initData and setListener,
 * because they use the adapter and views it builds.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import com.selrelor.tv.activity.FindShareToWebActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.adapter.HomeChildAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.VideoGameLockBean;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.bean.netmodel.ReFreshFindModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.VideoModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.HomeSheetFragment;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.ShareUtils;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.view.CustomGifHeader;
import com.selrelor.tv.view.CustomLoadMoreView;
import com.selrelor.tv.view.HomePopInView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeChidFragment extends BaseFiveFragment {


    private static final String TAG = "FindFragment";
    private final String mPageName = "TwoMinutesFragment";
    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    CustomLoadMoreView customLoadMoreView;
    /**
     * Last list response parsed in handleMsgFragment for code 10005.
     */
    FindLikVideoModel videoModel;
    /**
     * Last refresh response parsed for code 10009; it is paired with homedataBean in
     * updateCollectionCount.
     */
    ReFreshFindModel reFreshFindModel;
    List<FindLikVideoModel.DataEntity.AwardListEntity> awardListEntity;
    private List<VideoModel.DataEntity> mdatas = new ArrayList<>();
    //scrollView/recyclerview底部标识
    int lastVisibleItem = 0;
    //底部FootView布局。
    private View footView;
    private HomeChildAdapter twoMinutesAdapter;
    /**
     * Time of the last accepted play tap, used to drop taps that come within 1000 ms of it.
     */
    private long listlastClickTime;
    private boolean isBottom = false;
    //判断是否可以加载
    private boolean iscanLoading = false;
    /**
     * Time getPositionAndOffset last acted; calls within 20 ms of it are ignored.
     */
    private long PlayVideoTime = 0L;
    private Activity mContext;
    /**
     * 1 until the footer is added on the first page-1 result, then 2, so later page-1 loads do not
     * add a second footer.
     */
    private int foot = 1;
    ShareUtils shareUtils;
    private RelativeLayout mRlLoading;
    private TDUtils tdUtils;
    FrameLayout contentView;
    /**
     * Id from the last CODE_UPDATA_HOME event; it starts at "0".
     */
    private String CurrentDramId = "0";
    int lastOffset;
    /**
     * When this is 1, the next list response replaces the data; any other value appends to it.
     */
    int page = 1;
    /*当前停留的位置*/
    int lastPosition = 0;
    HomePopInView homePopInView;
    //判断是有导航栏,true是有导航栏
    boolean haveNaBottom;

    /**
     * Last position reported, so analytics and notify run only when the current item actually
     * changes.
     */
    int oldlastPostion;
    //RV请求网络时的position
    int requestpostion = 0;
    //RV上一次请求时的position
    int oldrequestpostion = -1;

    /**
     * Bean from the latest CODE_UPDATA_HOME event; a later 10009 response is applied to the item
     * this bean names, so it must be set before that response arrives.
     */
    HomeDataBean homedataBean;

    private TextView tryaginbtn;
    private RelativeLayout networkAnomalyRl;
    /**
     * Scroll state saved in onSupportInvisible; initView passes scrollx and scrolly to scrollTo.
     */
    int scrollx, scrolly;
    int po;

    /**
     * Forced to "recommend" in initData and handed to the adapter; onSupportVisible starts page
     * tracking only when it is non-empty.
     */
    String tabCode;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Item video height computed in initView from the screen width and passed into the adapter.
     */
    int vdieoheight;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        scrollx = recyclerView.getScrollX();
        scrolly = recyclerView.getScrollY();
        po = recyclerView.getVerticalScrollbarPosition();
        twoMinutesAdapter.videoPause();
        twoMinutesAdapter.toCanPlayOrNot(false);
        TCAgent.onPageEnd(mContext, "首页");
        Log.e("000000000", "onSupportInvisible");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.e("000000000", "onSupportVisible");
        // These four events tell other screens to switch to this page and stop their own playback
        // before this list resumes.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.PAGEONE));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SERIESDETAIL_VIDEO_DESTROY));
        scrollToPosition();
        // If items are already loaded, only the video resumes; otherwise page is reset to 1, the
        // loading view is shown and the first page is requested again.
        if(twoMinutesAdapter != null && twoMinutesAdapter.getData() != null && twoMinutesAdapter.getData().size() > 0){
            twoMinutesAdapter.videoResume();
            twoMinutesAdapter.toCanPlayOrNot(true);
        }else{
            page = 1;
            mRlLoading.setVisibility(View.VISIBLE);
            getVideoFragment();
            Log.e("ddgetVideoFragment", "onSupportVisible");
        }
        if (tabCode != null && !TextUtils.isEmpty(tabCode)) {
            TCAgent.onPageStart(mContext, "首页");
        }

    }

    public static HomeChidFragment newInstance() {
        // The bundle is empty but not null, so getArguments().getString in initData returns null
        // rather than throwing.
        Bundle args = new Bundle();
        HomeChidFragment mFragment = new HomeChidFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_homechild;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        tdUtils = new TDUtils(mContext);
        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.findalpa_in);
        outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.findalpa_out);
        foot = 1;
        shareUtils = new ShareUtils(mContext);
        // haveNaBottom is true only when the bar is showing and its height is above 5 px.
        if (PhoneUtils.isNavigationBarShowing(mActivity) && PhoneUtils.getNavigationBarHeight(mActivity) > 5) {
            this.haveNaBottom = true;
        } else {
            this.haveNaBottom = false;
        }
        PhoneUtils.getNavigationBarHeight(mContext);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();// 屏幕宽
        winHight = wm.getDefaultDisplay().getHeight();
        mRlLoading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        // Example: a width of 1080 px at density 3 gives dp2px(60) = 180, and (1080 - 180) *
        // 1.2660257 = 1139.4, which rounds to 1139.
        vdieoheight = Math.round((width - dp2px(60)) * 1.2660257f);
        xRefreshView = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);
        networkAnomalyRl = (RelativeLayout)mRootView.findViewById(R.id.networkAnomalyRl);
        tryaginbtn = (TextView)mRootView.findViewById(R.id.tryaginbtn);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single column; GridLayoutManager extends LinearLayoutManager,
        // so the casts in getPositionAndOffset and toRequestDataMethod hold.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(layoutManager);
        customLoadMoreView = new CustomLoadMoreView();
        // mdatas is the adapter's initial list; later responses replace or extend it through
        // replaceData and addData.
        twoMinutesAdapter = new HomeChildAdapter(R.layout.adapter_home_item, mdatas, mContext, vdieoheight, haveNaBottom);
        twoMinutesAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(twoMinutesAdapter);
        twoMinutesAdapter.setUpFetchEnable(true);
        // Pull-to-refresh is switched off here, and only the no-argument onRefresh below does any
        // work.
        xRefreshView.setPullRefreshEnable(false);
        final CustomGifHeader header = new CustomGifHeader(mContext);
        //设置自定义的刷新头部
        xRefreshView.setCustomHeaderView(header);
        //设置是否可以水平移动RecyclerView
        xRefreshView.setMoveForHorizontal(true);
        //设置是否使用静默加载模式
        xRefreshView.setSilenceLoadMore(true);
        //设置预加载的条目数
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                //延迟后重新加载第一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            page = 1;
                            Log.e("ddgetVideoFragment", "setXRefreshViewListener");
                            getVideoFragment();
                        }

                    }
                }, 300);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }


        });
        // On each scroll state change, the current item is worked out first; then, if there is a
        // network connection, the request position is recorded.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    Log.e("newState", "" + newState);
                    getPositionAndOffset(newState);
                    if (NetworkUtil.isNetwork(mContext)) {
                        toRequestDataMethod(newState);
                    }
                }
            }
        });
        // Restores the offsets saved by onSupportInvisible; on the first creation both are 0.
        recyclerView.scrollTo(scrollx, scrolly);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onEvent receives events only between
        // those two calls.
        EventBus.getDefault().register(this);
        tabCode = getArguments().getString("tabCode");
        // Replaces the argument value, so the tab is always "recommend" whatever the bundle held.
        tabCode = "recommend";
        Log.e("initDatatabCode", "" + tabCode);
        networkAnomalyRl.setVisibility(View.GONE);
        twoMinutesAdapter.setTabCode(tabCode);
        // Asks for a refresh with id "0" first; refreshVideoInfo also checks the stored next-game
        // id before the first page is requested.
        refreshVideoInfo("0");
        page = 1;
        getVideoFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending messages on the base handler, so handleMsgFragment does not run on views
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (twoMinutesAdapter != null) {
            // Releases the adapter's video and the analytics helper, and nulls the helper.
            twoMinutesAdapter.videoDistory();
        }
        if (tdUtils != null) {
            tdUtils.toDestory();
            tdUtils = null;
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_PAUSE_HOME_VIDEO:
                //首页视频停止播放
                if (twoMinutesAdapter != null) {
                    twoMinutesAdapter.videoPause();
                }
                break;
            case CODE_PAUSE_HOME_RESUM:
                //首页视频开始播放
                if (twoMinutesAdapter != null) {
                    twoMinutesAdapter.videoResume();
                    twoMinutesAdapter.toCanPlayOrNot(true);
                }
                break;
            case CODE_HOMEREFRESH_RESULT:
                //首页刷新结果
                refreshVideoInfo("0");
                break;
            case CODE_HOMEREFRESH_UPDATALOCK:
                VideoGameLockBean videoGameLockBean = (VideoGameLockBean) busEvent.getData();
                if (videoGameLockBean != null) {
                    // This local variable hides the field of the same name, so the field keeps its
                    // earlier value.
                    String CurrentDramId = videoGameLockBean.getGameid();
                    int status = videoGameLockBean.getStatus();
                    updateCollectionCountFromHomPop(CurrentDramId, status);
                }

                break;
            case ADPTERNOTIFY:

                if (twoMinutesAdapter != null) {
                    twoMinutesAdapter.notifyDataSetChanged();
                }
                break;

            case CODE_UPDATA_HOME:
                Log.e("Refresh", "CODE_UPDATA_HOME");
                // Stores the bean and its id so that the 10009 response to this request updates
                // the item it names.
                homedataBean = (HomeDataBean) busEvent.getData();
                if (homedataBean != null) {
                    this.CurrentDramId = homedataBean.getDramaId();
                    refreshVideoInfo(this.CurrentDramId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans the list for every item whose id, turned into a string, equals dramid, and sets its
     * lock status. The adapter is notified once per match; an empty or null id does nothing.
     */
    private void updateCollectionCountFromHomPop(String dramid, int status) {
        if (dramid != null && !TextUtils.isEmpty(dramid)) {
            List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();

            if (dataEntityList != null && dataEntityList.size() > 0) {
                for (int i = 0; i < dataEntityList.size(); i++) {
                    // Ids are compared as text: the number 42 becomes "42" and matches dramid
                    // "42".
                    String dramidstr = "" + dataEntityList.get(i).getId();
                    if (dramidstr.equals(dramid)) {
                        twoMinutesAdapter.getData().get(i).getGameLock().setStatus(status);
                        twoMinutesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Same scan as above, but it sets the item's unlock flag instead; the isunclock response calls
     * it.
     */
    private void updateGameLockStatus(String dramid, int status) {
        if (dramid != null && !TextUtils.isEmpty(dramid)) {
            List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();

            if (dataEntityList != null && dataEntityList.size() > 0) {
                for (int i = 0; i < dataEntityList.size(); i++) {
                    String dramidstr = "" + dataEntityList.get(i).getId();
                    if (dramidstr.equals(dramid)) {
                        twoMinutesAdapter.getData().get(i).setIsUnlock(status);
                        twoMinutesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the bean, the response and the response data are all present. For
     * instance, the "0" refresh from initData that arrives before any CODE_UPDATA_HOME changes
     * nothing. Each matching item is rebuilt, and the adapter is notified once after the scan.
     */
    private void updateCollectionCount(HomeDataBean collectionCountBean, ReFreshFindModel reFreshFindModel) {
        if (collectionCountBean != null && reFreshFindModel != null && reFreshFindModel.getData() != null) {
            String dramid = collectionCountBean.getDramaId();
            if (dramid != null && !TextUtils.isEmpty(dramid)) {
                List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();
                if (dataEntityList != null && dataEntityList.size() > 0) {
                    for (int i = 0; i < dataEntityList.size(); i++) {
                        String dramidstr = dataEntityList.get(i).getId() + "";
                        if (dramidstr.equals(dramid)) {
                            // A fresh object replaces the old item, so any field not set below
                            // keeps the new object's starting value, not the old item's.
                            FindLikVideoModel.DataEntity.GamesEntity dataEntity = new FindLikVideoModel.DataEntity.GamesEntity();
                            dataEntity.setCover(dataEntityList.get(i).getCover());
                            dataEntity.setCrew(dataEntityList.get(i).getCrew());
                            dataEntity.setFavoriteNum(dataEntityList.get(i).getFavoriteNum());
                            // Like, pitch-coin and comment counts come from the bean; forward,
                            // view, achievement and lock data come from the response.
                            dataEntity.setLikeNum(collectionCountBean.getLikeNum());
                            dataEntity.setPitchCoin(collectionCountBean.getPitchCoin());
                            dataEntity.setCommentNum(collectionCountBean.getCommentNum());
                            dataEntity.setForwardNum(reFreshFindModel.getData().getForwardNum());
                            dataEntity.setId(dataEntityList.get(i).getId());
                            dataEntity.setMaterial(dataEntityList.get(i).getMaterial());
                            dataEntity.setTitle(dataEntityList.get(i).getTitle());
                            dataEntity.setType(dataEntityList.get(i).getType());
                            // The scene is copied with the new poster only when the bean carries a
                            // picture url. Otherwise the old scene is kept as it is.
                            if (collectionCountBean != null && collectionCountBean.getPicurl() != null && !TextUtils.isEmpty(collectionCountBean.getPicurl())) {
                                dataEntity.setScene(toGetScene(dataEntityList.get(i).getScene(), collectionCountBean));
                            } else {
                                dataEntity.setScene(dataEntityList.get(i).getScene());
                            }
                            dataEntity.setDescription(dataEntityList.get(i).getDescription());
                            dataEntity.setIsSub(dataEntityList.get(i).getIsSub());
                            dataEntity.setIsTrailer(dataEntityList.get(i).getIsTrailer());
                            dataEntity.setEndTotal(dataEntityList.get(i).getEndTotal());
                            dataEntity.setViewNum(reFreshFindModel.getData().getViewNum());
                            dataEntity.setViewUsers(dataEntityList.get(i).getViewUsers());
                            // A value of -1 from the response keeps the old count: response -1
                            // with old 3 gives 3, while response 5 gives 5.
                            if (reFreshFindModel.getData().getUnlockCount() == -1) {
                                dataEntity.setUnlockCount(dataEntityList.get(i).getUnlockCount());
                            } else {
                                dataEntity.setUnlockCount(reFreshFindModel.getData().getUnlockCount());
                            }
                            dataEntity.setAchievementCount(reFreshFindModel.getData().getAchievementCount());
                            dataEntity.setGameLock(reFreshFindModel.getData().getGameLock());
                            // The unlock flag keeps the old value; only refreshVideoIsunclock
                            // changes it.
                            dataEntity.setIsUnlock(dataEntityList.get(i).getIsUnlock());
                            dataEntityList.set(i, dataEntity);
                        }
                    }
                    twoMinutesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies each field of the old scene into a new one and rebuilds its material with the bean's
     * picture. A null old scene gives an empty new scene.
     */
    private FindLikVideoModel.DataEntity.GamesEntity.SceneEntity toGetScene(FindLikVideoModel.DataEntity.GamesEntity.SceneEntity oldscen, HomeDataBean collectionCountBean) {
        FindLikVideoModel.DataEntity.GamesEntity.SceneEntity scene = new FindLikVideoModel.DataEntity.GamesEntity.SceneEntity();
        if (oldscen != null) {
            scene.setAddition(oldscen.getAddition());
            scene.setChapter(oldscen.getChapter());
            scene.setChapterId(oldscen.getChapterId());
            scene.setId(oldscen.getId());
            scene.setIsPlay(oldscen.getIsPlay());
            scene.setJump(oldscen.getJump());
            scene.setMaterial(toGetMaterial(oldscen.getMaterial(), collectionCountBean));
            scene.setMineral(oldscen.getMineral());
            scene.setNextId(oldscen.getNextId());
            scene.setOptTimer(oldscen.getOptTimer());
            scene.setOptType(oldscen.getOptType());
            scene.setParentId(oldscen.getParentId());
            scene.setOptions(oldscen.getOptions());
            scene.setPreId(oldscen.getPreId());
            scene.setProps(oldscen.getProps());
        }
        return scene;
    }

    /**
     * Copies the old material but takes the poster from the bean's picture url. A null old
     * material gives an empty new one.
     */
    private FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX toGetMaterial(FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX oldMaterial, HomeDataBean collectionCountBean) {
        FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX material = new FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX();
        if (oldMaterial != null) {
            material.setFileId(oldMaterial.getFileId());
            material.setId(oldMaterial.getId());
            material.setMetaData(oldMaterial.getMetaData());
            material.setPoster(collectionCountBean.getPicurl());
            material.setType(oldMaterial.getType());
            material.setUrl(oldMaterial.getUrl());
        }
        return material;
    }

    @Override
    public void handleMsgFragment(Message msg) {
        String json = msg.getData().getString("json");
        Log.e("handleMsgFragment", json);
        iscanLoading = true;
        switch (msg.what) {
            // Completes load-more, then shows the error panel only when the list is empty.
            case -100000:
                twoMinutesAdapter.loadMoreComplete();
                if (twoMinutesAdapter != null && twoMinutesAdapter.getData().size() > 0) {
                    networkAnomalyRl.setVisibility(View.GONE);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                break;
            case 10005:
                Log.e("Refresh", "列表");
                // The loading view and both refresh indicators are stopped before parsing, so they
                // clear even when the body is empty or bad.
                mRlLoading.setVisibility(View.GONE);
                twoMinutesAdapter.loadMoreComplete();
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                Log.e("DISCOVERY_RESULTjson", json);
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        // The raw JSON code is checked first, and the parsed model's code is
                        // checked again below.
                        if (code == 0) {
                            videoModel = FindLikVideoModel.turn(json, FindLikVideoModel.class);
                            if (videoModel != null && videoModel.getCode() == 0) {
                                // An empty games list still hides the error panel; it marks
                                // load-more as failed and removes the footer.
                                if (videoModel.getData() != null && videoModel.getData().getGames().size() > 0) {
                                    networkAnomalyRl.setVisibility(View.GONE);
                                } else {
                                    networkAnomalyRl.setVisibility(View.GONE);
                                    twoMinutesAdapter.loadMoreFail();
                                    customLoadMoreView.setLoadMoreStatus(4);
                                    twoMinutesAdapter.removeAllFooterView();
                                }
                                if (twoMinutesAdapter != null) {
                                    // Page 1 replaces the data, scrolls to the top and resets the
                                    // current item to 0. Other pages append the new games.
                                    if (page == 1) {
                                        lastPosition = 0;
                                        twoMinutesAdapter.replaceData(videoModel.getData() != null ? videoModel.getData().getGames() : new ArrayList<FindLikVideoModel.DataEntity.GamesEntity>());
                                        recyclerView.smoothScrollToPosition(0);
                                        twoMinutesAdapter.setPositon(lastPosition);
                                        twoMinutesAdapter.notifyDataSetChanged();
                                        // The footer is added only on the first page-1 result,
                                        // through the foot flag.
                                        if (foot == 1) {
                                            twoMinutesAdapter.addFooterView(getFootView(mContext));
                                            foot = 2;
                                        }
                                    } else {
                                        if (videoModel.getData() != null) {
                                            twoMinutesAdapter.addData(videoModel.getData().getGames());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The response to refreshVideoInfo; a code of 0 with data present is merged into the
            // item named by homedataBean.
            case 10009:
                Log.e("HOMEREFRESH_RESULT", json);
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            reFreshFindModel = ReFreshFindModel.turn(json, ReFreshFindModel.class);
                            if (reFreshFindModel != null && reFreshFindModel.getData() != null) {
                                updateCollectionCount(homedataBean, reFreshFindModel);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getVideoFragment() {
        // With a network, requests the list with what 10005. Without one, it closes loading, stops
        // both indicators and shows the error panel only when nothing is listed.
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("tabCode", "recommend");
            getDataFragment(10005, "https://api.dramaapp.example/fresh2/discovery/role", params, HttpRequest.HttpMethod.GET, false);
        } else {
            LoadingDialog.closeLoading();
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            if(twoMinutesAdapter!= null && twoMinutesAdapter.getData().size() > 0){
                networkAnomalyRl.setVisibility(View.GONE);
            }else{
                networkAnomalyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshVideoInfo(String gameid) {
        // A non-zero "nexgameid" stored by toGetNextGameId first triggers an unlock check for that
        // game. Then the DES-encrypted id is requested with what 10009, if there is a network.
        Log.e("Refresh", "HOMEREFRESH_RESULT");
        int nextgameId = AppSharedPreferences.getInt("nexgameid", 0);
        if (nextgameId != 0) {
            refreshVideoIsunclock("" + nextgameId);
        }
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(gameid));
            getDataFragment(10009, "https://api.dramaapp.example/fresh2/discovery/refresh", params, HttpRequest.HttpMethod.GET, false);
        } else {
            LoadingDialog.closeLoading();
        }
    }


    private void refreshVideoIsunclock(final String gameid) {
        // Reads the token from the stored user info JSON and sends a GET with it as a bearer
        // header, tagged with this fragment. On code 0 with non-empty data, the data's isUnlock
        // value is applied to the matching item.
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>get("https://api.dramaapp.example/fresh2/discovery/role/isunclock")//
                .tag(this)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("gameId", gameid)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        if (json != null && !TextUtils.isEmpty(json)) {
                            try {
                                JSONObject js = new JSONObject(json);
                                int code = js.getInt("code");
                                if (code == 0) {
                                    // data is first read as a string only to check that it is not
                                    // empty; it is then read again as an object.
                                    String data = js.getString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        int isUnlock = js.getJSONObject("data").getInt("isUnlock");
                                        updateGameLockStatus(gameid, isUnlock);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }

    @Override
    public void setListener() {
        MLogger.i("-------------setListener");
        // The retry button is handled in onClick, which this fragment supplies as the listener.
        tryaginbtn.setOnClickListener(this);
        twoMinutesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        twoMinutesAdapter.settoShowMorelListener(new HomeChildAdapter.toShowMore() {
            @Override
            public void toshowMore(FindLikVideoModel.DataEntity.GamesEntity item) {
                // The event is posted before the bottom sheet for the item is shown.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESHEFFTDIALOGSHOW));
                HomeSheetFragment.newInstance(item).show(getFragmentManager(),
                        HomeSheetFragment.class.getName());
            }
        });
        twoMinutesAdapter.setvideobtnOptionlListener(new HomeChildAdapter.videobtnOption() {
            @Override
            public void videobtnOption(FindLikVideoModel.DataEntity.GamesEntity item, int position) {
                // Taps within 1000 ms of the last accepted tap are dropped: a tap at 5000 ms is
                // accepted, one at 5600 ms is dropped, and one at 6100 ms is accepted.
                if (System.currentTimeMillis() - listlastClickTime >= 1000) {
                    listlastClickTime = System.currentTimeMillis();
                    // Only items with isUnlock equal to 1 open, and their successor's id is
                    // stored; all other items show the popup with type 8.
                    if (item != null && item.getIsUnlock() == 1) {
                        toVideoPlayAct(item);
                        toGetNextGameId(position);
                    } else {
                        toShowHopPopTimeView(8, "需通关上一关才可解锁", item);
                    }
                }
            }
        });
    }

    /**
     * Stores the id of the item after the tapped one. In a 5-item list, tapping position 2 stores
     * the id at position 3; tapping the last item stores nothing, so the earlier value stays.
     */
    private void toGetNextGameId(int positon) {
        int nextposiont = positon + 1;
        if (twoMinutesAdapter != null && twoMinutesAdapter.getData() != null && twoMinutesAdapter.getData().size() > nextposiont) {
            int nextgameid = twoMinutesAdapter.getData().get(nextposiont).getId();
            AppSharedPreferences.editorPutInt("nexgameid", nextgameid);
        }
    }

    private void toShowHopPopTimeView(int type, String textmsg, FindLikVideoModel.DataEntity.GamesEntity item) {
        // The poster defaults to "" when the scene, material or poster is missing.
        String poster = "";
        if (item != null && item.getScene() != null && item.getScene().getMaterial() != null && item.getScene().getMaterial().getPoster() != null) {
            poster = item.getScene().getMaterial().getPoster();
        }
        homePopInView = new HomePopInView(mContext, type, textmsg, item.getId() + "", poster, item.getGameLock());
        // The popup is added on top of the activity's content frame and keeps that frame as its
        // parent.
        contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        homePopInView.fatherLayout = contentView;
        contentView.addView(homePopInView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The coin and hp buttons open shop tab 0; the gem area opens tab 1.
            case R.id.coinbtn:
               toShopAct(0);
                break;
            case R.id.gemfl:
                toShopAct(1);
                break;
            case R.id.hpbtn:
                toShopAct(0);
                break;
            case R.id.tryaginbtn:
                // With a network, hides the panel and reloads page 1 after 600 ms if the user is
                // logged in. Without one, it keeps the panel visible and shows a toast.
                if (NetworkUtil.isNetwork(mContext)) {
                    networkAnomalyRl.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserState.getLoginStatus()) {
                                page = 1;
                                Log.e("ddgetVideoFragment", "tryaginbtn");
                                getVideoFragment();
                            }

                        }
                    }, 600);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    MToast.showToast(mContext, 2);
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        twoMinutesAdapter.videoPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getPositionAndOffset(int newState) {
        // Uses the first attached child as the top item; nothing happens when there is none.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            Log.e("00000000", "" + lastPosition);
            lastOffset = topView.getTop();
            int[] location = new int[2];
            topView.getLocationOnScreen(location);
            int expy = location[1];//item 左上角 点的位置。
            // The 20 ms window is checked and renewed for every scroll state, not only idle. An
            // idle state that comes right after another state change can therefore be skipped.
            if (System.currentTimeMillis() - PlayVideoTime >= 20) {
                PlayVideoTime = System.currentTimeMillis();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = layoutManager.getPosition(topView);
                    // If the top item's corner is 500 px or more above the screen top, the next
                    // item counts as current, clamped to the last index. For example, position 3
                    // at -620 px gives 4, but in a 4-item list it falls back to 3.
                    if (expy <= -500) {
                        lastPosition = lastPosition + 1;
                        if (lastPosition >= twoMinutesAdapter.getData().size()) {
                            lastPosition = lastPosition - 1;
                        }
                    }
                    if (lastPosition != oldlastPostion) {
                        if (twoMinutesAdapter != null && twoMinutesAdapter.getData() != null && twoMinutesAdapter.getData().get(lastPosition) != null && twoMinutesAdapter.getData().get(lastPosition).getScene() != null && twoMinutesAdapter.getData().get(lastPosition).getIsTrailer() != null) {
                            String gameId = "" + twoMinutesAdapter.getData().get(lastPosition).getId();
                            String isTrailer = twoMinutesAdapter.getData().get(lastPosition).getIsTrailer();
                            String game_type = "0";
                            // game_type is "1" only when isTrailer is "on", and "0" otherwise.
                            if (!TextUtils.isEmpty(isTrailer) && isTrailer.equals("on")) {
                                game_type = "1";
                            }
                            tdUtils.TD_HOMEVIEW(twoMinutesAdapter.getVideoCurrentDuration(), twoMinutesAdapter.getVideoAllDuration(), gameId, "0", game_type, twoMinutesAdapter.getData().get(lastPosition).getOpId());
                        }
                        // The new position is stored, then the adapter is told about it and
                        // redrawn.
                        oldlastPostion = lastPosition;
                        twoMinutesAdapter.setPositon(lastPosition);
                        twoMinutesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void toRequestDataMethod(int newState) {
        // On drag start, records the position of the first attached child in requestpostion and
        // oldrequestpostion; nothing else changes.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取该view的position
            requestpostion = layoutManager.getPosition(topView);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                Log.e("toRequestDataMethod", "" + requestpostion);
                Log.e("toRequestDataMethod", "" + twoMinutesAdapter.getData().size());
                if (requestpostion != oldrequestpostion) {
                    //记录本次的position，避免同一个position重复处理
                    oldrequestpostion = requestpostion;
                }
            }
        }
    }

    private void scrollToPosition() {
    }


    protected int dp2px(float dp) {
        // Rounds to the nearest pixel: 60 dp at density 2.75 gives 165 + 0.5 = 165.5, which
        // truncates to 165.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 初始化底部FootView
     */
    public View getFootView(Context context) {
        // Inflates a new footer on each call and keeps only the latest one in footView.
        footView = View.inflate(context, R.layout.find_foot_layout, null);
        return footView;
    }

    private void toShopAct(int indextable){
        // The shop opens on the tab given by the "indextable" extra.
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("indextable", indextable);
        mContext.startActivity(intent);
    }

    /**
     * Screen size in pixels, filled in initView from the default display.
     */
    int width;
    int winHight;


    /**
     * Countdown value in ms that startTime lowers and passes to the adapter.
     */
    long useTime = 8000000;

    private void startTime() {
        // Ticks every 1000 ms from the start, on the UI thread. Each tick takes 1000 off useTime
        // while it is above 1000 and passes the result to the adapter: 8000000 becomes 7999000 on
        // the first tick, and 2000 becomes 1000 and then stays there.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (twoMinutesAdapter != null && useTime > 1000) {
                            useTime = useTime - 1000;
                            twoMinutesAdapter.setLocktip(useTime);
                        }
                    }
                });
            }

        }, 0, 1000);
    }

    private void toVideoPlayAct(FindLikVideoModel.DataEntity.GamesEntity item) {
        try {
            // Goes ahead only when the item has no lock, an empty lock code, or a lock status
            // other than 0 or 1.
            if (item != null && (item.getGameLock() == null || item.getGameLock().getCode() == null || TextUtils.isEmpty(item.getGameLock().getCode()) || (item.getGameLock().getStatus() != 0 && item.getGameLock().getStatus() != 1))) {
                FindLikVideoModel.DataEntity.GamesEntity DataEntity1 = item;
                if (DataEntity1 != null) {
                    String type = DataEntity1.getType();
                    String DramaId = "" + DataEntity1.getId();
                    // Items of type "adv" pause the video and open a web page with the item's url,
                    // title, cover and id.
                    if (type != null && !TextUtils.isEmpty(type) && type.equals("adv")) {
                        twoMinutesAdapter.videoPause();
                        Intent mIntent = new Intent(mContext, FindShareToWebActivity.class);
                        mIntent.putExtra("SHAREURL", DataEntity1.getUrl());
                        mIntent.putExtra("SHARETITLE", DataEntity1.getTitle());
                        mIntent.putExtra("SHAREPIC", DataEntity1.getCover());
                        mIntent.putExtra("DramaId", DramaId);
                        startActivity(mIntent);
                    } else {
                        if (!TextUtils.isEmpty(DramaId)) {
                            IntentToGameBean intentToGameBean = new IntentToGameBean();
                            intentToGameBean.setId(DramaId);
                            intentToGameBean.setDraft(false);
                            intentToGameBean.setCommentId("");
                            intentToGameBean.setIsTrailer("off");
                            intentToGameBean.setMaterialId("");
                            // The poster is passed on as the bitmap, and the open is reported to
                            // analytics only when a poster exists.
                            if (item != null && item.getScene() != null && item.getScene().getMaterial() != null && item.getScene().getMaterial().getPoster() != null) {
                                intentToGameBean.setBitmap(item.getScene().getMaterial().getPoster());
                                tdUtils.TD_HOMEVIEW(twoMinutesAdapter.getVideoCurrentDuration(), twoMinutesAdapter.getVideoAllDuration(), DramaId, "1", "0", item.getOpId());
                            } else {
                                intentToGameBean.setBitmap("");
                            }
                            // The video is paused before the detail screen starts. Any exception
                            // on this path is caught and printed, so nothing opens.
                            twoMinutesAdapter.videoPause();
                            Intents.seriesDetailActivity(mContext, intentToGameBean);
                        }
                    }
                }
            }
        }catch (Exception e){
        e.printStackTrace();
        }
    }

}
