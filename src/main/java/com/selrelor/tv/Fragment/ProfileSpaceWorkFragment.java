/*
 * Shows a user's works as a paged list of video rows and opens the player page for a tapped row.
 * Paging works as in the follow list: requestList restarts at page 1, the scroll listener asks for
 * the next page when iscanLoading allows, and handleMsgFragment fills the adapter from each reply.
 * Each reply is read twice, once into ProfileWorkListModel for the rows and once as raw JSON for
 * the row ids kept in gameIds. The two lists must stay aligned by position. Fragment visibility
 * and destruction are passed on to the adapter's video controls.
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
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.adapter.ProfileWorkTwoMinutesAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.netmodel.ProfileWorkListModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户空间作品列表
 */
public class ProfileSpaceWorkFragment extends BaseFiveFragment {
    private Activity mContext;
    private String userId;

    private RecyclerView recyclerView;
    /**
     * The list handed to the adapter; toSeriesDetail reads a row's trailer flag from it at the
     * same position it uses in gameIds.
     */
    private List<ProfileWorkListModel.DataEntity> mdatas = new ArrayList<>();
    /**
     * The game id of each row, in row order: ProfileWorkListModel.DataEntity has no id, so it is
     * read from the same reply.
     */
    private List<String> gameIds = new ArrayList<>();
    private ProfileWorkTwoMinutesAdapter workAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Paging gate: it is set after a page with rows and cleared when the next page is requested,
     * so repeated onScrolled calls send one request.
     */
    private boolean iscanLoading = false;
    private int page = 1;// 列表页

    private RelativeLayout hintRl;
    private RelativeLayout networkAnomalyRl;
    private TextView tryaginbtn;
    private RelativeLayout mRlLoading;
    private long listlastClickTime = 0;//防止多次点击

