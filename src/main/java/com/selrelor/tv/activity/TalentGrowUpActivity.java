/*
 * Shows the signed-in user's daily task list with coin and gem balances and membership status, and
 * lets the user claim finished tasks one at a time or through a one-key overlay. onCreate
 * registers with EventBus, initView shows cached balances from preferences behind a loading
 * animation, and initData then fires three independent authenticated requests for assets, today's
 * tasks and the user's home data. The task reply fills the adapter, rebuilds the list of claimable
 * tasks and decides whether the one-key button shows. A claim posts a task id, shows a reward
 * overlay, adds any coins to the stored HPNUM count and reloads the task list. Bus events let
 * other screens trigger a bulk claim or a coin label refresh.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.TalentTaskTodayAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.TaskTodayModel;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserHomeModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.UserTaskReceiveModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.view.ObservableScrollView;
import com.selrelor.tv.view.SpecialTextView;
import com.selrelor.tv.view.TalentTaskTodayFinshListView;
import com.selrelor.tv.view.TalentTodayTaskGetSucessView;
import com.ss.android.common.applog.TeaAgent;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so one switch on the view id in onClick serves back,
 * both shop entries, the one-key button and the membership area.
 */
public class TalentGrowUpActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout mRlBack;
    private ImageView loaddingimg;
    /**
     * Made visible in initView and hidden only from requestData, so the asset and home requests
     * never change it.
     */
    private RelativeLayout mRlLoading;
    RecyclerView rl_content;
    TextView onekeybtn;
    LinearLayout ll_user_center_open;
    FrameLayout coinbtn;
    FrameLayout gemfl;
    ObservableScrollView scrollview;
    private Activity mContext;
    TextView viptext;
    TextView viptime;
    /**
     * Written by both the task reply and the user home reply, so whichever arrives later wins;
     * forwarded to VipActivity as the vipflag extra, and 0 before either replies.
     */
    int vipFlag;
    /**
     * Last parsed task reply; toShowOrNotShowOneKeyView reads this field rather than taking a
     * parameter.
     */
    TaskTodayModel taskTodayModel;
    UserTaskReceiveModel receiveModel;
    TalentTaskTodayAdapter todayAdapter;
    SpecialTextView coin;
    SpecialTextView gemtext;
    /**
     * Frame animation of loaddingimg, started in initView and always stopped together with hiding
     * mRlLoading.
     */
    AnimationDrawable animationDrawable2;
    /**
     * Starts empty and is handed to the adapter at construction; later rows arrive through
     * replaceData.
     */
    private List<TaskTodayModel.DataEntity.TodayEntity> tasktodayList = new ArrayList<>();
    /**
     * Copies of tasks with status 1, rebuilt on each task reply; null until the first reply, which
     * toOneKeyView and the button visibility both treat as nothing to claim.
     */
    List<TaskTodayModel.DataEntity.TodayEntity> FinshtodayEntityList;
    /**
     * The window's content frame, used as the parent for the one-key and reward overlays so they
     * sit above the whole layout.
     */
    FrameLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talentgrowup);
        // Registered before any request starts so events posted while loading are delivered;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        initView();
        // Must follow initView because the request callbacks write into the views and the adapter
        // that initView creates.
        initData();
        // setListener also depends on initView, since it attaches the button callback to
        // todayAdapter.
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        loaddingimg = (ImageView) findViewById(R.id.loaddingimg);
        // Swaps in the frame-animation resource; the cast on the next line requires that drawable
        // to be an AnimationDrawable.
        loaddingimg.setImageResource(R.drawable.pull_to_refresh_third_anim);
         animationDrawable2 = (AnimationDrawable) loaddingimg.getDrawable();
        animationDrawable2.start();
        ll_user_center_open = (LinearLayout) findViewById(R.id.ll_user_center_open);
        viptext = (TextView) findViewById(R.id.viptext);
        viptime = (TextView) findViewById(R.id.viptime);
        coinbtn = findViewById(R.id.coinbtn);
        gemfl = findViewById(R.id.gemfl);
        coin = findViewById(R.id.coin);
        gemtext = findViewById(R.id.gemtext);
        onekeybtn = findViewById(R.id.onekeybtn);
        scrollview = findViewById(R.id.scrollview);
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rl_content = findViewById(R.id.rl_content);
        // Nested scrolling is off so the enclosing ObservableScrollView alone scrolls the list.
        rl_content.setNestedScrollingEnabled(false);
        rl_content.setHasFixedSize(true);
        rl_content.setFocusableInTouchMode(false);
        rl_content.requestFocus();
        rl_content.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        todayAdapter = new TalentTaskTodayAdapter(R.layout.item_talenttasktoday, tasktodayList);
        todayAdapter.setUpFetchEnable(false);
        rl_content.setAdapter(todayAdapter);
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        mRlLoading.setVisibility(View.VISIBLE);
        // Balances from the last stored values, 0 if none, shown until requestTopData replies.
        int coinnum = AppSharedPreferences.getInt("HPNUM", 0);
        int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
        coin.setText(""+coinnum);
        gemtext.setText(""+gemnum);
    }

    @Override
    public void initData() {
        // The three requests run concurrently; nothing orders their replies.
        requestTopData();
        requestData(1);
        requestUserInfo();
    }

    @Override
    public void setListener() {
        mRlBack.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
        onekeybtn.setOnClickListener(this);
        ll_user_center_open.setOnClickListener(this);
        todayAdapter.setBtnOption(new TalentTaskTodayAdapter.BtnOption() {
            @Override
            public void BtnOption(TaskTodayModel.DataEntity.TodayEntity item) {
                // Status 1 items are claimed by their id; any other status opens MainActivity
                // instead.
                if (item.getStatus() == 1) {
                    requestgather(item.getId());

                } else {
                    int way = item.getWay();
                    toAct(way);
                }

            }
        });

    }

    @Override
    public void handleMsg(Message msg) {

    }


    /**
     * No thread mode is given, so EventBus calls this on the posting thread, and the label update
     * below then runs on that thread.
     */
    @Subscribe()
    public void onEvent(BaseBusEvent busEvent) {
        // Null events or codes return early; switching on a null enum code would throw.
        if (busEvent == null) {
            return;
        }
        if (busEvent.getCode() == null) {
            return;
        }
        switch (busEvent.getCode()) {

            case CODE_TALENTGROWUP_ONKEY:
                // Claims with taskId 0; the reply goes through the same handling as a single
                // claim, including the reward overlay and the task list reload.
                requestgather(0);
                break;
            case CODE_REFRESHTOP:
                // Re-reads only the stored coin count; the gem label is left as it is.
                int coinnum = AppSharedPreferences.getInt("HPNUM", 0);
                coin.setText(""+coinnum);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                TalentGrowUpActivity.this.finish();
                break;
            case R.id.coinbtn:
                toShopAct(0);
                break;
            case R.id.gemfl:
                toShopAct(1);
                break;
            case R.id.onekeybtn:
                toOneKeyView();
                break;
            case R.id.ll_user_center_open:
                // vipFlag holds whatever the task or home reply last set.
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("vipflag", vipFlag);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens MainActivity through toMainAct with tab index 1 for every way value.
     */
    private void toAct(int way) {
        toMainAct(1);
    }


    private void toMainAct(int tabindex) {
        // Posted before MainActivity is started; as a plain post it reaches only subscribers
        // already registered at that moment.
        BaseBusEvent busEvent = new BaseBusEvent(BusEventCode.CODE_MAIN_INDEX);
        busEvent.setData(tabindex);
        EventBus.getDefault().post(busEvent);
        Intent mIntent = new Intent(TalentGrowUpActivity.this, MainActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister runs only while this activity is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Opens ShopActivity with indextable 0 from the coin entry and 1 from the gem entry.
     */
    private void toShopAct(int indextable) {
        Intent mIntent = new Intent(mContext, ShopActivity.class);
        mIntent.putExtra("indextable",indextable);
        mContext.startActivity(mIntent);
    }

    /**
     * Parses the fixed JSON literal with the same TaskTodayModel.turn used for network replies and
     * replaces the adapter rows, without touching the one-key button, FinshtodayEntityList or the
     * membership text.
     */
    private void toModelTalentTodayTaskData() {
        String str = "{\"code\":0,\"data\":{\"today\":[{\"description\":\"连续打卡获得的体力分别为\\n2/4/7/11/16/22/29\",\"id\":5,\"status\":1,\"taskAwards\":[{\"code\":\"exp\",\"qty\":10},{\"code\":\"coin\",\"qty\":2}],\"text\":\"每日打卡\",\"way\":2},{\"description\":\"\",\"id\":0,\"status\":0,\"taskAwards\":[{\"code\":\"exp\",\"qty\":5},{\"code\":\"coin\",\"qty\":4}],\"text\":\"完成4次选项互动\",\"way\":3},{\"description\":\"\",\"id\":0,\"status\":0,\"taskAwards\":[{\"code\":\"exp\",\"qty\":10},{\"code\":\"coin\",\"qty\":8}],\"text\":\"完成15次选项互动\",\"way\":4},{\"description\":\"\",\"id\":0,\"status\":0,\"taskAwards\":[{\"code\":\"exp\",\"qty\":15},{\"code\":\"coin\",\"qty\":12}],\"text\":\"完成30次选项互动\",\"way\":5},{\"description\":\"\",\"id\":0,\"status\":0,\"taskAwards\":[{\"code\":\"exp\",\"qty\":10},{\"code\":\"coin\",\"qty\":20}],\"text\":\"通关一部剧的全部结局\",\"way\":6},{\"description\":\"\",\"id\":0,\"status\":0,\"taskAwards\":[{\"code\":\"exp\",\"qty\":5}],\"text\":\"每日视频投币\",\"way\":7},{\"description\":\"\",\"id\":0,\"status\":0,\"taskAwards\":[{\"code\":\"exp\",\"qty\":5},{\"code\":\"coin\",\"qty\":5}],\"text\":\"分享作品\",\"way\":8}],\"userInfo\":{\"coinPlus\":1,\"exp\":0,\"expPercent\":0,\"expPlus\":1,\"id\":\"5ac339c4da5df96c46bbdac3\",\"level\":1,\"nextExp\":50,\"nickname\":\"demo_user\",\"vip\":0}},\"message\":\"success\"}";
        taskTodayModel = TaskTodayModel.turn(str, TaskTodayModel.class);
        todayAdapter.replaceData(taskTodayModel.getData().getToday());
    }
    int oldexpPercent = 0;
    /**
     * Set from the level info of the last successful claim reply.
     */
    int currentPercent = 0;

    /**
     * Fetches asset balances; only a reply with code 0 and at least three entries changes
     * anything, with entry 1 taken as coins and entry 2 as gems.
     */
    public void requestTopData() {
        Gson gson = new Gson();
        // The stored login JSON is parsed again on each call, so every request uses the token
        // currently saved.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // No request is sent without a token. Tasks and assets then stay as initView left
        // them.
        if (databean != null && databean.getToken() != null) {
            OkGo.<String>get("https://api.backend.example/fresh2/user/asset")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("55555555", json);
                            // Starts at 1 so anything but an explicit 0 in the reply leaves the
                            // labels alone.
                            int code = 1;
                            if (json != null && !TextUtils.isEmpty(json)) {
                                JSONObject json1 = null;
                                try {
                                    json1 = new JSONObject(json);
                                    code = json1.getInt("code");
                                    if (code == 0) {
                                        UserAssetBean userAssetBean = UserAssetBean.turn(json, UserAssetBean.class);
                                        // Positions are fixed: quantities [x, 40, 3] show 40 coins
                                        // and 3 gems, and a reply with fewer than three entries is
                                        // skipped instead of indexing past the end.
                                        if (userAssetBean != null && userAssetBean.getData() != null && userAssetBean.getData().size() >= 3) {
                                           coin.setText(""+ userAssetBean.getData().get(1).getQuantity());
                                            gemtext.setText(""+ userAssetBean.getData().get(2).getQuantity());
                                            // Persisting keeps the CODE_REFRESHTOP handler and the
                                            // reward arithmetic in step with the server's coin
                                            // count.
                                            AppSharedPreferences.editorPutInt("HPNUM", userAssetBean.getData().get(1).getQuantity());
                                            AppSharedPreferences.editorPutInt("GEMNUM", userAssetBean.getData().get(2).getQuantity());

                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    });
        }

    }

    /**
     * Loads today's tasks; the reply drives the list, the one-key button and the member text. Also
     * called after each successful claim to reload statuses.
     */
    public void requestData(int type) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            OkGo.<String>get("https://api.backend.example/fresh2/user/task/today")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The loading view is dismissed when a response arrives, and also when
                            // the request fails or no token is present.
                            animationDrawable2.stop();
                            mRlLoading.setVisibility(View.GONE);
                            // Ends any pending load-more state on the adapter before the rows are
                            // replaced.
                            todayAdapter.loadMoreComplete();
                            String json = response.body().toString();
                            Log.e("requestData", json);
                            if (json != null && !TextUtils.isEmpty(json)) {
                                // A body that does not map to a model with data leaves the
                                // previous rows and button state in place.
                                taskTodayModel = TaskTodayModel.turn(json, TaskTodayModel.class);
                                if (taskTodayModel != null && taskTodayModel.getData() != null) {
                                    todayAdapter.replaceData(taskTodayModel.getData().getToday());
                                    // Must run after taskTodayModel is assigned above, because it
                                    // reads that field.
                                    toShowOrNotShowOneKeyView();
                                    if (taskTodayModel.getData().getUserInfo() != null) {
                                        // Only the member text is set here; the expiry row is left
                                        // to requestUserInfo.
                                        vipFlag = taskTodayModel.getData().getUserInfo().getVip();
                                        if (vipFlag == 1) {
                                            viptext.setText("已开通会员");
                                        } else {
                                            viptext.setText("开通会员，获得更多体力");
                                        }

                                    }


                                }

                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            animationDrawable2.stop();
                            mRlLoading.setVisibility(View.GONE);
                        }
                    });
        } else {
            animationDrawable2.stop();
            mRlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The button shows only when the current reply holds at least one status 1 task; any null
     * level or an empty list hides it. INVISIBLE rather than GONE keeps its space in the layout.
     * Example: statuses [1, 0, 0] give a one-item list and a visible button.
     */
    private void toShowOrNotShowOneKeyView() {
        if (taskTodayModel == null){
            onekeybtn.setVisibility(View.INVISIBLE);
            return;
        }
        if (taskTodayModel.getData() == null){
            onekeybtn.setVisibility(View.INVISIBLE);
            return;
        }
        if (taskTodayModel.getData().getToday() == null){
            onekeybtn.setVisibility(View.INVISIBLE);
            return;
        }
        if (taskTodayModel.getData().getToday().size() > 0) {
            // Also rebuilds FinshtodayEntityList, which toOneKeyView later hands to the overlay.
            toGetModel(taskTodayModel.getData().getToday());
            if (FinshtodayEntityList != null && FinshtodayEntityList.size() > 0) {
                onekeybtn.setVisibility(View.VISIBLE);
            } else {
                onekeybtn.setVisibility(View.INVISIBLE);
            }
        } else {
            onekeybtn.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Replaces FinshtodayEntityList with a fresh list of new entity objects, each copying a status
     * 1 task field by field, in input order. When none match, the result is an empty list, not
     * null.
     */
    private void toGetModel(List<TaskTodayModel.DataEntity.TodayEntity> OldFinshtodayEntityList) {
        FinshtodayEntityList = new ArrayList<>();
        for (int i = 0; i < OldFinshtodayEntityList.size(); i++) {
            TaskTodayModel.DataEntity.TodayEntity oldentity = OldFinshtodayEntityList.get(i);
            if (oldentity.getStatus() == 1) {
                TaskTodayModel.DataEntity.TodayEntity entity = new TaskTodayModel.DataEntity.TodayEntity();
                entity.setDescription(oldentity.getDescription());
                entity.setId(oldentity.getId());
                entity.setStatus(oldentity.getStatus());
                entity.setText(oldentity.getText());
                entity.setWay(oldentity.getWay());
                entity.setTaskAwards(oldentity.getTaskAwards());
                FinshtodayEntityList.add(entity);
            }
        }

    }

    /**
     * Posts taskId to the receive endpoint. Success needs code 0, a non-empty data field and
     * data.status 1; another code or status shows a failure toast, while a missing or non-object
     * data field throws JSONException and only logs.
     */
    public void requestgather(int taskId) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // Without a token nothing is sent and no toast appears.
        if (databean != null && databean.getToken() != null) {
            OkGo.<String>post("https://api.backend.example/fresh2/user/task/receive")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("taskId", taskId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e("UserTaskReceiveModel", json);
                            JSONObject js;
                            try {
                                js = new JSONObject(json);
                                int code = js.getInt("code");
                                if (code == 0) {
                                    String data = js.getString("data");
                                    if (TextUtils.isEmpty(data)) {
                                        MToast.makeShortText("领取失败");
                                        return;
                                    }
                                    int status = js.getJSONObject("data").getInt("status");
                                    if (status == 1) {
                                        // Posted before the model is mapped, so message count
                                        // listeners refresh even if the mapping below yields
                                        // nothing.
                                        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESH_MSGCOUNT));
                                        receiveModel = UserTaskReceiveModel.turn(json, UserTaskReceiveModel.class);
                                        if (receiveModel != null && receiveModel.getData() != null && receiveModel.getData().getLevelInfo() != null) {
                                            // The exp percent is narrowed to int by the cast.
                                            currentPercent = (int) receiveModel.getData().getLevelInfo().getExpPercent();
                                        }
                                        if (receiveModel != null && receiveModel.getData() != null && receiveModel.getData().getTaskAwards() != null && receiveModel.getData().getTaskAwards().size() > 0) {
                                            // The reward overlay appears only when awards are
                                            // present; the task list is reloaded either way.
                                            toShowTalentTodayTaskGetSucessView(receiveModel.getData().getTaskAwards());
                                        }
                                        // Reloading refreshes statuses, so the claimed row and the
                                        // one-key button follow the server.
                                        requestData(2);

                                    } else {
                                        MToast.makeShortText("领取失败");
                                        return;
                                    }
                                } else {
                                    MToast.makeShortText("领取失败");
                                    return;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Adds the claimable-task overlay onto the content frame; each press adds a new instance. With
     * nothing collected it only shows a toast.
     */
    private void toOneKeyView() {
        Log.e("toOneKeyView", String.valueOf(FinshtodayEntityList));
        if (FinshtodayEntityList != null && FinshtodayEntityList.size() > 0) {
            TalentTaskTodayFinshListView view = new TalentTaskTodayFinshListView(mContext, FinshtodayEntityList);
            contentView.addView(view);
        } else {
            MToast.makeShortText("没有任务可以领取");
        }
    }

    /**
     * Handles only one or two award entries; other sizes show nothing and change no stored coins.
     * With one entry, any code other than exp counts as coins. Example: [{exp,10},{coin,2}] with
     * HPNUM 30 shows exp 10 and coin 2 and stores 32.
     */
    private void toShowTalentTodayTaskGetSucessView(List<UserTaskReceiveModel.DataEntity.TaskAwardsEntity> taskAwardsEntityList) {
        if (taskAwardsEntityList.size() == 1) {
            if (taskAwardsEntityList.get(0).getCodeX().equals("exp")) {
                toShowTalentGrowupSuccessView(taskAwardsEntityList.get(0).getQty(), 0);
            } else {
                toShowTalentGrowupSuccessView(0, taskAwardsEntityList.get(0).getQty());
                // Only the stored coin count grows here; the coin label is not touched, and the
                // CODE_REFRESHTOP case in onEvent reads the new value.
                int oldcoinnum = AppSharedPreferences.getInt("HPNUM", 0);
                int newcoinnum = oldcoinnum + taskAwardsEntityList.get(0).getQty();
                AppSharedPreferences.editorPutInt("HPNUM", newcoinnum);
            }
        } else if (taskAwardsEntityList.size() == 2) {
            // An absent code yields 0, so two exp entries give coinNum 0, the qty of the first exp
            // entry as expNum, and no change to HPNUM.
            int expNum = toGetViewNum(taskAwardsEntityList, "exp");
            int coinNum = toGetViewNum(taskAwardsEntityList, "coin");
            toShowTalentGrowupSuccessView(expNum, coinNum);

            int oldcoinnum = AppSharedPreferences.getInt("HPNUM", 0);
            int newcoinnum = oldcoinnum + coinNum;
            AppSharedPreferences.editorPutInt("HPNUM", newcoinnum);
        }
    }

    /**
     * Returns the qty of the first entry whose code equals the given one, or 0 when none match.
     */
    private int toGetViewNum(List<UserTaskReceiveModel.DataEntity.TaskAwardsEntity> taskAwardsEntityList, String code) {
        int num = 0;
        for (int i = 0; i < taskAwardsEntityList.size(); i++) {
            if (taskAwardsEntityList.get(i).getCodeX().equals(code)) {
                taskAwardsEntityList.get(i).getQty();
                num = taskAwardsEntityList.get(i).getQty();
                break;
            }

        }
        return num;
    }

    /**
     * Reads the top-left screen positions of the membership area and the coin button, x then y
     * from getLocationOnScreen, and passes them with the amounts to the reward overlay.
     */
    private void toShowTalentGrowupSuccessView(int exp, int coin) {
        int[] location = new int[2];
        ll_user_center_open.getLocationOnScreen(location);
        int expx = location[0];
        int expy = location[1];

        int[] coinlocation = new int[2];
        coinbtn.getLocationOnScreen(coinlocation);
        int coinx = coinlocation[0];
        int coiny = coinlocation[1];

        TalentTodayTaskGetSucessView actorSignView = new TalentTodayTaskGetSucessView(mContext, exp, coin, expx, expy, coinx, coiny);
        // Without a content frame the overlay is skipped, while the caller still adds the coins to
        // storage.
        if (contentView != null){
            contentView.addView(actorSignView);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // TCAgent start and end calls use the same page name in onStart and onStop, so the two
        // strings must match.
        TCAgent.onPageStart(this, "等级与任务");
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, "等级与任务");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TeaAgent resume and pause are reported in matching lifecycle pairs.
        TeaAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TeaAgent.onPause(this);
    }

    //请求用户主页信息，刷新会员状态与到期时间
    private void requestUserInfo() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // This guard checks the stored user info rather than the token, because
        // getUserInfo().getId() is read below as the userId parameter.
        if (databean == null || databean.getUserInfo() == null) {
            return;
        }
        OkGo.<String>get("https://api.backend.example/fresh2/user/home")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("userId", databean.getUserInfo().getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        Log.e("requestUserInfo", json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            UserHomeModel userLoginResModel = UserHomeModel.turn(json, UserHomeModel.class);
                            if (userLoginResModel != null && userLoginResModel.getData() != null) {
                                // Overrides the vipFlag set by requestData when this reply arrives
                                // later; the expiry row is shown only for members and hidden
                                // otherwise.
                                vipFlag = userLoginResModel.getData().getVip();
                                if (vipFlag == 1) {
                                    viptext.setText("已开通会员");
                                    long vipExpire = userLoginResModel.getData().getVipExpire();
                                    // vipExpire is passed as is to
                                    // DateFormatterTool.getDateToString2, and the result gets the
                                    // expiry suffix.
                                    String viptimestr = DateFormatterTool.getDateToString2(vipExpire);
                                    viptime.setText(viptimestr + "到期");
                                    viptime.setVisibility(View.VISIBLE);
                                } else {
                                    viptext.setText("开通会员，获得更多体力");
                                    viptime.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

}
