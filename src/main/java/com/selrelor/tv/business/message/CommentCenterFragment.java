/*
 * Shows comment entries as a paged list with pull-to-refresh and load-more. getList passes the
 * page number through DES.DesEncrypt and sends the request under code 20017; handleMsgFragment
 * takes the reply, replacing the list for page 1 and appending for later pages. The page counter
 * and the iscanLoading flag are shared by the refresh listener, the load-more listener and the
 * scroll listener: a caller advances page and closes the flag before it requests, and the reply
 * opens it again unless a short batch marks the end. The loading, empty-hint and error panels are
 * switched both from the reply and from the offline path of getList.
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
import com.selrelor.tv.adapter.CommentCenterAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.CommentCenterDataBean;
import com.selrelor.tv.bean.CommentCenterListBean;
import com.selrelor.tv.bean.IntentToGameBean;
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

/**
 * 评论列表的页面
 */
public class CommentCenterFragment extends BaseFiveFragment {

    /**
     * Set from getActivity in initView and used for network checks, the status helpers and
     * navigation, so it is null before initView runs.
     */
    private Activity mContext;
    private RecyclerView recyclerView;
    private RelativeLayout mRlLoading;
    private RelativeLayout hintRl;
    private RelativeLayout networkAnomalyRl;
    private CommentCenterAdapter commentCenterAdapter;
    /**
     * Given to the adapter at construction; the click handlers and the empty-hint check read rows
     * from this list by position, so they depend on the adapter working on this same list.
     */
    private List<CommentCenterDataBean> mdatas = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private boolean isBottom = false;
    /**
     * Gate that keeps one page request at a time: it is set false when a next page is requested,
     * set true when a reply arrives, and set false again when a batch shows the end was reached.
     */
    private boolean iscanLoading = false;
    /**
     * Set true after a batch shorter than a full page and false after a full page or a
     * pull-to-refresh.
     */
    private boolean toBootom = false;
    /**
     * 1-based page counter; page 1 means replace the list and any higher value means append.
     */
    private int page = 1;
    private XRefreshView xRefreshView;

    /**
     * Creates the fragment with an empty arguments Bundle; no values are passed in.
     */
    public static CommentCenterFragment newInstance() {
        Bundle args = new Bundle();
        CommentCenterFragment mFragment = new CommentCenterFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * Asks for the list each time the fragment becomes visible, but requestList only acts while
     * page is still 1, so after later pages have been loaded this call changes nothing.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestList();
    }

