/*
 * Shows a paged list of notification rows fetched from a server, with pull-to-refresh, load-more
 * and taps that open a detail or profile screen. initView wires the views, adapter, refresh
 * listener and scroll listener. getList sends a GET tagged 20018 with the page number encrypted,
 * and handleMsgFragment handles messages with that code by filling or appending to the list. The
 * fields page, iscanLoading and toBootom are shared by the refresh, load-more and scroll callbacks
 * and the reply handler to decide when the next page may be requested. initView must run first,
 * since every other method uses the views and adapter it assigns.
 */
package com.selrelor.tv.business.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.adapter.LikeCenterAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.LikeCenterDataBean;
import com.selrelor.tv.bean.LikeCenterListBean;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.view.CustomGifHeader;
import com.selrelor.tv.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 点赞中心页面
 */

public class LikeCenterFragment extends BaseFiveFragment{
    /**
     * Assigned from getActivity() in initView and used for network checks, the refresh header and
     * navigation.
     */
    private Activity mContext;
    private RelativeLayout mRlLoading;

    private RelativeLayout hintRl; //暂无数据布局
    private RelativeLayout networkAnomalyRl; //网络异常提示布局

    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    private LinearLayoutManager layoutManager;


    private LikeCenterAdapter likeCenterAdapter;
    /**
     * Handed to the adapter at construction and read by position in the click handlers and for the
     * empty-list check after each reply.
     */
    private List<LikeCenterDataBean> mdatas = new ArrayList<>();

    /**
     * True when the adapter's last row is the last visible one; recomputed on every scroll.
     */
    private boolean isBottom = false;              //是否滑动到底部
    /**
     * Armed by each 20018 reply and by the offline branch of getList. Cleared when a next page is
     * requested, or when a reply brings fewer than 12 rows or none.
     */
    private boolean iscanLoading = false; //是否开启滑动加载事件
    /**
     * Set when a reply brings fewer than 12 rows, and reset on refresh or on a full page.
     */
    private boolean toBootom = false; //是否滑动到底部
    /**
     * One-based page of the last request; requestList only fetches while this is 1.
     */
    private int page = 1;

