/*
 * Shows a paged list of a user's fans in a RecyclerView, fetched from a server endpoint by user
 * id. A request starts only from an EventBus refresh event, the retry button or a downward scroll;
 * getList sends it through getDataFragment with code 11013, and the reply is handled in
 * handleMsgFragment, which parses the JSON, replaces the list on page 1 or appends on later pages,
 * and toggles the loading, empty-hint and network panels. The page counter and the iscanLoading
 * flag are shared by the scroll listener and the reply handler: a reply with fans re-arms loading,
 * and the scroll listener disarms it before asking for the next page. Tapping a fan opens that
 * user's profile and finishes the host activity.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.adapter.ProfileSpaceFanActorAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.ProfileSpaceActorFanModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户空间粉丝列表
 */

public class ProfileSpaceFanActorFragment extends BaseFiveFragment {
    private Activity mContext;
    TextView msg_rec;
    private String userId;

    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter at construction; a page-1 reply clears it before
     * replaceData.
     */
    private List<ProfileSpaceActorFanModel.DataEntity.FansEntity> mdatas = new ArrayList<>();
    private ProfileSpaceFanActorAdapter commentCenterAdapter;
    private LinearLayoutManager layoutManager;

    private boolean isBottom = false;
    /**
     * Set true by a reply that carries fans and cleared before each next-page request, so
     * scrolling starts at most one page request until the following reply arrives.
     */
    private boolean iscanLoading = false;
    private boolean toBootom = false;
    /**
     * 1-based page number sent to the server; reset to 1 by requestList and the retry button,
     * incremented by the scroll listener, and read by handleMsgFragment to choose between
     * replacing and appending.
     */
    private int page = 1;// 列表页
    private View footView;

    ProfileSpaceActorFanModel videoModel;
    private RelativeLayout hintRl;
    private RelativeLayout networkAnomalyRl;
    private TextView tryaginbtn;
    private RelativeLayout mRlLoading;

    private CustomLoadMoreView customLoadMoreView;
    /**
     * Time in ms of the last accepted item click; clicks within 1000 ms after it are ignored.
     */
    private long listlastClickTime = 0;//防止多次点击

