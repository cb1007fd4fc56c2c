/*
 * Shows the users whom a profile's owner follows, one page at a time. initView builds the list and
 * its scroll listener, and initData and the refresh events call requestList to restart at page 1.
 * getList then sends the GET whose reply arrives in handleMsgFragment through the base class
 * handler. page and iscanLoading are shared by the scroll listener and the reply handler: a reply
 * with rows re-enables paging, and a downward scroll then asks for the next page. Tapping a row
 * opens that user's profile.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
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
import com.google.gson.reflect.TypeToken;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.adapter.ProfileSpaceFanActorAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.ProfileSpaceActorFanModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户空间我关注的人列表：PROFILE_FOCUSLIST 的 data 是用户数组（userId、nickname、avatar、
 * userType、funcCodeList），行与粉丝列表相同。
 */
public class ProfileSpaceFocusFragment extends BaseFiveFragment {
    private Activity mContext;
    private String userId;

    private RecyclerView recyclerView;
    /**
     * The list handed to the adapter; the click handler reads rows from it by position.
     */
    private List<ProfileSpaceActorFanModel.DataEntity.FansEntity> mdatas = new ArrayList<>();
    private ProfileSpaceFanActorAdapter focusAdapter;

    /**
     * Paging gate: it is set only after a page with rows and cleared as soon as the next page is
     * requested, so the many onScrolled calls of one gesture send one request.
     */
    private boolean iscanLoading = false;
    private int page = 1;// 列表页

    private RelativeLayout hintRl;
    private RelativeLayout networkAnomalyRl;
    private TextView tryaginbtn;
    private RelativeLayout mRlLoading;
    private long listlastClickTime = 0;//防止多次点击

