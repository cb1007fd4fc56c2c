/*
 * Shows a vertically scrolling list of playable video entries, loads it from the discovery
 * endpoint and keeps the item in view as the one the adapter plays. List loads go through
 * getVideoFragment, and single-entry refreshes go through refreshVideoInfo; both hand a request
 * code to getDataFragment, and handleMsgFragment branches on that same code to replace, append or
 * merge data in the adapter. Scroll callbacks decide the current item, report viewing analytics
 * and start the next load near the end of the list. The flag iscanLoading is shared by both load
 * triggers: it is cleared when a load starts and set again by every handled response. EventBus
 * events from other screens pause or resume playback and push updated counts or lock states into
 * matching entries.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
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
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.activity.FindShareToWebActivity;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.adapter.TwoMinutesAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.VideoGameLockBean;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.bean.netmodel.ReFreshFindModel;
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

/**
 * Fragment for one discovery tab; the adapter owns playback, and this class decides which position
 * plays and when data is fetched.
 */
public class FindChidFragment extends BaseFiveFragment {
    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    private TextView tryaginbtn;
    private RelativeLayout networkAnomalyRl;
    private RelativeLayout mRlLoading;
    private Activity mContext;
    private final String mPageName = "TwoMinutesFragment";


    /**
     * Backing list handed to the adapter at construction; later changes go through replaceData and
     * addData on the adapter.
     */
    private List<VideoModel.DataEntity> mdatas = new ArrayList<>();

