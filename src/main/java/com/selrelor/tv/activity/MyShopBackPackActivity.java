/*
 * Shows the signed-in user's skill backpack as a vertical list fetched from the server. onCreate
 * builds the views, fires the first request and wires the back button. requestData reads the
 * stored user's token and runs an authorised GET, and its callbacks stop the loading animation,
 * end any pull-to-refresh and swap the adapter's rows. A pull-down refresh calls requestData again
 * after a delay, but only while the user is logged in. The page registers on the event bus in
 * onCreate and unregisters in onDestroy, and reports start and end to two analytics agents.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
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
import com.selrelor.tv.adapter.MyShopBackPackAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.ShopBackPackModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.view.CustomGifHeader;
import com.ss.android.common.applog.TeaAgent;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopBackPackActivity extends BaseActivity {

    RelativeLayout mRlBack;
    FrameLayout contentView;
    XRefreshView xrefreshview;
    RecyclerView rl_content;
    MyShopBackPackAdapter myShopBackPackAdapter;
    private Activity mContext;
    /**
     * The adapter is built on this same list, so it starts empty and later answers swap in rows
     * through replaceData.
     */
    private List<ShopBackPackModel.DataEntity> mdata = new ArrayList<>();
    ShopBackPackModel shopBackPackModel;

    private ImageView loaddingimg;
    AnimationDrawable animationDrawable;
    private RelativeLayout mRlLoading;
    private RelativeLayout hintRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshopbackpack);
        // Registration has to come before any event can reach onEvent; onDestroy undoes it so the
        // bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        CustomGifHeader headerView = new CustomGifHeader(mContext);
        xrefreshview.setCustomHeaderView(headerView);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setSilenceLoadMore(true);
        xrefreshview.setPreLoadCount(4);

        TextView msg_rec = (TextView) findViewById(R.id.msg_rec);
        msg_rec.setText("竟然没有技能");
        msg_rec.setTextColor(getResources().getColor(R.color.white));

        rl_content = (RecyclerView) findViewById(R.id.rl_content);
        //固定高度设置，可提高性能
        rl_content.setHasFixedSize(true);
        rl_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Uses R.layout.item_myshopbackpack as the row layout, with mdata as the starting data.
        myShopBackPackAdapter = new MyShopBackPackAdapter(R.layout.item_myshopbackpack, mdata);
        myShopBackPackAdapter.setUpFetchEnable(false);

        rl_content.setAdapter(myShopBackPackAdapter);

        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        loaddingimg = (ImageView) findViewById(R.id.loaddingimg);
        // The loading overlay starts visible with its frame animation running, and only the
        // request callbacks in requestData stop and hide it.
        loaddingimg.setImageResource(R.drawable.pull_to_refresh_third_anim);
        animationDrawable = (AnimationDrawable) loaddingimg.getDrawable();
        animationDrawable.start();
        mRlLoading.setVisibility(View.VISIBLE);

        hintRl = (RelativeLayout) findViewById(R.id.hintRl);
        xrefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // new Handler() binds to the looper of the calling thread, the UI thread here, so
                // requestData runs on the main thread 2000 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When logged out no request is sent, so nothing calls stopRefresh and the
                        // header is left as it is.
                        if (UserState.getLoginStatus()) {
                            requestData();
                        }
                    }
                }, 2000);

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
        // The first load happens in onCreate, once the views it touches have been assigned in
        // initView.
        requestData();
    }

    @Override
    public void setListener() {
        mRlBack.setOnClickListener(this);
        myShopBackPackAdapter.setBtnOption(new MyShopBackPackAdapter.BtnOption() {
            @Override
            public void BtnOption(ShopBackPackModel.DataEntity dataEntity) {
            }

        });
    }

    @Override
    public void handleMsg(Message msg) {

    }


    /**
     * Events whose code is null are ignored; as written, every non-null code falls through to the
     * default branch.
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        if (busEvent == null) return;
        if (busEvent.getCode() != null) {
            switch (busEvent.getCode()) {

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns without a request when the stored user info does not parse to an object or has no
     * token, which leaves the loading overlay showing on the first load. Overlapping calls are not
     * guarded, so a refresh during a pending request sends a second one.
     */
    public void requestData() {

        Gson gson = new Gson();
        UserLoginResModel.DataBean userInfo = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (userInfo == null || userInfo.getToken() == null) return;
        // The request is tagged with this activity and sends the token as a Bearer authorization
        // header.
        OkGo.<String>get("https://api.tvapp.example/fresh2/user/skill")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + userInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every response first stops the animation, hides the overlay and ends
                        // refresh or load-more, so the UI stops waiting even when the body turns
                        // out to be empty.
                        animationDrawable.stop();
                        mRlLoading.setVisibility(View.GONE);
                        xrefreshview.stopRefresh();
                        myShopBackPackAdapter.loadMoreComplete();
                        String resStr = response.body().toString();
                        Log.e("requestData", resStr);
                        // An empty body returns at this point, leaving the previous rows and the
                        // hint as they were.
                        if (resStr == null || TextUtils.isEmpty(resStr)) return;
                        shopBackPackModel = ShopBackPackModel.turn(resStr, ShopBackPackModel.class);
                        // A null model, null data or an empty list all count as "nothing owned":
                        // the rows of an earlier answer are cleared and the empty hint shows.
                        if (shopBackPackModel != null && shopBackPackModel.getData() != null && shopBackPackModel.getData().size() > 0) {
                            myShopBackPackAdapter.replaceData(shopBackPackModel.getData());
                            hintRl.setVisibility(View.INVISIBLE);
                        } else {
                            // An empty list is passed in instead of null, so old rows are removed
                            // and the list shows nothing under the visible hint.
                            myShopBackPackAdapter.replaceData(new ArrayList<ShopBackPackModel.DataEntity>());
                            hintRl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Stops the waiting UI the same way as onSuccess, then shows a short
                        // failure toast; the rows already shown stay on screen.
                        super.onError(response);
                        animationDrawable.stop();
                        mRlLoading.setVisibility(View.GONE);
                        xrefreshview.stopRefresh();
                        myShopBackPackAdapter.loadMoreComplete();
                        MToast.makeShortText("加载失败");
                    }

                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The page start and end are sent under the same page name in onStart and onStop, so the
        // two calls pair up for each visible period.
        TCAgent.onPageStart(this, "我的技能");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "我的技能");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The second agent is told about the page in onResume and onPause, which pair up the same
        // way.
        TeaAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TeaAgent.onPause(this);
    }
}