    @Override
    public void onSupportInvisible() {// 不可见
        super.onSupportInvisible();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        mContext = getActivity();

        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        TextView tryaginbtn = (TextView) mRootView.findViewById(R.id.tryaginbtn);
        tryaginbtn.setOnClickListener(this);
        mRlLoading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        hintRl = (RelativeLayout) mRootView.findViewById(R.id.hintRl);
        networkAnomalyRl = (RelativeLayout) mRootView.findViewById(R.id.networkAnomalyRl);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.mRecyclerView);
        xRefreshView = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        commentCenterAdapter = new CommentCenterAdapter(R.layout.item_comment_center_list, mdatas);
        commentCenterAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(commentCenterAdapter);

        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            // Waits 300 ms, then, only for a logged-in user, resets page to 1 and clears toBootom
            // so the reply replaces the list; when logged out, no request is sent.
            @Override
            public void onRefresh() {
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

            // Waits 300 ms and requests the next page only when logged in, the gate is open and a
            // network is present; otherwise page stays as it is.
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus() && iscanLoading && NetworkUtil.isNetwork(mContext)) {
                            page += 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                        // Runs whether or not a request was sent, so the load-more footer always
                        // stops.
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


        // Fires on every scroll; for a downward scroll it uses the same gate as onLoadMore, so at
        // most one of the two requests the next page.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, with 12 items and a last visible position of 11, 12 - 1 == 11 and
                // isBottom is true.
                isBottom = (commentCenterAdapter.getItemCount() - 1 == lastVisibleItem);
                if (dy > 0) {
                    // Any downward scroll while the gate is open fetches the next page, even when
                    // the list is far from its end.
                    if (iscanLoading) {
                        if (UserState.getLoginStatus() && NetworkUtil.isNetwork(mContext)) {
                            page += 1;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                    } else {
                        if (dy > 50 && isBottom) {
                            if (toBootom) {
                            } else {
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows the loading panel only when no rows are loaded yet, then asks for page 1 through
     * requestList.
     */
    @Override
    public void initData() {
        if (mdatas.size() == 0) {
            mRlLoading.setVisibility(View.VISIBLE);
        }
        requestList();
    }

    /**
     * Reloads the list when another part of the app posts CODE_COMMENT_FRAGMENT; like
     * onSupportVisible, this only fetches while page is 1.
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_COMMENT_FRAGMENT:
                requestList();
                break;
            default:
                break;
        }
    }

    /**
     * 网络返回
     */
    @Override
    public void handleMsgFragment(Message msg) {
        Bundle b = msg.getData();
        String json = b.getString("json");
        LogUtils.d(json);
        switch (msg.what) {
            // This code matches the one getList sends, so only replies to the list request reach
            // this branch.
            case 20017:     //获取评论消息列表
                // Each reply ends both spinners and the adapter's load-more state, whether the
                // request came from a refresh, a load-more or a scroll.
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                commentCenterAdapter.loadMoreComplete();
                // Opens the gate first; the short-batch and empty-batch checks below may close it
                // again.
                iscanLoading = true;
                mRlLoading.setVisibility(View.GONE);
                // Posted on every reply, including replies whose code is not 0.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_MESSAGE_COUNT_UPDATE));
                // On page 1 the old rows are cleared at once, so a refresh starts from an empty
                // list even before the new data is applied.
                if (page == 1) {
                    mdatas.clear();
                    commentCenterAdapter.notifyDataSetChanged();
                }
                CommentCenterListBean bean = CommentCenterListBean.getBean(json);
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        networkAnomalyRl.setVisibility(View.GONE);
                        //不足一页说明已到底
                        if (bean.data.size() < 12) {
                            iscanLoading = false;
                            toBootom = true;
                        } else {
                            toBootom = false;
                        }
                    } else {
                        // An empty batch closes the gate and marks load-more as failed, so paging
                        // stops here as well.
                        iscanLoading = false;
                        networkAnomalyRl.setVisibility(View.GONE);
                        commentCenterAdapter.loadMoreFail();
                    }
                    // Page 1 replaces the whole list and any later page appends, which keeps the
                    // row order in line with the page order.
                    if (commentCenterAdapter != null) {
                        if (page == 1) {
                            commentCenterAdapter.replaceData(bean.data);
                        } else {
                            if (bean.data != null) {
                                commentCenterAdapter.addData(bean.data);
                            }
                        }
                    }
                    // Checked after the data is applied, so the hint shows only when the list is
                    // still empty after this reply.
                    if (mdatas.size() == 0) {
                        hintRl.setVisibility(View.VISIBLE);
                    } else {
                        hintRl.setVisibility(View.GONE);
                    }
                } else {
                    // A reply whose code is not 0 shows its message and leaves the rows as they
                    // were, apart from the page 1 clear above.
                    MToast.makeLongText(bean.message);
                }
                break;
        }
    }

    @Override
    public void setListener() {
        // Builds the details for the tapped row from mdatas by position, with the game id turned
        // into a string, draft false and the comment id of the row, then opens the series detail
        // screen.
        commentCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentToGameBean intentToGameBean = new IntentToGameBean();
                intentToGameBean.setId("" +mdatas.get(position).gameId);
                intentToGameBean.setDraft(false);
                intentToGameBean.setCommentId(mdatas.get(position).id);
                intentToGameBean.setIsTrailer("off");
                intentToGameBean.setMaterialId("");
                intentToGameBean.setBitmap("");
                Intents.seriesDetailActivity(mContext, intentToGameBean);
            }
        });

        commentCenterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_comment_center_list_avatar:
                        // The avatar opens the poster's profile with that row's user fields; the
                        // raw cast needs funcCodeList to be an ArrayList at runtime.
                        Intents.profileActivity(mContext,
                                mdatas.get(position).userId,
                                (ArrayList) mdatas.get(position).funcCodeList,
                                mdatas.get(position).avatar,
                                mdatas.get(position).nickname,
                                mdatas.get(position).userType + "",
                                0);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tryaginbtn:  //重新加载
                // With a network, the list view is shown again and a refresh is started on it;
                // without one, the list is hidden, the error panel is shown and a short toast
                // appears.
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


    /*****************************************  网络请求数据  ************************************************/

    /**
     * 刷新界面，获取列表
     */
    private void requestList() {
        // Fetches only while page is 1, so visibility changes and bus events reload the first page
        // but never re-request a later one.
        if (page == 1) {
            getList(String.valueOf(page));
        }
    }

    /*********************************************  网络访问  **********************************************/

    /**
     * 获取评论中心消息列表
     */
    private void getList(String page) {
        // With no network, nothing is sent; the spinners stop and the panels are set from the
        // current data instead.
        if (NetworkUtil.isNetwork(mContext)) {

            RequestParams params = new RequestParams();
            // The page number goes out as the pageNO query value after passing through
            // DES.DesEncrypt, and the reply comes back tagged 20017.
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));
            getDataFragment(20017, "https://api.app.example/fresh2/msg/comment", params, HttpRequest.HttpMethod.GET);

        } else {
            // Closes any loading dialog that is still showing, since no reply will arrive to close
            // it.
            LoadingDialog.closeLoading();
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            commentCenterAdapter.loadMoreComplete();
            // The door is set open again so a later scroll can try once more. Paging does not
            // move on while offline, so no page is skipped.
            iscanLoading = true;
            mRlLoading.setVisibility(View.GONE);
            //如果当前列表中有数据显示就不让网络异常页显示
            if (commentCenterAdapter != null && commentCenterAdapter.getData().size() > 0) {
                networkAnomalyRl.setVisibility(View.GONE);
            } else {
                networkAnomalyRl.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, so no bus event reaches the fragment once it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