    public static ProfileSpaceFocusFragment newInstance(String performerId) {
        Bundle args = new Bundle();
        args.putString("performerId", performerId);
        ProfileSpaceFocusFragment mFragment = new ProfileSpaceFocusFragment();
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
        // The id comes from newInstance; it names the user whose follow list is fetched, not the
        // logged-in user.
        userId = getArguments().getString("performerId");
        // Checking first avoids the exception EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tryaginbtn = mRootView.findViewById(R.id.tryaginbtn);
        mRlLoading = mRootView.findViewById(R.id.rl_loading);
        hintRl = mRootView.findViewById(R.id.hintRl);
        TextView msg_rec = mRootView.findViewById(R.id.msg_rec);
        msg_rec.setText("还没有关注的人");
        networkAnomalyRl = mRootView.findViewById(R.id.networkAnomalyRl);
        recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The logged-in user's own id, parsed from the stored user-center JSON, is handed to the
        // adapter along with the rows.
        UserLoginResModel.DataBean.UserInfoBean userInfoBean = new Gson().fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
        focusAdapter = new ProfileSpaceFanActorAdapter(R.layout.item_profilespace_focus, mdatas, userInfoBean.getId());
        focusAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(focusAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging needs a downward scroll, an open gate and a logged-in user. Example:
                // after page 1 returns rows, the first downward scroll sets page to 2 and closes
                // the gate until page 2's reply arrives.
                if (dy > 0 && iscanLoading && UserState.getLoginStatus()) {
                    page = page + 1;
                    iscanLoading = false;
                    getList(String.valueOf(page));
                }
            }
        });
        focusAdapter.addFooterView(View.inflate(mContext, R.layout.activity_end, null));
    }

    @Override
    public void initData() {
        // The loading overlay is shown here and hidden by whichever reply handleMsgFragment
        // receives, or by getList when there is no network.
        mRlLoading.setVisibility(View.VISIBLE);
        requestList();
    }

    /**
     * 关注页显示或个人空间下拉刷新时重新请求列表
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {
            case CODE_PROFILE_FOCUS:
            case CODE_PROFILE_REFRESH:
                requestList();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        // The reply body travels in the message bundle under "json" and may be null, which the
        // logging and the isEmpty check allow for.
        String json = msg.getData().getString("json");
        Log.e("RESULT_PROFILE_FOCUSLIST", json + "");
        switch (msg.what) {
            // On a server failure the error panel appears only when nothing is shown yet, so rows
            // already loaded stay visible; page and iscanLoading are left as they are.
            case ConstantValue.SERVER_ABNORMAL:
                focusAdapter.loadMoreComplete();
                if (focusAdapter.getData().size() > 0) {
                    networkAnomalyRl.setVisibility(View.GONE);
                } else {
                    networkAnomalyRl.setVisibility(View.VISIBLE);
                }
                mRlLoading.setVisibility(View.GONE);
                break;
            case ConstantValue.RESULT_PROFILE_FOCUSLIST:
                focusAdapter.loadMoreComplete();
                mRlLoading.setVisibility(View.GONE);
                // The old rows are cleared before parsing, so a first-page reply with an error
                // code or bad JSON leaves the list empty.
                if (page == 1) {//第一页,清除原数据
                    mdatas.clear();
                    focusAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        if (js.getInt("code") == 0) {
                            networkAnomalyRl.setVisibility(View.GONE);
                            // The data array is parsed straight into the fans row type, since the
                            // follow list uses the same row fields.
                            List<ProfileSpaceActorFanModel.DataEntity.FansEntity> users = new Gson().fromJson(js.getJSONArray("data").toString(),
                                    new TypeToken<List<ProfileSpaceActorFanModel.DataEntity.FansEntity>>() {
                                    }.getType());
                            // Example: page 1 with 20 users replaces the list; page 2 with 5 users
                            // appends them, giving 25 rows.
                            if (users.size() > 0) {
                                iscanLoading = true;
                                if (page == 1) {
                                    focusAdapter.replaceData(users);
                                } else {
                                    focusAdapter.addData(users);
                                }
                            } else {
                                // An empty page stops paging until a refresh.
                                iscanLoading = false;
                                focusAdapter.loadMoreFail();
                            }
                        } else {
                            // A non-zero code only shows the server's message; the gate and the
                            // rows are left unchanged.
                            MToast.makeShortText(js.getString("message"));
                        }
                        // The empty hint depends on the adapter's rows after this reply, not on
                        // the reply alone.
                        if (focusAdapter.getData().size() > 0) {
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
        focusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 1000 ms after the last accepted tap are dropped. Example: taps at
                // 5000 ms and 5600 ms open one profile; a further tap at 6000 ms is accepted.
                if (System.currentTimeMillis() - listlastClickTime >= 1000) {
                    listlastClickTime = System.currentTimeMillis();
                    // position comes from the adapter and is used directly as an index into
                    // mdatas.
                    ProfileSpaceActorFanModel.DataEntity.FansEntity user = mdatas.get(position);
                    // The profile opens with the row's id, function codes, avatar, nickname and
                    // user type as text; the trailing 0 is passed as it stands.
                    Intents.profileActivity(mContext, user.getUserId(), (ArrayList) user.getFuncCodeList(), user.getAvatar(), user.getNickname(), user.getUserType() + "", 0);
                    // As in the fans tab: the new profile replaces this one.
                    mContext.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tryaginbtn:
                // Retry checks the network first; only then is the error panel swapped for the
                // loading overlay and page 1 requested again.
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
        // Resetting page to 1 makes the reply replace the list instead of appending to it.
        page = 1;
        getList(String.valueOf(page));
    }

    /**
     * The parameter shadows the page field; callers pass the field's current value as text.
     */
    private void getList(String page) {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", userId);//空间主人id
            // The page number is sent DES-encrypted in pageNO, while userId goes as plain text.
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));//页数
            // The first argument is the what value that handleMsgFragment matches for this reply.
            getDataFragment(ConstantValue.RESULT_PROFILE_FOCUSLIST, ConstantValue.PROFILE_FOCUSLIST, params, HttpRequest.HttpMethod.GET);
        } else {
            // Without a network nothing is sent: the overlay is hidden and the error panel shown,
            // whatever rows exist.
            mRlLoading.setVisibility(View.GONE);
            networkAnomalyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler messages are dropped so a late reply does not touch the views of a
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        // Unregistering stops refresh events from reaching this instance after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
