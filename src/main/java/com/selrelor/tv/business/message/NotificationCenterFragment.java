/*
 * Shows a paged list of system notifications fetched from a remote endpoint, sending the page
 * number DES-encrypted. Becoming visible, or an EventBus event with CODE_RECOMMEND_FRAGMENT, calls
 * requestList, which fetches only while page is 1. Pull-to-refresh resets page to 1, while
 * scrolling down or the refresh view's load-more advances it; both of those are gated by
 * iscanLoading, so the next page waits for the previous response. Responses arrive in
 * handleMsgFragment under what 20020, which replaces or appends adapter data and re-enables paging
 * unless the page came back short. Tapping an item opens a profile (type 4) or a series detail
 * (type 5).
 */
package com.selrelor.tv.business.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.adapter.SystemNotificationAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.SystemNotificationDataBean;
import com.selrelor.tv.bean.SystemNotificationListBean;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.view.CustomGifHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationCenterFragment extends BaseFiveFragment {

    private Activity mContext;
    private RelativeLayout hintRl;
    private RecyclerView recyclerView;
    private XRefreshView xRefreshView;
    private RelativeLayout mRlLoading;
    private RelativeLayout networkAnomalyRl;
    private LinearLayoutManager layoutManager;


    /**
     * Screen width in pixels, read from the default display in initView.
     */
    int width;

    //适配器
    private SystemNotificationAdapter systemNotificationAdapter;
    /**
     * Handed to the adapter as its data list; the empty-hint check at the end of handleMsgFragment
     * reads this list's size.
     */
    private List<SystemNotificationDataBean> mdatas = new ArrayList<>();//集合

    /**
     * Recomputed on every scroll: true when the last visible row is the adapter's last item.
     */
    private boolean isBottom = false;

    /**
     * Gate for requesting the next page: cleared just before a page request, set again when a
     * response or the offline path finishes, and cleared for good after a short or empty page
     * until a later response.
     */
    private boolean iscanLoading = false;
    /**
     * Set when a page returned fewer than 12 items, reset by pull-to-refresh.
     */
    private boolean toBootom = false;


    //第一页
    private int page = 1;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_notification;
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static NotificationCenterFragment newInstance() {
        Bundle args = new Bundle();

        NotificationCenterFragment mFragment = new NotificationCenterFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * Runs each time the fragment becomes visible, but requestList only refetches while still on
     * page 1, so pages already loaded are not reset by returning here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestList();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void initView() {
        mContext = getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        int cw = width - dp2px(40);
        int ch = Math.round(cw * 1.32f);

        mRlLoading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        hintRl = (RelativeLayout) mRootView.findViewById(R.id.hintRl);

        TextView tryaginbtn = (TextView) mRootView.findViewById(R.id.tryaginbtn);
        // Clicks on the retry button are handled in onClick below.
        tryaginbtn.setOnClickListener(this);

        networkAnomalyRl = (RelativeLayout) mRootView.findViewById(R.id.networkAnomalyRl);

        recyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        xRefreshView = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);

        //优化mRecyclerView
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        systemNotificationAdapter = new SystemNotificationAdapter(R.layout.item_system_notification_list, mdatas);
        // Upward fetching on the adapter stays off; paging comes only from the refresh view and
        // the scroll listener.
        systemNotificationAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(systemNotificationAdapter);

        //设置刷新样式
        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);

        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);

        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // The Handler is bound to the looper of the creating thread, so the reload runs
                // there 300 ms later.
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            // A refresh always restarts at page 1, and only for a logged-in user.
                            page = 1;
                            toBootom = false;
                            getList(String.valueOf(page));
                        }
                    }
                };
                handler.postDelayed(r, 300);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        // Load-more requests the next page only when logged in, online and not
                        // already waiting for a page.
                        if (UserState.getLoginStatus() && iscanLoading && NetworkUtil.isNetwork(mContext)) {
                            page = page + 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                        // Stopped whether or not a page was requested, so the load-more footer
                        // never stays open here.
                        xRefreshView.stopLoadMore();
                    }
                };
                handler.postDelayed(r, 300);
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

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, with 12 items and row 11 as the last visible row, isBottom is true.
                isBottom = systemNotificationAdapter.getItemCount() - 1 == lastVisibleItem;
                if (dy > 0) { //向下滚动

                    // Each downward scroll event can fetch a page, but iscanLoading is cleared
                    // before the request, so only one fetch happens until the response sets it
                    // again.
                    if (iscanLoading) {
                        if (UserState.getLoginStatus() && NetworkUtil.isNetwork(mContext)) {
                            page = page + 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                    } else {
                        if (dy > 50) {
                            if (isBottom && toBootom) {
                            }
                        }
                    }

                }
            }
        });

    }

    @Override
    public void initData() {
        // The loading overlay shows only before any data exists; the response or the offline
        // branch of getList hides it.
        if (mdatas.size() == 0) {
            mRlLoading.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_RECOMMEND_FRAGMENT:
                requestList();
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        // The response body is read from the message bundle under the key "json".
        String json = msg.getData().getString("json");
        LogUtils.d(json);
        switch (msg.what) {
            // 20020 matches the request code that getList passes to getDataFragment.
            case 20020:
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                systemNotificationAdapter.loadMoreComplete();
                // Re-enabled first; the size checks below clear it again when no further page
                // should be fetched.
                iscanLoading = true;
                mRlLoading.setVisibility(View.GONE);
                //如果请求成功了，更新未读消息数
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_MESSAGE_COUNT_UPDATE));

                // Page 1 clears old rows first, so a refresh shows only fresh results.
                if (page == 1) {
                    mdatas.clear();
                    systemNotificationAdapter.notifyDataSetChanged();
                }
                SystemNotificationListBean bean = SystemNotificationListBean.getBean(json);
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        networkAnomalyRl.setVisibility(View.GONE);
                        // A page with fewer than 12 items is taken as the last one: if page 3
                        // returns 7 items, paging stops; if it returns 12, the next scroll can
                        // request page 4.
                        if (bean.data.size() < 12) {
                            iscanLoading = false;
                            toBootom = true;
                        } else {
                            toBootom = false;
                        }
                    } else {
                        iscanLoading = false;
                        networkAnomalyRl.setVisibility(View.GONE);
                        // An empty page stops paging and marks the adapter's load-more as failed.
                        systemNotificationAdapter.loadMoreFail();
                    }

                    if (systemNotificationAdapter != null) {
                        if (page == 1) {
                            // Page 1 replaces all rows; later pages are appended.
                            systemNotificationAdapter.replaceData(bean.data);
                        } else {
                            if (bean.data != null) {
                                systemNotificationAdapter.addData(bean.data);
                            }
                        }
                    }

                    // The hint layout is the empty state, shown when the list has no rows after
                    // this response.
                    if (mdatas.size() == 0) {
                        hintRl.setVisibility(View.VISIBLE);
                    } else {
                        hintRl.setVisibility(View.GONE);
                    }
                } else {
                    // A nonzero code shows the server message; iscanLoading stays true, so
                    // scrolling can request again.
                    MToast.makeLongText(bean.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {
        systemNotificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types 4 and 5 react to a tap; any other type does nothing.
                switch (systemNotificationAdapter.getItem(position).type) {
                    case 4:
                        // Opens the sender's profile from the item's fan id, function codes,
                        // avatar, nickname and user type as text, with a final argument of 0.
                        Intents.profileActivity(mContext, systemNotificationAdapter.getItem(position).fansId, (ArrayList<Integer>) systemNotificationAdapter.getItem(position).funcCodeList, systemNotificationAdapter.getItem(position).avatar, systemNotificationAdapter.getItem(position).nickname, systemNotificationAdapter.getItem(position).userType + "", 0);
                        break;
                    case 5:
                        // The detail screen receives only the game id plus fixed defaults: not a
                        // draft, empty comment, material and bitmap, and trailer set to "on".
                        IntentToGameBean intentToGameBean = new IntentToGameBean();
                        intentToGameBean.setId(systemNotificationAdapter.getItem(position).gameId);
                        intentToGameBean.setDraft(false);
                        intentToGameBean.setCommentId("");
                        intentToGameBean.setIsTrailer("on");
                        intentToGameBean.setMaterialId("");
                        intentToGameBean.setBitmap("");
                        Intents.seriesDetailActivity(mContext, intentToGameBean);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tryaginbtn:
                // With a network, the list is shown again and a refresh is started; without one,
                // the error layout stays and a toast repeats the network warning.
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

    /**
     * Loads only the first page; once later pages are loaded this does nothing until a refresh
     * resets page to 1.
     */
    private void requestList() {
        if (page == 1) {
            getList(String.valueOf(page));
        }
    }

    /**
     * The parameter shadows the page field and is the page number as text, encrypted before being
     * sent as pageNO.
     */
    private void getList(String page) {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));
            getDataFragment(20020, "https://api.service.example/fresh2/msg/sys", params, HttpRequest.HttpMethod.GET);
        } else {
            // Offline, this does the same cleanup as a response: spinners stop, the overlay hides
            // and iscanLoading is set, so a later scroll or refresh can try again.
            LoadingDialog.closeLoading();
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            systemNotificationAdapter.loadMoreComplete();
            iscanLoading = true;
            mRlLoading.setVisibility(View.GONE);
            //如果没有加载到网络数据，但是缓存数据不为空，则隐藏异常信息，反之显示
            if (systemNotificationAdapter != null && systemNotificationAdapter.getData().size() > 0) {
                networkAnomalyRl.setVisibility(View.GONE);
            } else {
                networkAnomalyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.0, 40 dp gives 80.5, cast to 80; at
     * density 1.5, 40 dp gives 60.5, cast to 60.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering events to this
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