    private CustomLoadMoreView customLoadMoreView;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static LikeCenterFragment newInstance() {
        Bundle args = new Bundle();
        LikeCenterFragment mFragment = new LikeCenterFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to the screen, but requestList fetches only while page is 1. After
        // the user has loaded page 2, coming back does not reload.
        requestList();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void initView() {
        mContext = getActivity();
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRlLoading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        hintRl = (RelativeLayout) mRootView.findViewById(R.id.hintRl);
        TextView tryaginbtn = (TextView) mRootView.findViewById(R.id.tryaginbtn);
        // The retry button is handled by this fragment's onClick.
        tryaginbtn.setOnClickListener(this);

        networkAnomalyRl = (RelativeLayout) mRootView.findViewById(R.id.networkAnomalyRl);

        recyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        xRefreshView = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        likeCenterAdapter = new LikeCenterAdapter(R.layout.item_like_center_list,mdatas);
        // Turns off the adapter's fetching of earlier items when scrolled to the top.
        likeCenterAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(likeCenterAdapter);

        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // After a 300 ms delay, and only when logged in, the refresh restarts from page 1
                // and clears the end-of-list flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            page = 1;
                            toBootom = false;
                            getList(String.valueOf(page));
                        }
                    }
                }, 300);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSlience) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(UserState.getLoginStatus() && iscanLoading && NetworkUtil.isNetwork(mContext)){
                            // The page number goes up only when online and loading is armed; the
                            // flag is cleared so one reply allows only one request, and a request
                            // that then fails still leaves it advanced.
                            page = page + 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                        // Runs whether or not a request was sent, so the load-more footer is
                        // always dismissed.
                        xRefreshView.stopLoadMore();

                    }
                }, 300);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 20 rows and row 19 the last visible, getItemCount()-1 is 19 and isBottom
                // becomes true.
                isBottom = (likeCenterAdapter.getItemCount()-1) == lastVisibleItem;

                // dy > 0 means scrolling down. Any downward scroll while loading is armed requests
                // the next page when online, whether or not the last row is visible; the flag is
                // cleared first so one reply allows only one request.
                if (dy > 0) {
                    if (iscanLoading) {
                        if (UserState.getLoginStatus() && NetworkUtil.isNetwork(mContext)) {
                            page = page + 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                    } else if(dy > 50 && isBottom && toBootom) {

                    }
                }
            }


        });
    }

    @Override
    public void initData() {
        // Shows the loading overlay only when no rows are held. A 20018 reply or the offline
        // branch of getList hides it.
        if(mdatas.size() == 0){
            mRlLoading.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            // An event with this code reloads the list, subject to the same page-1 guard as
            // onSupportVisible.
            case CODE_LIKE_FRAGMENT :
                requestList();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        // The server reply is read from the message bundle under the key "json".
        String json = msg.getData().getString("json");
        LogUtils.d(json);
        switch (msg.what){
            case 20018:
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                likeCenterAdapter.loadMoreComplete();
                // Loading is re-armed before the reply is inspected; the short-page and empty-page
                // branches below may clear it again.
                iscanLoading = true;
                mRlLoading.setVisibility(View.GONE);
                //通知消息更新
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_MESSAGE_COUNT_UPDATE));
                // On page 1 the old rows are dropped before parsing, so a refresh replaces the
                // list instead of appending to it.
                if (page == 1) {
                    //首次进来，
                    mdatas.clear();
                    likeCenterAdapter.notifyDataSetChanged();
                }
                LikeCenterListBean bean = LikeCenterListBean.getBean(json);
                if(bean.code == 0){
                    if(bean.data.size() > 0){
                        networkAnomalyRl.setVisibility(View.GONE);
                        // Twelve is the full-page threshold. With 8 rows, loading is disarmed and
                        // toBootom set, so no further page is asked for until a refresh resets
                        // page to 1. With 12 or more rows, loading stays armed.
                        if(bean.data.size() < 12){
                            iscanLoading = false;
                            toBootom = true;
                        }else{
                            toBootom = false;
                        }
                    }else{
                        // An empty page disarms loading and puts the adapter's load-more footer in
                        // its failed state.
                        iscanLoading = false;
                        networkAnomalyRl.setVisibility(View.GONE);
                        likeCenterAdapter.loadMoreFail();
                    }
                    if (likeCenterAdapter != null) {
                        // Page 1 replaces the adapter data; later pages append to it.
                        if (page == 1) {
                            likeCenterAdapter.replaceData(bean.data);
                        } else {
                            if (bean.data != null) {
                                likeCenterAdapter.addData(bean.data);
                            }
                        }
                    }
                    // The no-data hint depends on the list after this reply has been applied.
                    if (mdatas.size() == 0) {
                        hintRl.setVisibility(View.VISIBLE);
                    } else {
                        hintRl.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code shows the server message. Loading was re-armed above, so the
                    // next downward scroll asks for the following page.
                    MToast.makeLongText(bean.message);
                }
                break;
        }
    }

    @Override
    public void setListener() {
        likeCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 10 opens the detail with the row's commentId. Types 20 and 21 pass an empty
                // comment id, and any other type does nothing.
                switch (mdatas.get(position).type){
                    case 10:
                        toSeriesDetailActivity(mdatas.get(position).gameId+"",mdatas.get(position).commentId);
                        break;
                    case 20:
                        //点赞视频
                        toSeriesDetailActivity(mdatas.get(position).gameId+"","");
                        break;
                    case 21:
                        toSeriesDetailActivity(mdatas.get(position).gameId+"","");
                        //点赞视频评论
                        break;
                }
            }
        });
        likeCenterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_like_center_list_avatar:
                        // funcCodeList must be an ArrayList at runtime, or this cast throws
                        // ClassCastException.
                        Intents.profileActivity(mContext,mdatas.get(position).userId,
                                (ArrayList<Integer>) mdatas.get(position).funcCodeList,
                                mdatas.get(position).avatar,mdatas.get(position).nickname,
                                mdatas.get(position).userType+"",0);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tryaginbtn:
                // When online, the list is shown again and a refresh is started through the
                // refresh view. When offline, the list is hidden and the network error layout and
                // a toast are shown.
                if (NetworkUtil.isNetwork(mContext)) {
                    xRefreshView.setVisibility(View.VISIBLE);
                    networkAnomalyRl.setVisibility(View.GONE);
                    xRefreshView.startRefresh();
                } else {
                    xRefreshView.stopRefresh();
                    xRefreshView.setVisibility(View.GONE);
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    MToast.makeShortText(R.string.net_anomaly_again);
                }
                break;
        }
    }

    private void requestList() {
        // Loads only the first page. Later pages are requested only from load-more or scrolling,
        // which advance page first.
        if(page == 1){
            getList(String.valueOf(page));
        }
    }

    private void getList(String page) {
        if (NetworkUtil.isNetwork(mContext)) {
            final RequestParams params = new RequestParams();
            // The page number goes out as the pageNO query parameter, encrypted with
            // DES.DesEncrypt, on a GET tagged 20018.
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));
            getDataFragment(20018, "https://api.service.example/fresh2/msg/action" , params, HttpRequest.HttpMethod.GET);
        } else {
            // When offline, the same cleanup as a reply is done: spinners stop, loading is
            // re-armed and the overlay is hidden. The network error layout appears only when the
            // adapter holds no rows, so rows already loaded stay visible.
            LoadingDialog.closeLoading();
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            likeCenterAdapter.loadMoreComplete();
            iscanLoading = true;
            mRlLoading.setVisibility(View.GONE);
            if(likeCenterAdapter != null &&
                    likeCenterAdapter.getData().size() > 0){
                networkAnomalyRl.setVisibility(View.GONE);
            }else{
                networkAnomalyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void toSeriesDetailActivity(String id, String commentId) {
        // Builds the navigation bean for a non-draft, non-trailer item with empty material and
        // bitmap fields. commentId is empty unless the row is of type 10.
        IntentToGameBean intentToGameBean = new IntentToGameBean();
        intentToGameBean.setId(id);
        intentToGameBean.setDraft(false);
        intentToGameBean.setCommentId(commentId);
        intentToGameBean.setIsTrailer("off");
        intentToGameBean.setMaterialId("");
        intentToGameBean.setBitmap("");
        Intents.seriesDetailActivity(mContext, intentToGameBean);
    }
}