    /**
     * Stores the profile's user id under the "userId" key, which initView reads back and getList
     * sends as the userId query parameter.
     */
    public static ProfileSpaceFanActorFragment newInstance(String userid) {
        Bundle args = new Bundle();
        args.putString("userId", userid);
        ProfileSpaceFanActorFragment mFragment = new ProfileSpaceFanActorFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_profilespacefanactor;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        // Guarded so that building the view again does not register twice; the refresh events
        // received here are what trigger the first load.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tryaginbtn = mRootView.findViewById(R.id.tryaginbtn);
        mRlLoading = mRootView.findViewById(R.id.rl_loading);
        hintRl = mRootView.findViewById(R.id.hintRl);
        msg_rec = mRootView.findViewById(R.id.msg_rec);
        msg_rec.setText("竟然没有粉丝");
        networkAnomalyRl = mRootView.findViewById(R.id.networkAnomalyRl);
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        Gson gson = new Gson();
        // Reads the logged-in user's stored profile JSON to get their id for the adapter; if the
        // stored JSON is null Gson returns null and getId throws, so stored user info has to be
        // present.
        UserLoginResModel.DataBean.UserInfoBean userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
        String currenUserId = userInfoBean.getId();
        commentCenterAdapter = new ProfileSpaceFanActorAdapter(R.layout.item_profilespace_focus, mdatas, currenUserId);
        commentCenterAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(commentCenterAdapter);
        //recyclerView滑动监听，用于判断是否是最底部
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                isBottom = commentCenterAdapter.getItemCount() - 1 == lastVisibleItem;//itemCount包括了刷新状态的item

                // Only downward scrolls by a logged-in user request more; page is incremented and
                // iscanLoading cleared before getList, so later scroll events are ignored until a
                // reply with fans sets it again. Example: after page 1 returns fans the next
                // downward scroll sends page 2; if page 2 returns no fans, iscanLoading stays
                // false and page 3 is never requested.
                if (dy > 0) {
                    if (iscanLoading && UserState.getLoginStatus()) {
                        page = page + 1;
                        iscanLoading = false;
                        getList(String.valueOf(page));

                    }
                }
            }
        });
        // Adds the end-of-list footer once, after the adapter is attached.
        commentCenterAdapter.addFooterView(getFootView(mContext));

    }

    @Override
    public void initData() {
        // Only shows the loading overlay; the list itself is requested when a refresh event or a
        // retry arrives.
        mRlLoading.setVisibility(View.VISIBLE);

    }

    /**
     * 收到刷新事件后重新请求列表
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // Both event codes restart loading from page 1.
        switch (busEvent.getCode()) {
            case CODE_PROFILE_FOCUS:
                requestList();
                break;
            case CODE_PROFILE_REFRESH:
                requestList();
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        // The raw response body arrives in the message bundle under "json"; msg.what selects the
        // branch, and 11013 is the code getList passes to getDataFragment.
        String json = msg.getData().getString("json");
        Log.e("RESULT_PROFILE_FANSLIST", json);
        switch (msg.what) {
            // For the -100000 code the load-more state is ended, and the network panel is shown
            // only when nothing is listed yet, so pages already loaded stay visible.
            case -100000:
                commentCenterAdapter.loadMoreComplete();
                if (commentCenterAdapter.getData() != null && commentCenterAdapter.getData().size() > 0) {
                    networkAnomalyRl.setVisibility(View.GONE);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                mRlLoading.setVisibility(View.GONE);
                break;
            case 11013:
                commentCenterAdapter.loadMoreComplete();
                mRlLoading.setVisibility(View.GONE);
                // A page-1 reply empties the current list before anything is parsed, so a page-1
                // reply that fails to parse still leaves the list empty.
                if (page == 1) {//第一页,清除原数据
                    mdatas.clear();
                    commentCenterAdapter.notifyDataSetChanged();
                }
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        // Only code 0 with a data value other than empty, {} or [] is parsed into
                        // the model; any other reply leaves the list as it is and only updates the
                        // hint panel.
                        if (code == 0) {
                            String data = js.getString("data");
                            if (!TextUtils.isEmpty(data) && !data.equals("{}") && !data.equals("[]")) {
                                videoModel = ProfileSpaceActorFanModel.turn(json, ProfileSpaceActorFanModel.class);
                                // A page with fans re-arms iscanLoading so the next downward
                                // scroll fetches the following page; an empty page disarms it and
                                // marks load-more as failed, which ends paging.
                                if (videoModel.getData().getFans().size() > 0) {
                                    networkAnomalyRl.setVisibility(View.GONE);
                                    int datasize = videoModel.getData().getFans().size();
                                    if (datasize > 0) {
                                        if (datasize <= 0) {//没有更多了
                                            iscanLoading = false;
                                            toBootom = true;
                                        } else {
                                            toBootom = false;
                                            iscanLoading = true;
                                        }
                                    }
                                } else {
                                    iscanLoading = false;
                                    networkAnomalyRl.setVisibility(View.GONE);
                                    commentCenterAdapter.loadMoreFail();
                                }
                                // Page 1 replaces the adapter's data and later pages append, so
                                // page must still hold the requested number when the reply
                                // arrives.
                                if (commentCenterAdapter != null) {
                                    if (page == 1) {
                                        commentCenterAdapter.replaceData(videoModel.getData().getFans());
                                    } else {
                                        if (videoModel.getData() != null) {
                                            commentCenterAdapter.addData(videoModel.getData().getFans());
                                        }
                                    }
                                }
                            }
                        }
                        // The empty hint follows the adapter's final contents; for example, a
                        // page-1 reply with zero fans leaves the adapter empty and shows the hint.
                        if (commentCenterAdapter.getData() != null && commentCenterAdapter.getData().size() > 0) {
                            hintRl.setVisibility(View.GONE);
                        } else {
                            hintRl.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void setListener() {
        tryaginbtn.setOnClickListener(this);
        commentCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a tap at t=5000 ms is accepted, one at t=5600 ms is dropped because
                // only 600 ms have passed, and one at t=6000 ms is accepted.
                if (System.currentTimeMillis() - listlastClickTime >= 1000) {
                    listlastClickTime = System.currentTimeMillis();
                    try {
                        List<ProfileSpaceActorFanModel.DataEntity.FansEntity> DataList = adapter.getData();
                        if (DataList != null && DataList.size() > 0) {
                            ProfileSpaceActorFanModel.DataEntity.FansEntity DataEntity = DataList.get(position);
                            if (DataEntity != null) {
                                // Passes the tapped fan's id, function codes, avatar, nickname and
                                // user type (as a string) to the profile screen, then finishes the
                                // hosting activity.
                                Intents.profileActivity(mContext, DataEntity.getUserId(), (ArrayList) DataEntity.getFuncCodeList(), DataEntity.getAvatar(), DataEntity.getNickname(), DataEntity.getUserType() + "",0);
                                mContext.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tryaginbtn:
                // Retry checks connectivity first; when offline the network panel stays up and a
                // toast is shown instead of sending a request.
                if (NetworkUtil.isNetwork(mContext)) {
                    networkAnomalyRl.setVisibility(View.GONE);
                    mRlLoading.setVisibility(View.VISIBLE);
                    page = 1;
                    requestList();
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                    mRlLoading.setVisibility(View.GONE);
                    MToast.makeShortText(R.string.net_anomaly_again);
                }
                break;
        }
    }

    /**
     * Always restarts from page 1, so handleMsgFragment will clear and replace the list.
     */
    private void requestList() {
        page = 1;
        if (page == 1) {
            getList(String.valueOf(page));
        }
    }

    private void getList(String page) {
        Log.e("performerId", "ProfileSpaceFanActorFragment" + userId);
        // The page number is DES-encrypted before sending while userId goes as it is; when offline
        // no request is made and the loading dialog and overlay are hidden.
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", userId);//表演者id
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));//页数
            getDataFragment(11013, "https://api.appvendor.example/fresh2/zoe/fans/rank", params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
            mRlLoading.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so a late reply does not reach handleMsgFragment after
        // the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private View getEndHeadView() {
        View headerView = View.inflate(mContext, R.layout.activity_end, null);
        return headerView;
    }

    /**
     * 加载尾部 没有更多了
     */
    public View getFootView(Context context) {
        // Inflates the end-of-list layout and keeps it in footView; initView adds it to the
        // adapter as the footer.
        footView = View.inflate(context, R.layout.activity_end, null);
        return footView;
    }
}
