/*
 * Shows the logged-in user's draft works as a paged list, with pull-to-refresh, load-more and a
 * retry view for when there is no network. getList sends a GET for one page under code 20028, and
 * handleMsg reads the JSON for that code: page 1 replaces the list and later pages append to it.
 * page, iscanLoading and toBootom are shared by the refresh listener, the scroll listener and
 * handleMsg. Each response opens iscanLoading, and the next load-more or downward scroll spends it
 * by increasing page. Row child clicks open the series detail screen as a draft, either directly
 * or after an opening is chosen in SubOpPop.
 */
package com.selrelor.tv.business.works;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.WorksDataBean;
import com.selrelor.tv.bean.WorksListBean;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.SubOpPop;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.LogUtils;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.view.CustomGifHeader;
import com.selrelor.tv.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class WorksDraftActivity extends BaseActivity {
    private RelativeLayout mRlLoading, hintRl;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * This is the list handed to the adapter, so replaceData and addData change it and the
     * empty-hint check in handleMsg reads it.
     */
    private List<WorksDataBean> mdatas = new ArrayList<>();
    /**
     * isBottom is true when the last adapter item is visible; iscanLoading allows one
     * scroll- or load-more-triggered page request until the next response arrives.
     */
    private boolean isBottom = false;
    private boolean iscanLoading = false;
    /**
     * Set when the last response held fewer than 18 items, which marks the final page; a refresh
     * clears it again.
     */
    private boolean toBootom = false;
    /**
     * One-based number of the last page requested; the value 1 makes the next response replace the
     * list instead of appending.
     */
    private int page = 1;
    private WorksDraftAdapter worksDraftAdapter;
    private Activity mContext;
    //刷新控件
    private XRefreshView xRefreshView;
    private ImageView retryImg;
    private RelativeLayout networkAnomalyRl;
    private CustomLoadMoreView customLoadMoreView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_draft);

        // initView must run first, because initData shows mRlLoading and getList uses the refresh
        // and retry views that initView looks up.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;

        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mRlBack.setOnClickListener(this);
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        hintRl = (RelativeLayout) findViewById(R.id.hintRl);
        //网络重试
        retryImg = (ImageView) findViewById(R.id.retryImg);
        retryImg.setOnClickListener(this);
        networkAnomalyRl = (RelativeLayout) findViewById(R.id.networkAnomalyRl);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        // 刷新控件
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        worksDraftAdapter = new WorksDraftAdapter(R.layout.item_works_list, mdatas);
        worksDraftAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(worksDraftAdapter);
        //自定义的刷新 header
        CustomGifHeader header = new CustomGifHeader(mContext);
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            //刷新
            @Override
            public void onRefresh() {
                // Refresh waits 2 seconds, then restarts at page 1 only when a user is logged in.
                // The header is stopped by handleMsg, or by getList's offline branch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus()) {
                            page = 1;
                            toBootom = false;
                            getList(String.valueOf(page));
                        }
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
            //加载更多
            @Override
            public void onLoadMore(boolean isSlience) {
                // Load-more waits 1 second and requests page + 1 only if the last response left
                // iscanLoading open. stopLoadMore runs either way, so the footer closes even when
                // no request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserState.getLoginStatus() && iscanLoading) {
                            page++;
                            iscanLoading = false;
                            getList(String.valueOf(page));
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
        });


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Both this listener and XRefreshView load-more can increment page; iscanLoading
                // lets only one of them request the next page at a time.
                isBottom = worksDraftAdapter.getItemCount() - 1 == lastVisibleItem ? true : false;
                // Any downward scroll, not only one at the bottom, requests the next page while
                // iscanLoading is true. For example, after page 1 returns 18 items, the first
                // scroll down asks for page 2; further scrolls do nothing until that response
                // arrives.
                if (dy > 0) {
                    if (iscanLoading) {
                        if (UserState.getLoginStatus()) {
                            page++;
                            iscanLoading = false;
                            getList(String.valueOf(page));
                        }
                    } else {
                        if (dy > 50 && isBottom && toBootom) {
                        }
                    }
                }
            }
        });
    }


    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        // The loading overlay stays visible until handleMsg receives the first response or getList
        // finds no network.
        mRlLoading.setVisibility(View.VISIBLE);
        getList(String.valueOf(page));
    }

    @Override
    public void setListener() {
        worksDraftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so bean is the row whose subscribe or game
                // region was tapped.
                final WorksDataBean bean = worksDraftAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_item_works_list_subscribe:
                        manageSubClick(bean);
                        break;

                    case R.id.ll_item_works_list_game:
                        // The game entry opens the draft with trailer "off" and an empty opening
                        // material id.
                        goToGame(bean.id, true, "off", "");
                        break;
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // The response body is read from the message's data bundle under the key "json".
        String json = msg.getData().getString("json");
        LogUtils.d(json);
        switch (msg.what) {
            case 20028:
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                worksDraftAdapter.loadMoreComplete();
                // Reopened on every response and closed again below for a short or empty page, so
                // only a page of 18 or more items allows another request.
                iscanLoading = true;
                mRlLoading.setVisibility(View.GONE);
                //刷新清空数据
                if (page == 1) {
                    mdatas.clear();
                    worksDraftAdapter.notifyDataSetChanged();
                }
                // A null bean throws here.
                WorksListBean bean = WorksListBean.getBean(json);
                if (bean.code == 0) {
                    if (bean.data != null && bean.data.size() > 0) {
                        networkAnomalyRl.setVisibility(View.GONE);
                        // Worked case: page 3 returning 7 items keeps iscanLoading false and sets
                        // toBootom, which ends paging; a page of 18 items leaves paging open.
                        if (bean.data.size() < 18) {
                            iscanLoading = false;
                            toBootom = true;
                        } else {
                            toBootom = false;
                        }
                    } else {
                        // An empty or missing data list closes paging and marks load-more as
                        // failed on the adapter.
                        iscanLoading = false;
                        networkAnomalyRl.setVisibility(View.GONE);
                        worksDraftAdapter.loadMoreFail();
                    }

                    if (worksDraftAdapter != null) {
                        if (page == 1) {
                            // Page 1 swaps in the new items, or an empty list when data is null,
                            // so the empty hint below can appear.
                            worksDraftAdapter.replaceData(bean.data != null ? bean.data : new ArrayList<WorksDataBean>());
                        } else {
                            if (bean.data != null) {
                                worksDraftAdapter.addData(bean.data);
                            }
                        }
                    }
                    // The hint is shown exactly when the adapter holds no rows after this
                    // response.
                    if (mdatas.size() == 0) {
                        hintRl.setVisibility(View.VISIBLE);
                    } else {
                        hintRl.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code only shows the server message; rows already shown stay,
                    // apart from the page-1 clear above.
                    MToast.makeLongText(bean.message);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.retryImg:
                // With a network connection, the list is shown again and startRefresh runs
                // onRefresh, which waits its 2 seconds before calling getList. Without one, the
                // retry view stays and a message is shown.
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

    private void manageSubClick(WorksDataBean bean) {
        // Two or more openings show a chooser, exactly one opens the series with that opening, and
        // none shows a centred toast.
        if (bean.opMaterialIds.size() > 1) {// show op chose
            showSubOpPop(bean);
        } else if (bean.opMaterialIds.size() == 1) {// to game online
            goToGame(bean.id, true, "on", bean.opMaterialIds.get(0));
        } else {// show alert
            Toast toast = Toast.makeText(mContext, "您还未设置OP哦~\n请回到网页版创作中心添加OP", Toast.LENGTH_SHORT);
            //设置toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            //设置文本居中
            int textview_id = Resources.getSystem().getIdentifier("message", "id", "android");
            ((TextView) toast.getView().findViewById(textview_id)).setGravity(Gravity.CENTER);
            toast.show();
        }
    }


    /**
     * The popup is anchored at mRlLoading and receives the bean. Button k opens the series with
     * entry k-1 of opMaterialIds, so onOp3Click uses index 2.
     */
    private void showSubOpPop(WorksDataBean bean) {
        SubOpPop pop = new SubOpPop(mContext);
        pop.initPopupWindow(mRlLoading, bean);
        pop.setOnButtonClickListener(new SubOpPop.OnButtonClickListener() {
            @Override
            public void onOp1Click() {
                goToGame(bean.id, true, "on", bean.opMaterialIds.get(0));
            }

            @Override
            public void onOp2Click() {
                goToGame(bean.id, true, "on", bean.opMaterialIds.get(1));
            }

            @Override
            public void onOp3Click() {
                goToGame(bean.id, true, "on", bean.opMaterialIds.get(2));
            }

            @Override
            public void onOp4Click() {
                goToGame(bean.id, true, "on", bean.opMaterialIds.get(3));
            }

            @Override
            public void onOp5Click() {
                goToGame(bean.id, true, "on", bean.opMaterialIds.get(4));
            }
        });
    }


    /**
     * Builds the bean passed to Intents.seriesDetailActivity. The comment id and bitmap are always
     * empty; trailer is "on" with a chosen opening id, or "off" with an empty one.
     */
    private void goToGame(String id, boolean draft, String trailer, String op) {
        IntentToGameBean intentToGameBean = new IntentToGameBean();
        intentToGameBean.setId(id);
        intentToGameBean.setDraft(draft);
        intentToGameBean.setCommentId("");
        intentToGameBean.setIsTrailer(trailer);
        intentToGameBean.setMaterialId(op);
        intentToGameBean.setBitmap("");
        Intents.seriesDetailActivity(mContext, intentToGameBean);
    }

    /**
     * page arrives as a string; for page 1, "1" goes through DES.DesEncrypt and is sent as the
     * pageNO query parameter. 20028 is the code that handleMsg switches on.
     */
    private void getList(String page) {
        if (NetworkUtil.isNetwork(mContext)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("pageNO", DES.DesEncrypt(page));
            getData(20028, "https://api.app.example/fresh2/user/test/draft", params, HttpRequest.HttpMethod.GET);
        } else {
            // Without network no request is sent; loading and refresh state are closed and the
            // retry view is shown.
            LoadingDialog.closeLoading();
            mRlLoading.setVisibility(View.GONE);
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            xRefreshView.setVisibility(View.GONE);
            networkAnomalyRl.setVisibility(View.VISIBLE);
            MToast.makeShortText(R.string.network_anomaly);
        }
    }
}
