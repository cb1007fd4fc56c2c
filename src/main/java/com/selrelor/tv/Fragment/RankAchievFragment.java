/*
 * Shows a paged achievement ranking list under a header that holds the user's own rank. initView
 * builds the list, its adapter and header, the pull-to-refresh listener and a scroll listener, and
 * initData then loads page 1 through requestData. requestData sends an authenticated GET for the
 * current pageNo; its callback hides the loading animation, ends any refresh, and then either
 * replaces the list (page 1) or appends to it. pageNo and iscanLoading are shared by the refresh,
 * scroll and network callbacks, so they change together. Tapping the header lays a RankView over
 * the activity's content frame.
 */
package com.selrelor.tv.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.RankAchieveAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.GameAchievementRankModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.view.CustomGifHeader;
import com.selrelor.tv.view.RankView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RankAchievFragment extends BaseFiveFragment {
    private Activity mContext;
    RecyclerView rl_content;
    private RelativeLayout mRlLoading;
    private ImageView loaddingimg;
    /**
     * Gate for paging on scroll; it starts false, so no further page is asked for until the first
     * response, success or error, has arrived.
     */
    private boolean iscanLoading = false;
    XRefreshView xrefreshview;
    /**
     * Empty list given to the adapter when it is built; after that the adapter's replaceData and
     * addData decide what is shown.
     */
    private List<GameAchievementRankModel.DataEntity.GradeListEntity> rankList = new ArrayList<>();
    private RankAchieveAdapter rankAdapter;
    private View headView;
    AnimationDrawable animationDrawable;
    /**
     * Set only in getHeetView, so the success callback depends on initView having added the header
     * before any response arrives.
     */
    TextView currentrank;

    /**
     * Attaches an empty argument Bundle; the shown code reads no arguments back.
     */
    public static RankAchievFragment newInstance() {
        Bundle args = new Bundle();

        RankAchievFragment mFragment = new RankAchievFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initView() {
        // The activity is kept as the context for the header, layout manager, analytics calls and
        // the overlay's window lookup.
        mContext = this.getActivity();
        // The check stops a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        xrefreshview = (XRefreshView) mRootView.findViewById(R.id.xrefreshview);
        CustomGifHeader header = new CustomGifHeader(mContext);
        xrefreshview.setCustomHeaderView(header);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setSilenceLoadMore(true);
        xrefreshview.setPreLoadCount(4);
        rl_content = (RecyclerView) mRootView.findViewById(R.id.rl_content);
        rl_content.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rl_content.setLayoutManager(layoutManager);
        rankAdapter = new RankAchieveAdapter(R.layout.item_rank_achieve, rankList);
        rankAdapter.setUpFetchEnable(false);
        rl_content.setAdapter(rankAdapter);

        mRlLoading = (RelativeLayout) mRootView.findViewById(R.id.rl_loading);
        loaddingimg = (ImageView) mRootView.findViewById(R.id.loaddingimg);
        // The frame animation and the loading overlay stay on until a response comes back; both
        // onSuccess and onError stop and hide them.
        loaddingimg.setImageResource(R.drawable.pull_to_refresh_third_anim);
        animationDrawable = (AnimationDrawable) loaddingimg.getDrawable();
        animationDrawable.start();
        mRlLoading.setVisibility(View.VISIBLE);


        xrefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            // A pull-down waits 2000 ms and then reloads from page 1, but only for a logged-in
            // user; otherwise no request is sent.
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            // Page 1 makes onSuccess replace the list instead of appending to it.
                            pageNo = 1;
                            requestData();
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
        });

        // getHeetView also sets currentrank, which the response handler writes the user's rank
        // into.
        rankAdapter.addHeaderView(getHeetView(mContext));

        rl_content.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // True only when the last visible position is the adapter's last position; for
                // example, with 21 items the list is at the bottom when position 20 is visible.
                boolean isBottom = rankAdapter.getItemCount() - 1 == lastVisibleItem;
                // iscanLoading is cleared before the request and set again in onSuccess or onError.
                // This lets each reach of the bottom fetch just one page.
                if (isBottom && iscanLoading) {
                    if (UserState.getLoginStatus()) {
                        // The page is advanced before the request is sent, and onError steps it
                        // back if the request fails.
                        pageNo = pageNo + 1;
                        iscanLoading = false;
                        requestData();
                    }

                }
            }
        });


    }

    /**
     * Page number sent as pageNO; 1 means replace and anything higher means append. The refresh,
     * scroll and response callbacks all read and write it.
     */
    int pageNo = 1;

    @Override
    public void initData() {
        // The first load always starts at page 1, so the list is replaced rather than extended.
        pageNo = 1;
        requestData();
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // no bus events are handled by this page
        switch (busEvent.getCode()) {
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {
        // Reads the json string from the message data and logs it; the empty switch means no
        // message code gets further handling.
        String strothers = msg.getData().getString("json");
        Log.e("RESULT_PROFILE_FANSLIST", strothers);
        switch (msg.what) {
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Only the watchadli view is handled: it opens AdvActivity with comefrom set to 1. Any other
     * id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.watchadli:
                Intent intent = new Intent(mContext, AdvActivity.class);
                intent.putExtra("comefrom", 1);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears the base class handler only; the delayed refresh Runnable was posted on a
        // separate new Handler.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page timing starts here and ends in onSupportInvisible under the same page name string,
        // so the two strings must match.
        TCAgent.onPageStart(mContext, "成就排行榜");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        TCAgent.onPageEnd(mContext, "成就排行榜");
    }

    /**
     * Parses the stored user info into a DataBean and sends the request only if a token is
     * present; otherwise nothing is sent, and the loading overlay, the refresh state and
     * iscanLoading stay as they are.
     */
    public void requestData() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null) {
            if (databean.getToken() != null) {
                // The request is tagged with this fragment and uses a fixed cache key with the
                // library's default cache mode; the token goes in a Bearer authorization header.
                OkGo.<String>get("https://api.rankboard.example/fresh2/game/achievement/rank").tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + databean.getToken())
                        .params("pageNO", pageNo).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String rankJson = response.body().toString();
                        Log.e("RankAchievFragment", rankJson);
                        // These resets run before parsing, so they take place even when the body
                        // carries a nonzero code or fails to parse.
                        iscanLoading = true;
                        animationDrawable.stop();
                        mRlLoading.setVisibility(View.GONE);
                        xrefreshview.stopRefresh();
                        rankAdapter.loadMoreComplete();
                        if (rankJson != null && !TextUtils.isEmpty(rankJson)) {
                            try {
                                JSONObject jsonObject = new JSONObject(rankJson);
                                int code = jsonObject.getInt("code");
                                // Only code 0 is taken as data; any other code leaves the current
                                // list and rank text unchanged.
                                if (code == 0) {
                                    GameAchievementRankModel rankModel = GameAchievementRankModel.turn(rankJson, GameAchievementRankModel.class);
                                    if (rankModel != null && rankModel.getData() != null) {
                                        if (rankModel.getData().getMyGrade() != null) {
                                            int myrank = rankModel.getData().getMyGrade().getRankIndex();
                                            // Ranks from 1 to 999 are shown as the number itself.
                                            // Zero, negative values and anything above 999 get the
                                            // 999+ text; for example, 1000 shows 999+.
                                            if (myrank > 0 && myrank <= 999) {
                                                currentrank.setText("当前排名" + myrank);
                                            } else {
                                                currentrank.setText("当前排名" + "999+");
                                            }
                                        }
                                        if (rankModel.getData().getGradeList() != null) {
                                            // pageNo is read when the response arrives, not when
                                            // the request was sent; page 1 replaces the list and
                                            // any later page is appended.
                                            if (pageNo == 1) {
                                                rankAdapter.replaceData(rankModel.getData().getGradeList());
                                            } else {
                                                rankAdapter.addData(rankModel.getData().getGradeList());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure is only printed, because the UI was already
                                // reset above.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // This undoes the scroll listener's increment, so the same page is asked
                        // for again on the next bottom reach; page 1 stays at 1.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        iscanLoading = true;
                        animationDrawable.stop();
                        mRlLoading.setVisibility(View.GONE);
                        xrefreshview.stopRefresh();
                        rankAdapter.loadMoreComplete();
                    }
                });
            }
        }
    }


    /**
     * Inflates the header, keeps its rank TextView in currentrank and makes the header row open
     * the rank overlay. Each call replaces headView and currentrank.
     */
    public View getHeetView(Context context) {
        headView = View.inflate(context, R.layout.head_rank, null);
        currentrank = (TextView) headView.findViewById(R.id.currentrank);
        RelativeLayout rankheadrl = (RelativeLayout) headView.findViewById(R.id.rankheadrl);
        rankheadrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toshowRankView();
            }
        });

        return headView;
    }

    RankView rankView;
    FrameLayout contentView;

    /**
     * Builds a RankView for the achievement award URL, hands it the activity's content frame as
     * fatherLayout and adds it to that frame; each tap adds a new view.
     */
    private void toshowRankView() {
        rankView = new RankView(mContext, "https://api.rankboard.example/fresh2/rank/achv/award");
        contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        rankView.fatherLayout = contentView;
        contentView.addView(rankView);
    }
}