    public static ProfileSpaceWorkFragment newInstance(String performerId) {
        Bundle args = new Bundle();
        args.putString("performerId", performerId);
        ProfileSpaceWorkFragment mFragment = new ProfileSpaceWorkFragment();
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
        // The id from newInstance names the user whose works are listed.
        userId = getArguments().getString("performerId");
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tryaginbtn = mRootView.findViewById(R.id.tryaginbtn);
        mRlLoading = mRootView.findViewById(R.id.rl_loading);
        hintRl = mRootView.findViewById(R.id.hintRl);
        TextView msg_rec = mRootView.findViewById(R.id.msg_rec);
        msg_rec.setText("还没有作品");
        networkAnomalyRl = mRootView.findViewById(R.id.networkAnomalyRl);
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Same row height as the history list: (screen width - 60dp) x 1.2660257.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Worked example: on a 1080 px wide screen where dp2px(60) gives 180 px, the height is
        // round(900 × 1.2660257) = 1139 px.
        int videoHeight = Math.round((width - PhoneUtils.dp2px(mContext, 60)) * 1.2660257f);
        // The adapter gets the computed height, so every video row is sized the same.
        workAdapter = new ProfileWorkTwoMinutesAdapter(R.layout.item_profile_work, mdatas, mContext, videoHeight);
        workAdapter.setPositon(0);
        workAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(workAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after page 1 returns rows, a downward scroll asks for page 2 and closes
                // the gate until its reply; a logged-out user never pages.
                if (dy > 0 && iscanLoading && UserState.getLoginStatus()) {
                    page = page + 1;
                    iscanLoading = false;
                    getList(String.valueOf(page));
                }
            }
        });
        workAdapter.addFooterView(View.inflate(mContext, R.layout.activity_end, null));
    }

    @Override
    public void initData() {
        // The overlay stays until a reply arrives or getList finds no network.
        mRlLoading.setVisibility(View.VISIBLE);
        requestList();
    }

    /**
     * 作品页显示或个人空间下拉刷新时重新请求列表
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_PROFILE_LIKE:
            case CODE_PROFILE_REFRESH:
                requestList();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        // The reply text arrives in the message bundle under "json" and may be null.
        String json = msg.getData().getString("json");
        Log.e("RESULT_PROFILE_WORKLIST", json + "");
        switch (msg.what) {
            // A server failure shows the error panel only when no rows are shown yet, so loaded
            // rows stay visible.
            case ConstantValue.SERVER_ABNORMAL:
                workAdapter.loadMoreComplete();
                if (workAdapter.getData().size() > 0) {
                    networkAnomalyRl.setVisibility(View.GONE);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                mRlLoading.setVisibility(View.GONE);
                break;
            case ConstantValue.RESULT_PROFILE_WORKLIST:
                workAdapter.loadMoreComplete();
                mRlLoading.setVisibility(View.GONE);
                // Rows and ids are cleared together, so both lists restart at index 0 for the
                // first page.
                if (page == 1) {//第一页,清除原数据
                    mdatas.clear();
                    gameIds.clear();
                    workAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        if (js.getInt("code") == 0) {
                            networkAnomalyRl.setVisibility(View.GONE);
                            // The same text is parsed twice: the model supplies the rows, while
                            // each row's id is read from the raw data array.
                            ProfileWorkListModel model = ProfileWorkListModel.turn(json, ProfileWorkListModel.class);
                            // getJSONArray throws when data is missing or not an array; the catch
                            // below then skips the rest, after page 1 has already been cleared.
                            JSONArray rows = js.getJSONArray("data");
                            // Ids are appended in the reply's order, matching the order the rows
                            // are added in. Example: page 1 with 3 rows gives gameIds a size of 3;
                            // page 2 with 2 rows makes it 5, lined up with the 5 adapter rows.
                            for (int i = 0; i < rows.length(); i++) {
                                gameIds.add(rows.getJSONObject(i).optString("id"));
                            }
                            // Both a null and an empty data list take the no-more-rows branch.
                            if (model.getData() != null && model.getData().size() > 0) {
                                iscanLoading = true;
                                if (page == 1) {
                                    workAdapter.replaceData(model.getData());
                                } else {
                                    workAdapter.addData(model.getData());
                                }
                            } else {
                                // An empty page stops paging until a refresh.
                                iscanLoading = false;
                                workAdapter.loadMoreFail();
                            }
                        } else {
                            // A non-zero code shows the server's message; rows, ids and the gate
                            // are left alone.
                            MToast.makeShortText(js.getString("message"));
                        }
                        // The empty hint reflects the adapter's rows after this reply.
                        if (workAdapter.getData().size() > 0) {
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
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps and the trailer button share toSeriesDetail, so both go through its
                // 1000 ms guard.
                toSeriesDetail(position);
            }
        });
        // The subscribe button of a trailer row opens the trailer too.
        workAdapter.settoSeriesDetailListener(new ProfileWorkTwoMinutesAdapter.toSeriesDetail() {
            @Override
            public void toseriesdetail(TextView textView, TextView subtext, ProfileWorkListModel.DataEntity userentity, int postion) {
                toSeriesDetail(postion);
            }
        });
    }

    /**
     * 进入作品播放页
     */
    private void toSeriesDetail(int position) {
        // Returns early for a tap within 1000 ms of the last accepted one, or for a position with
        // no recorded id, so gameIds.get below stays in range. Example: taps at 2000 ms and 2500
        // ms open the page once.
        if (System.currentTimeMillis() - listlastClickTime < 1000 || position >= gameIds.size()) {
            return;
        }
        // The time is stored only after both checks pass, so an ignored tap does not extend the
        // wait.
        listlastClickTime = System.currentTimeMillis();
        ProfileWorkListModel.DataEntity item = mdatas.get(position);
        IntentToGameBean intentToGameBean = new IntentToGameBean();
        // mdatas and gameIds are read at the same position, relying on the alignment kept in
        // handleMsgFragment.
        intentToGameBean.setId(gameIds.get(position));
        intentToGameBean.setDraft(false);
        intentToGameBean.setCommentId("");
        // A null or empty trailer flag is sent as "off"; any other value is passed on unchanged.
        intentToGameBean.setIsTrailer(TextUtils.isEmpty(item.getIsTrailer()) ? "off" : item.getIsTrailer());
        intentToGameBean.setMaterialId("");
        intentToGameBean.setBitmap("");
        Intents.seriesDetailActivity(mContext, intentToGameBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tryaginbtn:
                // Retry hides the error panel and reloads page 1 only when the network is back;
                // otherwise it just shows a toast.
                if (NetworkUtil.isNetwork(mContext)) {
                    networkAnomalyRl.setVisibility(View.GONE);
                    mRlLoading.setVisibility(View.VISIBLE);
                    requestList();
                } else {
                    MToast.makeShortText(R.string.net_anomaly_again);
                }
                break;
        }
    }

    /**
     * 从第一页重新请求
     */
    private void requestList() {
        // Page 1 makes the reply replace the rows and the ids instead of appending to them.
        page = 1;
        getList(String.valueOf(page));
    }

    private void getList(String page) {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", userId);//表演者id
            // The page number is sent DES-encrypted in pageNO, and the user id as plain text.
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));//页数
            getDataFragment(ConstantValue.RESULT_PROFILE_WORKLIST, ConstantValue.PROFILE_WORKLIST, params, HttpRequest.HttpMethod.GET);
        } else {
            // Without a network nothing is sent; the overlay is hidden and the error panel shown
            // even if rows are already there.
            mRlLoading.setVisibility(View.GONE);
            networkAnomalyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Video playback in the rows resumes when this tab becomes visible and pauses in
        // onSupportInvisible when it is hidden.
        workAdapter.videoResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        workAdapter.videoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped so a late reply does not reach a destroyed
        // fragment's views.
        mHandler.removeCallbacksAndMessages(null);
        // videoDistory is called on the adapter before the EventBus unregistration.
        workAdapter.videoDistory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
