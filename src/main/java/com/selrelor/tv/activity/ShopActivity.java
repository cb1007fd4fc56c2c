/*
 * Runs the two-page shop screen and the top counters that show two asset amounts. onCreate wires
 * views, then initData picks the starting page and fetches assets from the server. requestTopData
 * writes the two counts into shared preferences under "HPNUM" and "GEMNUM". The EventBus handler
 * redraws the counters from those same keys, so the preferences act as the shared store between
 * the network reply and later purchase events. choosePosition is the single place that moves the
 * pager and restyles the tabs, whether the trigger is a tab click, a swipe or the launch extra.
 */
package com.selrelor.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.Fragment.ShopDayFragment;
import com.selrelor.tv.Fragment.ShopDiamondFragment;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.netmodel.ShopSuccessBean;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.userCenter.FragmentCommonAdapter;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.view.CustomRotateAnimshop;
import com.selrelor.tv.view.ShopSucessView;
import com.selrelor.tv.view.SpecialTextView;
import com.ss.android.common.applog.TeaAgent;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivity {

	private ViewPager viewPager;
	private RelativeLayout tab1li, tab3li;
	private TextView tab1text, tab3text;
	LinearLayout rl_back;
	FrameLayout hpbtn,gemfl;
	/**
	 * Filled with the display width in pixels during initView.
	 */
	int windowwidth;
	SpecialTextView gemtext,hptext;  //灵魂，钻石
	/**
	 * The window's content frame, which purchase-success overlays are added on top of.
	 */
	FrameLayout contentView;
	private Activity mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events are only delivered while the
		// activity exists.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_shop);
		contentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		// initView must run before initData, because initData calls choosePosition, which needs
		// the tab views and a pager adapter already in place.
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
        mContext = this;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        windowwidth =dm.widthPixels;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tab1li = (RelativeLayout) findViewById(R.id.tab1li);
        tab3li = (RelativeLayout) findViewById(R.id.tab3li);
        tab1text = (TextView) findViewById(R.id.tab1text);
        tab3text = (TextView) findViewById(R.id.tab3text);
        rl_back = (LinearLayout) findViewById(R.id.rl_back);
		hpbtn = (FrameLayout) findViewById(R.id.hpbtn);
		gemfl = (FrameLayout) findViewById(R.id.gemfl);
		hptext = (SpecialTextView) findViewById(R.id.hptext);
		gemtext = (SpecialTextView) findViewById(R.id.gemtext);
        // The adapter is set before choosePosition(0) is called, so setCurrentItem has pages to
        // select.
        initFragment();
        initViewPager();
		choosePosition(0);
    }

	@Override
	public void initData() {
		if (getIntent()!=null&&getIntent().getExtras()!=null){
			// A missing "indextable" extra reads as 0, the first page. The value 2 is folded onto
			// page 1, so launching with 2 opens the second (diamond) page. Any value other than 0,
			// 1 or 2 reaches choosePosition's default branch, which leaves both tabs unhighlighted
			// and the pager unmoved.
			int indextable = getIntent().getExtras().getInt("indextable");
			if (indextable==2){
				indextable=1;
			}
			choosePosition(indextable);
		}
		requestTopData();
	}

	@Override
	public void setListener() {
		tab1li.setOnClickListener(this);
		tab3li.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		hpbtn.setOnClickListener(this);
		gemfl.setOnClickListener(this);
     }

	@Subscribe
	public void onEvent(BaseBusEvent busEvent)
	{
		switch (busEvent.getCode())
		{
			// The event data is cast to ShopSuccessBean. Type 0 shows a short toast and redraws
			// the counters from the cached preference values. Any other type adds a success
			// overlay built from the type and amount.
			case CODE_REFRESHTOP:
				ShopSuccessBean shopSuccessViewBean= (ShopSuccessBean) busEvent.getData();
				if (shopSuccessViewBean!=null){
					int type = shopSuccessViewBean.getType();
					if (type==0){
						MToast.makeShortText("购买成功！");
						// These keys are written by requestTopData. They read 0 if no fetch has
						// stored them yet.
						int hpnum= AppSharedPreferences.getInt("HPNUM",0);
						int gemnum= AppSharedPreferences.getInt("GEMNUM",0);
						hptext.setText(""+hpnum);
						gemtext.setText(""+gemnum);
					}else{
						toShowTalentTodayTaskGetSucessView(shopSuccessViewBean.getType(),shopSuccessViewBean.getNum());
					}
				}
				break;
			// This case only repaints the counters from the preference cache and sends no network
			// request.
			case CODE_SHOWTOPTEXT:
				int hpnum= AppSharedPreferences.getInt("HPNUM",0);
				int gemnum= AppSharedPreferences.getInt("GEMNUM",0);
				hptext.setText(""+hpnum);
				gemtext.setText(""+gemnum);
				break;
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		Bundle data = msg.getData();
		String json = data.getString("json");
		switch (msg.what) {
		
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.tab1li:
				choosePosition(0);
				break;
			case R.id.tab3li:
				choosePosition(1);
				break;
			case R.id.gemfl:
				// Tapping a counter plays a short wobble of three 100 ms runs: the first run plus
				// 2 repeats.
				swayAnimation(gemfl,2);
				break;
			case R.id.hpbtn:
				swayAnimation(hpbtn,2);
				break;
			default:
                break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}



	//-----------------ui部分------------------------
	private void initFragment()
	{
		ArrayList<BaseFiveFragment> listFragments = new ArrayList<>();
		// The order of the list sets the page index: the day fragment is page 0 and the diamond
		// fragment is page 1, which matches the cases in choosePosition.
		ShopDayFragment shopFragment = ShopDayFragment.newInstance();
		listFragments.add(shopFragment);
		ShopDiamondFragment shopDiamondFragment = ShopDiamondFragment.newInstance();
		listFragments.add(shopDiamondFragment);
		FragmentCommonAdapter fragmentAdapter = new FragmentCommonAdapter
				(getSupportFragmentManager(), listFragments);
		viewPager.setAdapter(fragmentAdapter);
	}
	private void initViewPager()
	{
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				// Swipes go through choosePosition too, so the tab styling follows the visible
				// page.
				choosePosition(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	private void choosePosition(int position)
	{
		// Both tabs are reset to the unselected look first, then only the chosen one is
		// highlighted. This way the previous selection never stays lit.
		tab1li.setBackgroundResource(R.drawable.button_bg_ghost);
		tab3li.setBackgroundResource(R.drawable.button_bg_ghost);
		tab1text.setTextColor(Color.parseColor("#DE58FF"));
		tab3text.setTextColor(Color.parseColor("#DE58FF"));
		switch (position) {
			case 0:
				viewPager.setCurrentItem(0);
				tab1li.setBackgroundResource(R.drawable.button_bg_normal);
				tab1text.setTextColor(Color.parseColor("#FFFFFF"));
				break;

			case 1:
				viewPager.setCurrentItem(1);
				tab3li.setBackgroundResource(R.drawable.button_bg_normal);
				tab3text.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			default:
				break;
		}
	}

	public void requestTopData(){
		Gson gson = new Gson();
		// The stored user info JSON is parsed on every call. Without a token, no request is sent
		// and the counters keep their current text.
		UserLoginResModel.DataBean userinfo = gson.fromJson(UserState.getUserInfo(),UserLoginResModel.DataBean.class);
		if (userinfo!=null&&userinfo.getToken()!=null){
			// The request is tagged with this activity so OkGo can look it up by tag.
			OkGo.<String>get("https://api.app.example/fresh2/user/asset")
					.tag(this)
					.cacheKey("cachePostKey")
					.cacheMode(CacheMode.DEFAULT)
					.headers("client","android")
					.headers("authorization","Bearer "+userinfo.getToken())
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							String json = response.body().toString();
							Log.e("55555555", json);
							if (json!=null&& !TextUtils.isEmpty(json)){
								JSONObject jsonObject;
								try {
									jsonObject = new JSONObject(json);
									int code = jsonObject.getInt("code");
									if (code == 0) {
										UserAssetBean userAssetBean = UserAssetBean.turn(json,UserAssetBean.class);
										if (userAssetBean!= null){
											// Asset entries are read by position. Index 1 feeds
											// the first counter and index 2 the gem counter, and
											// index 0 is ignored. A list of fewer than three
											// entries changes nothing. For example, quantities [5,
											// 12, 40] would show 12 and 40 and store them.
											if (userAssetBean.getData()!=null&&userAssetBean.getData().size()>=3){
												hptext.setText(""+userAssetBean.getData().get(1).getQuantity());
												gemtext.setText(""+userAssetBean.getData().get(2).getQuantity());
												AppSharedPreferences.editorPutInt("HPNUM",userAssetBean.getData().get(1).getQuantity());
												AppSharedPreferences.editorPutInt("GEMNUM",userAssetBean.getData().get(2).getQuantity());
											}

										}
									}
								} catch (JSONException e1) {
									// A malformed body or a missing "code" only prints the trace
									// and leaves the counters as they were.
									e1.printStackTrace();
								}

							}
                        }
					});
		}
	}


	private void swayAnimation(View view, int repeatCount) {
		CustomRotateAnimshop rotateAnim = CustomRotateAnimshop.getCustomRotateAnim();
		// Each run lasts 100 ms. repeatCount adds extra runs on top of the first.
		rotateAnim.setDuration(100);
		rotateAnim.setRepeatCount(repeatCount);
		rotateAnim.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotateAnim);
	}
	private void toShowTalentTodayTaskGetSucessView(int type,int num) {
		ShopSucessView actorSignView = new ShopSucessView(mContext,type,num);
		// If contentView were null, the content frame is looked up again from the window before
		// the overlay is added.
		if (contentView != null) {
			contentView.addView(actorSignView);
		}else{
			contentView = (FrameLayout) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.addView(actorSignView);
		}
	}



	protected void onStart()
	{
		super.onStart();
		// Page-start and page-end calls use the same label, so each visible period is paired in
		// analytics.
		TCAgent.onPageStart(ShopActivity.this, "商城");
	}

	protected void onStop()
	{
		super.onStop();
		TCAgent.onPageEnd(ShopActivity.this, "商城");
	}
	@Override
	protected void onResume() {
		super.onResume();
		TeaAgent.onResume(ShopActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TeaAgent.onPause(ShopActivity.this);
	}
}
