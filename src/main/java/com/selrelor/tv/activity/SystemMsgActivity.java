/*
 * Shows the user's award messages in a pull-to-refresh list. A loading overlay stays up until the
 * first fetch reports back. requestData loads the list from the server and replaces the adapter
 * contents. When the user taps the claim button on an item whose status is 1, requestgather posts
 * that item's id. If the claim succeeds, requestData runs again and a CODE_MAILMSG event is
 * broadcast so other listeners can react.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.selrelor.tv.adapter.SystemMsgAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.MsgAwardModel;
import com.selrelor.tv.bean.netmodel.ShopBackPackModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.UserTaskReceiveModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.view.CustomGifHeader;
import com.ss.android.common.applog.TeaAgent;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgActivity extends BaseActivity {
	RelativeLayout mRlBack;
	RecyclerView rl_content;
	MsgAwardModel msgAwardModel;
	/**
	 * The backing list handed to the adapter at creation. Later loads swap its contents through
	 * replaceData.
	 */
	private List<ShopBackPackModel.DataEntity> mdata =new ArrayList<>();
	SystemMsgAdapter systemMsgAdapter;
	XRefreshView xrefreshview;
	/**
	 * The existing comment describes this as the claim-reward model.
	 */
	UserTaskReceiveModel receiveModel;  //领取奖励
	private RelativeLayout mRlLoading,hintRl;
	private ImageView loaddingimg;
	AnimationDrawable animationDrawable;
	FrameLayout contentView;
	private Activity mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemmsg);
		EventBus.getDefault().register(this);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		mContext = this;
		mRlBack =(RelativeLayout) findViewById(R.id.rl_back);
        xrefreshview = (XRefreshView)findViewById(R.id.xrefreshview);
		CustomGifHeader header =new CustomGifHeader(mContext);
		xrefreshview.setCustomHeaderView(header);
		xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setSilenceLoadMore(true);
        // Sets the pre-load count to 4 items.
        xrefreshview.setPreLoadCount(4);//预加载
		TextView msg_rec =(TextView)findViewById(R.id.msg_rec);
        rl_content = (RecyclerView) findViewById(R.id.rl_content);
        rl_content.setHasFixedSize(true);
        rl_content.setLayoutManager(new LinearLayoutManager(mContext,OrientationHelper.VERTICAL,false));
		systemMsgAdapter = new SystemMsgAdapter(R.layout.item_systemmsg,mdata);
		systemMsgAdapter.setUpFetchEnable(false);
		rl_content.setAdapter(systemMsgAdapter);
		mRlLoading =(RelativeLayout)findViewById(R.id.rl_loading);
		loaddingimg = (ImageView)findViewById(R.id.loaddingimg);
		loaddingimg.setImageResource(R.drawable.pull_to_refresh_third_anim);
		animationDrawable = (AnimationDrawable) loaddingimg.getDrawable();
		// The loading overlay is shown with a running frame animation. Only requestData's success
		// and error callbacks stop and hide it.
		animationDrawable.start();
		mRlLoading.setVisibility(View.VISIBLE);
        hintRl = (RelativeLayout)findViewById(R.id.hintRl);
        xrefreshview.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
			@Override
			public void onRefresh() {
				// A pull waits 2000 ms before fetching, and it fetches only while the user is
				// logged in.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (UserState.getLoginStatus()){
							requestData();
						}
					}
				},2000);

			}

			@Override
			public void onRefresh(boolean isPullDown) {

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
	}
	@Override
	public void initData() {
		requestData();
	}
	@Override
	public void setListener() {
		mRlBack.setOnClickListener(this);
		systemMsgAdapter.setBtnOption(new SystemMsgAdapter.BtnOption() {
			@Override
			public void BtnOption(MsgAwardModel.DataEntity item) {
				// Only items with status 1 start a claim. The item id is sent as the taskId.
				if (item.getStatus()==1){
					requestgather(item.getId());
				}
			}
		});
	}
	@Override
	public void handleMsg(Message msg) {

	}

	@Subscribe
	public void onEvent(BaseBusEvent busEvent)
	{
		// The null check is needed because switching on a null code would throw.
		if (busEvent==null||busEvent.getCode()==null){return;}
		switch (busEvent.getCode())
		{

		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRegistered guard keeps unregister from being called on an instance that is not
		// registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void requestData(){
		Gson gson = new Gson();
		UserLoginResModel.DataBean userinfo = gson.fromJson(UserState.getUserInfo(),UserLoginResModel.DataBean.class);
		if (userinfo!=null&&userinfo.getToken()!=null){
			OkGo.<String>get("https://api.app.example/fresh2/msg/award")
					.tag(this)
					.cacheKey("cachePostKey")
					.cacheMode(CacheMode.DEFAULT)
					.headers("client","android")
					.headers("authorization","Bearer "+userinfo.getToken())
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							// The loading overlay, the refresh header and the adapter's load-more
							// state are all reset before the body is checked. The UI is released
							// even when the reply holds no usable data.
							animationDrawable.stop();
							mRlLoading.setVisibility(View.GONE);
							xrefreshview.stopRefresh();
							systemMsgAdapter.loadMoreComplete();
							String json = response.body().toString();
							Log.e("requestData", json);
							if (json!=null&& !TextUtils.isEmpty(json)){
								msgAwardModel = MsgAwardModel.turn(json,MsgAwardModel.class);
								// A non-empty list replaces the adapter data and hides the empty
								// hint with INVISIBLE, which keeps its layout space. A null or
								// empty list shows the hint but leaves the previously shown items
								// in the adapter.
								if (msgAwardModel!=null&&msgAwardModel.getData()!=null&&msgAwardModel.getData().size()>0){
									systemMsgAdapter.replaceData(msgAwardModel.getData());
									hintRl.setVisibility(View.INVISIBLE);
								}else{
									hintRl.setVisibility(View.VISIBLE);
								}
							}
						}

						@Override
						public void onError(Response<String> response) {
							super.onError(response);
							animationDrawable.stop();
							mRlLoading.setVisibility(View.GONE);
							xrefreshview.stopRefresh();
							systemMsgAdapter.loadMoreComplete();
							// The error path does the same UI teardown as success, then shows a
							// short failure toast.
							MToast.makeShortText("加载失败");
						}
					});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		TCAgent.onPageStart(SystemMsgActivity.this, "系统通知");
	}

	@Override
	protected void onStop() {
		super.onStop();
		TCAgent.onPageEnd(SystemMsgActivity.this, "系统通知");
	}
	@Override
	protected void onResume() {
		super.onResume();
		TeaAgent.onResume(SystemMsgActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TeaAgent.onPause(SystemMsgActivity.this);
	}


	public void requestgather(int taskId) {
		Gson gson = new Gson();
		UserLoginResModel.DataBean userinfo = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
		if (userinfo != null && userinfo.getToken() != null) {
			OkGo.<String>post("https://api.app.example/fresh2/user/task/receive")
					.tag(this)
					.cacheKey("cachePostKey")
					.cacheMode(CacheMode.DEFAULT)
					.headers("client", "android")
					.headers("authorization", "Bearer " + userinfo.getToken())
					.params("taskId", taskId)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							String json = response.body().toString();
							Log.e("UserTaskReceiveModel", json);
							JSONObject jsonObject = null;
							try {
								// A claim counts as successful only when "code" is 0, "data" is
								// non-empty and its "status" is 1. For example,
								// {"code":0,"data":{"status":1}} reloads the list and broadcasts
								// CODE_MAILMSG. Every other parsed outcome shows a failure toast.
								jsonObject = new JSONObject(json);
								int code = jsonObject.getInt("code");
								if (code == 0) {
									String data = jsonObject.getString("data");
									if (!TextUtils.isEmpty(data)) {
										JSONObject jsonObject2 = jsonObject.getJSONObject("data");
										int status = jsonObject2.getInt("status");
										if (status==1){
											requestData();
											EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_MAILMSG));
										}else{
											MToast.makeShortText("领取失败");
										}
									} else {
										MToast.makeShortText("领取失败");
									}
								} else {
									MToast.makeShortText("领取失败");
								}

							} catch (JSONException e) {
								// When "data" is not an object, or a field is missing, parsing
								// throws and only the trace is printed, with no toast.
								e.printStackTrace();
							}

						}
					});
		}
	}
}
