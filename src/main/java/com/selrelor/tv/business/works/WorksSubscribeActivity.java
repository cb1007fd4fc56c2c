/*
 * Loads a list of works into a pull-to-refresh RecyclerView and opens the series detail page for a
 * tapped row. onCreate builds the views, sends the request and then wires the clicks. The reply
 * comes back through handleMsg, matched by tag(), which stops the refresh and swaps the adapter's
 * rows. title, tag and url are hooks that a subclass overrides to reuse the screen for another
 * list.
 */
package com.selrelor.tv.business.works;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.WorksDataBean;
import com.selrelor.tv.bean.WorksListBean;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅作品（预告）列表：WORKS_SUBSCRIBE_LIST，行内显示订阅数，点击播放预告
 */
public class WorksSubscribeActivity extends BaseActivity {

    private WorksAdapter worksAdapter;
    /**
     * The list handed to the adapter; the empty-hint check in handleMsg reads this list, not the
     * parsed reply.
     */
    private List<WorksDataBean> mdatas = new ArrayList<>();
    private XRefreshView xRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_list);
        // initView must run first, because setListener uses the adapter it creates and handleMsg
        // uses its refresh view.
        initView();
        initData();
        setListener();
    }

    protected String title() {
        return "订阅作品";
    }

    protected int tag() {
        return ConstantValue.WORKS_SUBSCRIBE_LIST_RESULT;
    }

    protected String url() {
        return ConstantValue.WORKS_SUBSCRIBE_LIST;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        worksAdapter = new WorksAdapter(R.layout.item_works_list, mdatas);
        recyclerView.setAdapter(worksAdapter);
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A pull re-sends the same page-one request; the load-more callback below does
                // nothing.
                initData();
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        // Always asks for page one, and the page number goes through DES.DesEncrypt before it is
        // sent.
        params.addQueryStringParameter("pageNO", DES.DesEncrypt("1"));
        getData(tag(), url(), params, HttpRequest.HttpMethod.GET);
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        worksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WorksDataBean bean = worksAdapter.getItem(position);
                IntentToGameBean intentToGameBean = new IntentToGameBean();
                intentToGameBean.setId(bean.id);
                intentToGameBean.setDraft(false);
                intentToGameBean.setCommentId("");
                // The trailer path needs both a tap on the subscribe view and at least one OP
                // material. For example, ids ["a","b"] tapped on subscribe give isTrailer "on" and
                // material "a", while a tap on another child gives "off" and an empty material.
                boolean trailer = view.getId() == R.id.ll_item_works_list_subscribe && bean.opMaterialIds != null && bean.opMaterialIds.size() > 0;
                intentToGameBean.setIsTrailer(trailer ? "on" : "off");
                intentToGameBean.setMaterialId(trailer ? bean.opMaterialIds.get(0) : "");
                intentToGameBean.setBitmap("");
                Intents.seriesDetailActivity(WorksSubscribeActivity.this, intentToGameBean);
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // A message whose what is -100000 also stops the spinner, but only the tag's own reply
        // touches the list.
        if (msg.what == -100000 || msg.what == tag()) {
            xRefreshView.stopRefresh();
        }
        if (msg.what == tag()) {
            WorksListBean bean = WorksListBean.getBean(msg.getData().getString("json"));
            // A reply that fails to parse, has a non-zero code or lacks data leaves the current
            // rows in place.
            if (bean != null && bean.code == 0 && bean.data != null) {
                worksAdapter.replaceData(bean.data);
            }
            // The hint shows whenever the list is empty after a reply, including when a failed
            // first load leaves it empty.
            findViewById(R.id.hintRl).setVisibility(mdatas.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