    int lastVisibleItem = 0;
    private boolean isBottom = false;
    private TwoMinutesAdapter twoMinutesAdapter;
    /**
     * Gate for load-more: it starts false, is set true by every handled response, and is cleared
     * right before a load-more request so a second one cannot start before the first answers.
     */
    private boolean iscanLoading = false;
    /**
     * Time of the last accepted idle-scroll check; getPositionAndOffset ignores calls less than 20
     * ms after it.
     */
    private long PlayVideoTime = 0;
    private int foot = 1;
    private String CurrentDramId = "0";
    /**
     * Time of the last accepted cover tap; taps within 1000 ms of it are dropped.
     */
    private long listlastClickTime = 0;
    /**
     * Only picks the response handling: 1 replaces the list and 2 appends to it, since the request
     * itself sends only tabCode.
     */
    int page = 1;
    CustomLoadMoreView customLoadMoreView;
    /**
     * Index of the item currently treated as playing, handed to the adapter through setPositon.
     */
    int lastPosition = 0;
    int lastOffset;
    /**
     * oldrequestpostion starts at -1 so the first drag always passes the "position changed" test
     * in toRequestDataMethod.
     */
    int requestpostion = 0, oldrequestpostion = -1;
    FindLikVideoModel videoModel;
    HomeDataBean homedataBean;
    ShareUtils shareUtils;
    ReFreshFindModel reFreshFindModel;
    boolean haveNaBottom;
    Animation inAnimation, outAnimation;
    private TDUtils tdUtils;
    FrameLayout contentView;
    HomePopInView homePopInView;
    String tabCode;
    int po, scrollx, scrolly;
    int width;
    int winHight;
    /**
     * Height in pixels given to each video item, computed once in initView from the screen width.
     */
    int vdieoheight;
    /**
     * Builds the fragment with an empty argument bundle, so getArguments() in initData is not
     * null.
     */
    public static FindChidFragment newInstance() {
        Bundle args = new Bundle();
        FindChidFragment mFragment = new FindChidFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    //用来记录上次可视的position
    int oldlastPostion;
    /**
     * Remembers scroll values, then stops playback and blocks further playback while the page is
     * hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        scrollx = recyclerView.getScrollX();
        scrolly = recyclerView.getScrollY();
        po = recyclerView.getVerticalScrollbarPosition();
        twoMinutesAdapter.videoPause();
        twoMinutesAdapter.toCanPlayOrNot(false);
        TCAgent.onPageEnd(mContext, "特辑");
        Log.e("000000000", "onSupportInvisible");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.PAGETWO));
        Log.e("000000000", "onSupportVisible");
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SERIESDETAIL_VIDEO_DESTROY));
        scrollToPosition();
        // Playback resumes only when the adapter already holds entries; an empty or missing list
        // means the first load never succeeded, so it is fetched again.
        if (twoMinutesAdapter != null && twoMinutesAdapter.getData() != null && twoMinutesAdapter.getData().size() > 0) {
            twoMinutesAdapter.videoResume();
            twoMinutesAdapter.toCanPlayOrNot(true);
        }else {
            page = 1;
            mRlLoading.setVisibility(View.VISIBLE);
            getVideoFragment();
            Log.e("ddgetVideoFragment", "onSupportVisible");

        }
        TCAgent.onPageStart(mContext, "特辑");
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_findchid;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        tdUtils = new TDUtils(mContext);
        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.findalpa_in);
        outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.findalpa_out);
        foot = 1;
        shareUtils = new ShareUtils(mContext);
        // The navigation bar counts only when it is showing and taller than 5 px; the result is
        // passed to the adapter for its layout.
        if (PhoneUtils.isNavigationBarShowing(mActivity) && PhoneUtils.getNavigationBarHeight(mActivity) > 5) {
            haveNaBottom = true;//有底部虚拟按键栏
        } else {
            haveNaBottom = false;
        }
        PhoneUtils.getNavigationBarHeight(mContext);
        WindowManager wm = (WindowManager) mContext.getSystemService(android.content.Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();//屏幕宽度
        winHight = wm.getDefaultDisplay().getHeight();//屏幕高

        mRlLoading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        // Example: width 1080 px at density 3 gives dp2px(60) = 180, so (1080 - 180) * 1.2660257 =
        // 1139.42, rounded to 1139 px.
        vdieoheight = Math.round((width -dp2px(60)) * 1.2660257f);
        xRefreshView = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);
        networkAnomalyRl = (RelativeLayout) mRootView.findViewById(R.id.networkAnomalyRl);
        tryaginbtn = (TextView) mRootView.findViewById(R.id.tryaginbtn);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // A one-column grid, which the scroll code later casts to LinearLayoutManager;
        // GridLayoutManager extends it, so the cast holds.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(layoutManager);
        customLoadMoreView = new CustomLoadMoreView();
        twoMinutesAdapter = new TwoMinutesAdapter(R.layout.adapter_find_item, mdatas, mContext, vdieoheight, haveNaBottom);
        twoMinutesAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(twoMinutesAdapter);
        twoMinutesAdapter.setUpFetchEnable(true);
        xRefreshView.setPullRefreshEnable(false);
        //自定义header
        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);//设置禁用横向滑动
        xRefreshView.setSilenceLoadMore(true);//设置静默加载模式
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
                                                 @Override
                                                 public void onRefresh(boolean isPullDown) {

                                                 }

                                                 @Override
                                                 public void onRefresh() {
                                                     // Waits 300 ms before reloading page 1, and reloads
                                                     // only for a logged-in user; otherwise the refresh
                                                     // header is left for the response path to stop.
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
                                                 public void onLoadMore(boolean isSlience) {
                                                 }

                                                 @Override
                                                 public void onRelease(float direction) {

                                                 }

                                                 @Override
                                                 public void onHeaderMove(double headerMovePercent, int offsetY) {

                                                 }
                                             }
        );
        //监听recycleview的滑动状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                Log.e("newState", "" + newState);
                getPositionAndOffset(newState);
                if (NetworkUtil.isNetwork(mContext)) {
                    toRequestDataMethod(newState);
                }
            }
        });


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.e("OnScrollListener", "lastVisibleItem=" + lastVisibleItem);
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
                // This local value shadows the field of the same name; the field itself is not
                // updated here.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 10 items, the bottom is reached when the last visible position is
                // 9.
                isBottom = twoMinutesAdapter.getItemCount() - 1 == lastVisibleItem;
                if (isBottom && iscanLoading && UserState.getLoginStatus()) {
                    page = 2;
                    iscanLoading = false;
                    Log.e("ddgetVideoFragment", "setOnScrollListener");
                    getVideoFragment();
                }
            }

        });
        recyclerView.scrollTo(scrollx, scrolly);

    }

    private static final String TAG = "FindFragment";

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        tabCode = getArguments().getString("tabCode");
        tabCode = "recommend";
        Log.e("initDatatabCode", "" + tabCode);
        networkAnomalyRl.setVisibility(View.GONE);
        twoMinutesAdapter.setTabCode(tabCode);
        // The refresh response only merges into the list when homedataBean is set, so for this
        // call with "0" and no earlier home event nothing in the list changes.
        refreshVideoInfo("0");
        page = 1;
        getVideoFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (twoMinutesAdapter != null) {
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
                if (twoMinutesAdapter != null) {
                    twoMinutesAdapter.videoPause();
                }
                break;
            case CODE_PAUSE_HOME_RESUM:
                if (twoMinutesAdapter != null) {
                    twoMinutesAdapter.videoResume();
                    twoMinutesAdapter.toCanPlayOrNot(true);
                }
                break;
            // Requests fresh data for entry "0"; the merge in handleMsgFragment uses whatever
            // homedataBean was stored last.
            case CODE_HOMEREFRESH_RESULT:
                refreshVideoInfo("0");
                break;
            case CODE_HOMEREFRESH_UPDATALOCK:
                VideoGameLockBean videoGameLockBean = (VideoGameLockBean) busEvent.getData();
                if (videoGameLockBean != null) {
                    String CurrentDramId = videoGameLockBean.getGameid();
                    int status = videoGameLockBean.getStatus();
                    updateCollectionCountFromHomPop(CurrentDramId, status);
                }
                break;
            case ADPTERNOTIFY://刷新列表
                if (twoMinutesAdapter != null) {
                    twoMinutesAdapter.notifyDataSetChanged();
                }
                break;
            // Stores the home data bean for the later merge and requests fresh data for its drama
            // id; the 10009 response then calls updateCollectionCount with this bean.
            case CODE_UPDATA_HOME:
                Log.e("Refresh", "CODE_UPDATA_HOME");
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
     * Sets the lock status on every list entry whose id, turned into a string, equals dramid, and
     * redraws the list after each match; a null or empty id or an empty list changes nothing.
     */
    private void updateCollectionCountFromHomPop(String dramid, int status) {
        if (dramid == null || TextUtils.isEmpty(dramid)) {
            return;
        }
        List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();
        if (dataEntityList == null || dataEntityList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataEntityList.size(); i++) {
            String dramidstr = dataEntityList.get(i).getId() + "";
            if (dramidstr.equals(dramid)) {
                twoMinutesAdapter.getData().get(i).getGameLock().setStatus(status);
                twoMinutesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces each entry whose id matches the bean's drama id with a new entry that mixes three
     * sources: like, coin and comment counts from the home bean, forward, view, achievement and
     * lock data from the refresh response, and all other fields from the old entry.
     */
    private void updateCollectionCount(HomeDataBean collectionCountBean, ReFreshFindModel reFreshFindModel) {
        if (collectionCountBean == null) {
            return;
        }
        if (reFreshFindModel == null || reFreshFindModel.getData() == null) {
            return;
        }
        String dramid = collectionCountBean.getDramaId();
        if (dramid == null || TextUtils.isEmpty(dramid)) {
            return;
        }
        List<FindLikVideoModel.DataEntity.GamesEntity> dataEntityList = twoMinutesAdapter.getData();
        if (dataEntityList == null || dataEntityList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataEntityList.size(); i++) {
            String dramidstr = dataEntityList.get(i).getId() + "";
            if (dramidstr.equals(dramid)) {
                FindLikVideoModel.DataEntity.GamesEntity dataEntity = new FindLikVideoModel.DataEntity.GamesEntity();
                dataEntity.setCover(dataEntityList.get(i).getCover());
                dataEntity.setCrew(dataEntityList.get(i).getCrew());
                dataEntity.setFavoriteNum(dataEntityList.get(i).getFavoriteNum());
                dataEntity.setLikeNum(collectionCountBean.getLikeNum());
                dataEntity.setPitchCoin(collectionCountBean.getPitchCoin());
                dataEntity.setCommentNum(collectionCountBean.getCommentNum());
                dataEntity.setForwardNum(reFreshFindModel.getData().getForwardNum());
                dataEntity.setId(dataEntityList.get(i).getId());
                dataEntity.setMaterial(dataEntityList.get(i).getMaterial());
                dataEntity.setTitle(dataEntityList.get(i).getTitle());
                dataEntity.setType(dataEntityList.get(i).getType());
                // The scene is copied with the new poster only when a poster URL is present.
                // Otherwise the old scene is kept as it is.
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
                dataEntity.setAchievementCount(reFreshFindModel.getData().getAchievementCount());
                // -1 from the refresh response keeps the old unlock count; any other value
                // replaces it, so an entry with 3 stays at 3 when the response sends -1 and
                // becomes 0 when it sends 0.
                if (reFreshFindModel.getData().getUnlockCount() == -1) {
                    dataEntity.setUnlockCount(dataEntityList.get(i).getUnlockCount());
                } else {
                    dataEntity.setUnlockCount(reFreshFindModel.getData().getUnlockCount());
                }

                dataEntity.setGameLock(reFreshFindModel.getData().getGameLock());
                // The new entry takes the old one's slot in the adapter's list, so the notify
                // after the loop redraws it.
                dataEntityList.set(i, dataEntity);
            }
        }
        twoMinutesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new scene from the old one with a material whose poster comes from the bean; a null
     * old scene gives an empty scene instead of null.
     */
    private FindLikVideoModel.DataEntity.GamesEntity.SceneEntity toGetScene(FindLikVideoModel.DataEntity.GamesEntity.SceneEntity oldscen, HomeDataBean collectionCountBean) {
        FindLikVideoModel.DataEntity.GamesEntity.SceneEntity scene = new FindLikVideoModel.DataEntity.GamesEntity.SceneEntity();
        if (oldscen == null) {
            return scene;
        }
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
        return scene;
    }

    /**
     * Copies the old material's fields into a new object but takes the poster from the bean's
     * picurl; a null old material gives an empty material.
     */
    private FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX toGetMaterial(FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX oldMaterial, HomeDataBean collectionCountBean) {
        FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX material = new FindLikVideoModel.DataEntity.GamesEntity.SceneEntity.MaterialEntityX();
        if (oldMaterial == null) {
            return material;
        }
        material.setFileId(oldMaterial.getFileId());
        material.setId(oldMaterial.getId());
        material.setMetaData(oldMaterial.getMetaData());
        material.setPoster(collectionCountBean.getPicurl());
        material.setType(oldMaterial.getType());
        material.setUrl(oldMaterial.getUrl());
        return material;
    }


    @Override
    public void handleMsgFragment(Message msg) {
        String json = msg.getData().getString("json");
        Log.e("handleMsgFragment", json);
        // Set for every message, success or error, so a failed load does not leave load-more
        // blocked for good.
        iscanLoading = true;
        switch (msg.what) {
            // Error case: the network-error panel is shown only when the list has no entries, so a
            // failed load-more keeps the current list on screen.
            case -100000:
                twoMinutesAdapter.loadMoreComplete();
                if (twoMinutesAdapter != null && twoMinutesAdapter.getData().size() > 0) {
                    networkAnomalyRl.setVisibility(View.GONE);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }

                break;
            case 10005://列表数据
                Log.e("Refresh", "列表");
                // Every list response first hides the loading overlay and stops the refresh and
                // load-more indicators, whatever its content.
                mRlLoading.setVisibility(View.GONE);
                twoMinutesAdapter.loadMoreComplete();
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                Log.e("DISCOVERY_RESULTjson", json);
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // Only code 0 is parsed further; any other code, or a body that is not
                        // JSON, leaves the list as it was.
                        if (code == 0) {
                            videoModel = FindLikVideoModel.turn(json, FindLikVideoModel.class);
                            if (videoModel != null && videoModel.getCode() == 0) {
                                if (videoModel.getData() != null && videoModel.getData().getGames() != null && videoModel.getData().getGames().size() > 0) {
                                    networkAnomalyRl.setVisibility(View.GONE);
                                } else {
                                    // An empty games list marks load-more as finished and removes
                                    // the footer, and the page-1 branch below then clears the
                                    // list.
                                    networkAnomalyRl.setVisibility(View.GONE);
                                    twoMinutesAdapter.loadMoreFail();
                                    customLoadMoreView.setLoadMoreStatus(4);
                                    twoMinutesAdapter.removeAllFooterView();
                                }
                                if (twoMinutesAdapter != null) {
                                    // Page 1 replaces the whole list with the games, or with an
                                    // empty list when data or games are missing, scrolls to the
                                    // top and makes item 0 the playing one; any other page
                                    // appends.
                                    if (page == 1) {
                                        lastPosition = 0;
                                        twoMinutesAdapter.replaceData(videoModel.getData() != null && videoModel.getData().getGames() != null ? videoModel.getData().getGames() : new ArrayList<FindLikVideoModel.DataEntity.GamesEntity>());
                                        recyclerView.smoothScrollToPosition(0);
                                        twoMinutesAdapter.setPositon(lastPosition);
                                        twoMinutesAdapter.notifyDataSetChanged();
                                        // foot moves from 1 to 2 after the first page 1 response
                                        // and stays there.
                                        if (foot == 1) {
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
            case 10009:
                Log.e("HOMEREFRESH_RESULT", json);
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // A code-0 refresh response is kept in reFreshFindModel and merged into
                        // the matching list entry through updateCollectionCount.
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
        }
    }

    /**
     * Requests the discovery list for the current tabCode; without a network it stops the refresh
     * indicators and shows the error panel only when there is nothing to show.
     */
    private void getVideoFragment() {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("tabCode", tabCode);
            getDataFragment(10005, "https://api.videoapp.example/fresh2/discovery", params, HttpRequest.HttpMethod.GET, false);
        } else {
            LoadingDialog.closeLoading();
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            if (twoMinutesAdapter != null && twoMinutesAdapter.getData().size() > 0) {
                networkAnomalyRl.setVisibility(View.GONE);
            } else {
                networkAnomalyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    //刷新单集视频
    private void refreshVideoInfo(String gameid) {
        Log.e("Refresh", "HOMEREFRESH_RESULT");
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", DES.DesEncrypt(gameid));
            getDataFragment(10009, "https://api.videoapp.example/fresh2/discovery/refresh", params, HttpRequest.HttpMethod.GET, false);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    @Override
    public void setListener() {
        MLogger.i("-------------setListener");
        tryaginbtn.setOnClickListener(this);
        twoMinutesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //全屏剧情按钮的点击事件
        twoMinutesAdapter.settoShowMorelListener(new TwoMinutesAdapter.toShowMore() {
            @Override
            public void toshowMore(FindLikVideoModel.DataEntity.GamesEntity item) {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESHEFFTDIALOGSHOW));
                HomeSheetFragment.newInstance(item).show(getFragmentManager(), HomeSheetFragment.class.getName());
            }
        });
        //点击视频封面处理连点
        twoMinutesAdapter.setvideobtnOptionlListener(new TwoMinutesAdapter.videobtnOption() {
            @Override
            public void videobtnOption(FindLikVideoModel.DataEntity.GamesEntity item) {
                if (System.currentTimeMillis() - listlastClickTime < 1000) {
                    return;
                }
                listlastClickTime = System.currentTimeMillis();
                if (item != null && item.getGameLock() != null && item.getGameLock().getCode() != null && !TextUtils.isEmpty(item.getGameLock().getCode())) {
                    // Status 0 means the lock is still checked here: level locks compare the
                    // stored "lvinfo" with the lock value, clocker and clockin locks always show
                    // their wait message, and any other code compares the stored "HPNUM" with the
                    // value. Any other status goes straight to popup type 5.
                    if (item.getGameLock().getStatus() == 0) {
                        if (item.getGameLock().getCode().equals("level")) {
                            int oldlevel = AppSharedPreferences.getInt("lvinfo", 0);
                            // Example: stored level 5 with a lock value of 5 passes and shows type
                            // 5; stored level 4 shows type 1 with the required level in the text.
                            if (oldlevel >= item.getGameLock().getValue()) {
                                toShowHopPopTimeView(5, "恭喜你，成功解锁该剧情", item);
                            } else {
                                toShowHopPopTimeView(1, "用户等级升至 " + item.getGameLock().getValue() + " 级才可解锁该剧哦", item);
                            }
                        } else if (item.getGameLock().getCode().equals("clocker")) {
                            toShowHopPopTimeView(2, "解锁时间到了才能解锁该剧哦", item);
                        } else if (item.getGameLock().getCode().equals("clockin")) {
                            toShowHopPopTimeView(3, "第" + item.getGameLock().getValue() + "天登录才能解锁该剧哦", item);
                        } else {
                            long coinvalue = item.getGameLock().getValue();
                            int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                            if (hpnum >= coinvalue) {
                                toShowHopPopTimeView(5, "恭喜你，成功解锁该剧情", item);
                            } else {
                                toShowHopPopTimeView(4, "体力不足", item);
                            }
                        }
                    } else {
                        toShowHopPopTimeView(5, "恭喜你，成功解锁该剧情", item);
                    }
                } else {
                    toVideoPlayAct(item);
                }
            }
        });

    }

    /**
     * Builds the popup for a locked entry and adds it on top of the activity's content frame;
     * fatherLayout receives that frame. The poster stays "" when any link from the entry to its
     * material poster is null.
     */
    private void toShowHopPopTimeView(int type, String textmsg, FindLikVideoModel.DataEntity.GamesEntity item) {
        String poster = "";
        if (item != null && item.getScene() != null && item.getScene().getMaterial() != null && item.getScene().getMaterial().getPoster() != null) {
            poster = item.getScene().getMaterial().getPoster();
        }
        homePopInView = new HomePopInView(mContext, type, textmsg, item.getId() + "", poster, item.getGameLock());
        contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        homePopInView.fatherLayout = contentView;
        contentView.addView(homePopInView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpbtn:
                toShopAct(0);
                break;
            case R.id.gemfl:
                toShopAct(1);
                break;
            case R.id.coinbtn:
                toShopAct(0);
                break;
            // Retry hides the error panel, then after 600 ms reloads page 1 for a logged-in user;
            // without a network the panel stays and a toast is shown.
            case R.id.tryaginbtn:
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

    /**
     * When scrolling stops, works out which item should play from the first visible child and, if
     * it changed, reports analytics for it and tells the adapter. Calls less than 20 ms after the
     * last accepted one return early, whatever the state.
     */
    private void getPositionAndOffset(int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            Log.e("00000000", lastPosition + "");
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            int[] location = new int[2];
            topView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            int expy = location[1];
            if (System.currentTimeMillis() - PlayVideoTime < 20) {
                return;
            }
            PlayVideoTime = System.currentTimeMillis();
            if (newState == 0) {
                lastPosition = layoutManager.getPosition(topView);
                // A top child that sits 500 px or more above the top of the screen is mostly
                // scrolled away, so the next item counts as current. Example: 3 entries, top child
                // 2 at -600 gives 3, which is stepped back to 2.
                if (expy <= -500) {
                    lastPosition++;
                    // Steps back only when the incremented position is not less than the list size.
                    if (lastPosition >= twoMinutesAdapter.getData().size()) {
                        lastPosition--;
                    }
                }
                if (lastPosition != oldlastPostion) {
                    // Analytics are sent only for an entry that has a scene and a trailer flag;
                    // game_type is "1" for a trailer flag of "on" and "0" for anything else.
                    if (twoMinutesAdapter != null && twoMinutesAdapter.getData() != null && twoMinutesAdapter.getData().get(lastPosition) != null
                            && twoMinutesAdapter.getData().get(lastPosition).getScene() != null && twoMinutesAdapter.getData().get(lastPosition).getIsTrailer() != null) {
                        String gameId = twoMinutesAdapter.getData().get(lastPosition).getId() + "";
                        String isTrailer = twoMinutesAdapter.getData().get(lastPosition).getIsTrailer();
                        String game_type = "0";
                        if (!TextUtils.isEmpty(isTrailer)) {
                            if (isTrailer.equals("on")) {
                                game_type = "1";
                            }
                        }
                        tdUtils.TD_HOMEVIEW(twoMinutesAdapter.getVideoCurrentDuration(), twoMinutesAdapter.getVideoAllDuration(), gameId, "0", game_type, twoMinutesAdapter.getData().get(lastPosition).getOpId());
                    }

                    // Position and adapter are updated even when the analytics call is skipped, so
                    // the same item is not reported again on the next idle state.
                    oldlastPostion = lastPosition;
                    twoMinutesAdapter.setPositon(lastPosition);
                    twoMinutesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * When a drag starts on a new top item, starts a load-more if at most two entries remain from
     * that item to the end of the list.
     */
    private void toRequestDataMethod(int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            requestpostion = layoutManager.getPosition(topView);
            if (newState == 1) {
                Log.e("toRequestDataMethod", "" + requestpostion);
                Log.e("toRequestDataMethod", "" + twoMinutesAdapter.getData().size());
                if (requestpostion != oldrequestpostion) {
                    oldrequestpostion = requestpostion;
                    // Example: with 10 entries and top item 8, 10 - 8 = 2, so the next page is
                    // requested; at top item 7 the gap is 3 and nothing is requested.
                    if (twoMinutesAdapter.getData().size() - requestpostion <= 2) {
                        if (iscanLoading && UserState.getLoginStatus()) {
                            iscanLoading = false;
                            page = 2;
                            Log.e("ddgetVideoFragment", "toRequestDataMethod");
                            getVideoFragment();
                        }
                    }
                    Log.e("toRequestDataMethod", "toRequestDataMethod" + requestpostion);
                }
            }
        }
    }

    private void scrollToPosition() {
    }

    /**
     * Converts dp to pixels with the display density; adding 0.5 before the cast rounds positive
     * values to the nearest pixel, so 60 dp at density 3 is 180.5, giving 180.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    //跳转商店页面
    private void toShopAct(int indextable) {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("indextable", indextable);
        mContext.startActivity(intent);
    }

    long useTime = 8000000;

    /**
     * Counts useTime down by 1000 each second on the UI thread and passes it to the adapter; it
     * stops changing once useTime is no longer above 1000. The Timer is not kept, so it cannot be
     * cancelled from here.
     */
    private void startTime() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (twoMinutesAdapter != null && useTime > 1000) {
                            useTime -= 1000;
                            twoMinutesAdapter.setLocktip(useTime);
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    /**
     * Opens an entry: "adv" entries go to the web share screen with their URL, title and cover,
     * and all others go to the series detail screen. Entries with a lock code and status 0 or 1
     * are not opened.
     */
    private void toVideoPlayAct(FindLikVideoModel.DataEntity.GamesEntity item) {

        try {
            if (item != null && item.getGameLock() != null && item.getGameLock().getCode() != null && !TextUtils.isEmpty(item.getGameLock().getCode())) {
                if (item.getGameLock().getStatus() == 0 || item.getGameLock().getStatus() == 1) {
                    return;
                }
            }
            FindLikVideoModel.DataEntity.GamesEntity game = item;
            if (game != null) {
                String type = game.getType();
                String DramaId = game.getId() + "";
                if (type != null && !TextUtils.isEmpty(type) && type.equals("adv")) {
                    twoMinutesAdapter.videoPause();
                    Intent mIntent = new Intent(mContext, FindShareToWebActivity.class);
                    mIntent.putExtra("SHAREURL", game.getUrl());
                    mIntent.putExtra("SHARETITLE", game.getTitle());
                    mIntent.putExtra("SHAREPIC", game.getCover());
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
                        // The poster is passed on when present and a "1" view event is sent to
                        // analytics; without a poster an empty string is passed and no event is
                        // sent.
                        if (item != null && item.getScene() != null && item.getScene().getMaterial() != null && item.getScene().getMaterial().getPoster() != null) {
                            intentToGameBean.setBitmap(item.getScene().getMaterial().getPoster());
                            tdUtils.TD_HOMEVIEW(twoMinutesAdapter.getVideoCurrentDuration(), twoMinutesAdapter.getVideoAllDuration(), DramaId, "1", "0", item.getOpId());
                        } else {
                            intentToGameBean.setBitmap("");
                        }
                        // Playback is paused before starting the next screen so the list video
                        // does not keep playing behind it.
                        twoMinutesAdapter.videoPause();
                        Intents.seriesDetailActivity(mContext, intentToGameBean);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
