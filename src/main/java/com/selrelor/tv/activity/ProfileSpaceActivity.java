/*
 * Shows one user's profile space: a collapsing header with avatar, cover banner, name, level, VIP
 * tag, certification line and social links, above a three-page pager of works, followed users and
 * fans. onCreate finds the views and wires the scroll handling in initView. initData then reads
 * the target user from the intent extras, requests the profile and the three counts, and builds
 * the pager, and onNewIntent repeats that load for a new user. Replies come back through handleMsg
 * under the request code each getter passed to getData, and they fill the shared
 * profileSpaceCommenBean, the count labels and the follow buttons. Follow changes and tab switches
 * are broadcast to other screens over EventBus, and a CODE_COVER_UPDATE event makes the screen
 * request the profile again.
 */
package com.selrelor.tv.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.selrelor.tv.Fragment.ProfileSpaceFanActorFragment;
import com.selrelor.tv.Fragment.ProfileSpaceFocusFragment;
import com.selrelor.tv.Fragment.ProfileSpaceWorkFragment;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.base.BaseFiveFragment;
import com.selrelor.tv.bean.FocuseEventBean;
import com.selrelor.tv.bean.VideoPlayFocusBean;
import com.selrelor.tv.bean.netmodel.ProfileSpaceCommenBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.setting.CertificationActivity;
import com.selrelor.tv.business.setting.CoverActivity;
import com.selrelor.tv.business.userCenter.FragmentCommonAdapter;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.LoadingDialog;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.NetworkUtil;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.SoundUtils2;
import com.selrelor.tv.utils.TDUtils;
import com.selrelor.tv.utils.Util;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.utils.WeiboIntents;
import com.selrelor.tv.utils.glide.GlideUtils;
import com.selrelor.tv.view.BossZoomHelper;
import com.selrelor.tv.view.CustomTextView;
import com.selrelor.tv.view.ImageTextView;
import com.selrelor.tv.view.MyCoordinatorLayout;
import com.selrelor.tv.view.iface.AppBarLayoutObserved;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSpaceActivity extends BaseActivity implements AppBarLayoutObserved {
    private TextView toolBar_title;
    private TextView profile_name;
    private ImageView profile_head;
    TextView text_left;
    TextView text_middle;
    TextView text_right;
    LinearLayout type_left;
    LinearLayout type_middle;
    LinearLayout type_right;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private LinearLayout tabLayout;
    private String name;
    ImageView header_view_pager_img;
    RelativeLayout rl_back;
    private SwipeRefreshLayout swiplayout;
    ImageView profile_head2;
    RelativeLayout rl_profile_weibo;
    RelativeLayout rl_profile_douying;
    /**
     * Last profile reply, parsed in handleMsg under 11003. It is null until that reply arrives,
     * which is why the follow and social-link clicks check it first. Its isFollow value is flipped
     * locally after a successful follow toggle instead of being fetched again.
     */
    ProfileSpaceCommenBean profileSpaceCommenBean;
    RelativeLayout rl_focus;
    RelativeLayout rl_focus2;
    ImageTextView imgtext_back;
    TextView profile_des;
    TextView profile_num;
    RelativeLayout li_header_profilespace;
    LinearLayout li_header_profilespace_loadding;
    private MZBannerView banner;
    /**
     * Id of the user whose space is shown, taken from the "id" extra. getData requests pass it
     * through DES.DesEncrypt as userId, while toGetRank sends it as is. It is compared with
     * currenUserId to tell the viewer's own profile apart.
     */
    private String performerId;
    /**
     * Integer list from the "code" extra. It is read here and in onNewIntent, and in this class it
     * only appears in log lines.
     */
    private List<Integer> funcCode;
    RelativeLayout titleRl;
    private String imageUrl;
    Activity mContext;
    TextView text_focus;
    TextView text_focus2;
    ImageView iv_user_center_vip;
    LinearLayout li_renzhenview1;
    RelativeLayout rl_renzhenview2;
    int width;
    int height;
    /**
     * Id of the logged-in viewer, parsed in initWidget from UserState.getUserCenterInfo(). It is
     * null until initWidget runs, and the scroll listener and the banner click compare performerId
     * against it.
     */
    String currenUserId;
    private TDUtils tdUtils;
    BossZoomHelper BossZoomHelper;
    TextView renzhengtext;
    private String userType;
    MyCoordinatorLayout coordinatorLayout;
    NestedScrollView nestedScrollView;
    /**
     * Pager index to open first, from the "page" extra with a default of 0. toInitView applies it
     * 100 ms after building the pager.
     */
    private int page;
    int comefrom;
    String dramId;
    SoundUtils2 soundUtils2;
    CustomTextView levetext;
    /**
     * Copied from the profile's vip value: 1 shows the filled VIP tag and any other value shows
     * the empty one. The same value is handed to VipActivity as the "vipflag" extra.
     */
    int vipFlag;
    /**
     * Replaced by the rank that toGetRank fetches after a successful follow, and set to 0 after a
     * successful unfollow.
     */
    int rank = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilespace);
        // The isRegistered guard prevents a second registration, because EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        // Screen width and height in pixels. The width later sets the enlarged avatar's height,
        // and both values are passed to BossZoomHelper.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        tdUtils = new TDUtils(this);
        soundUtils2 = new SoundUtils2(this);
        // The order matters. initView must find every view before initData runs, because initData
        // ends in toInitView and initWidget, which write to those views. setListener then attaches
        // clicks to views that initView found.
        initView();
        initData();
        setListener();
    }

    protected ImmersionBar mImmersionBar;

    @Override
    public void initView() {
        //初始化沉浸式
        mImmersionBar.with(mContext)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        // This layout is later handed to coordinatorLayout, and the refresh listener below
        // switches it off again 600 ms after each refresh.
        swiplayout = (SwipeRefreshLayout) findViewById(R.id.swiplayout);
        //禁用下拉
        swiplayout.setEnabled(false);
        levetext = (CustomTextView) findViewById(R.id.levetext);
        li_header_profilespace = (RelativeLayout) findViewById(R.id.li_header_profilespace);
        li_header_profilespace_loadding = (LinearLayout) findViewById(R.id.li_header_profilespace_loadding);
        text_focus = (TextView) findViewById(R.id.text_focus);
        text_focus2 = (TextView) findViewById(R.id.text_focus2);
        li_renzhenview1 = (LinearLayout) findViewById(R.id.li_renzhenview1);
        rl_renzhenview2 = (RelativeLayout) findViewById(R.id.rl_renzhenview2);
        profile_num = (TextView) findViewById(R.id.profile_num);
        renzhengtext = (TextView) findViewById(R.id.renzhengtext);
        profile_des = (TextView) findViewById(R.id.profile_des);
        rl_profile_weibo = (RelativeLayout) findViewById(R.id.rl_profile_weibo);
        rl_profile_douying = (RelativeLayout) findViewById(R.id.rl_profile_douying);
        rl_focus = (RelativeLayout) findViewById(R.id.rl_focus);
        rl_focus2 = (RelativeLayout) findViewById(R.id.rl_focus2);
        titleRl = (RelativeLayout) findViewById(R.id.titleRl);
        profile_head = (ImageView) findViewById(R.id.profile_head);
        profile_head2 = (ImageView) findViewById(R.id.profile_head2);
        // The large copy of the avatar used by the zoom helper gets a height equal to the screen
        // width.
        ViewGroup.LayoutParams params = profile_head2.getLayoutParams();
        params.height = width;
        profile_head2.setLayoutParams(params);
        type_left = (LinearLayout) findViewById(R.id.type_left);
        type_middle = (LinearLayout) findViewById(R.id.type_middle);
        type_right = (LinearLayout) findViewById(R.id.type_right);
        text_left = (TextView) findViewById(R.id.text_left);
        text_middle = (TextView) findViewById(R.id.text_middle);
        text_right = (TextView) findViewById(R.id.text_right);
        // Underline views under the three tab labels. choosePosition shows exactly one of them and
        // hides the other two.
        v_type_left = findViewById(R.id.v_type_left);
        v_type_middle = findViewById(R.id.v_type_middle);
        v_type_right = findViewById(R.id.v_type_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBar_layout);
        tabLayout = (LinearLayout) findViewById(R.id.middleli);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolBar_title = (TextView) findViewById(R.id.toolbar_title);
        profile_name = (TextView) findViewById(R.id.profile_name);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        imgtext_back = (ImageTextView) findViewById(R.id.imgtext_back);
        iv_user_center_vip = (ImageView) findViewById(R.id.iv_user_center_vip);
        coordinatorLayout = (MyCoordinatorLayout) findViewById(R.id.coordinatorLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        banner = (MZBannerView) findViewById(R.id.header_view_pager);
        header_view_pager_img = (ImageView) findViewById(R.id.header_view_pager_img);

        //点击监听 banner图片点击监听
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                try {
                    // Only the profile's owner can change the cover: a banner tap starts the
                    // permission request only when performerId matches the viewer. A null
                    // performerId throws here, and the catch only prints the exception.
                    if (performerId.equals(currenUserId)) {
                        checkPermissionForCover();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.setIndicatorVisible(true);
        banner.setIndicatorRes(R.mipmap.banner_indicator_off, R.mipmap.banner_indicator_on);
        // A tap on rl_back reaches onClick, which posts CODE_POPCORN_ACHIEVE and finishes the
        // activity, the same as the back key.
        rl_back.setOnClickListener(this);

        //初始化 appBar 总布局 背景色
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // coordinatorLayout receives the raw offset first. The offset is 0 when the header
                // is fully expanded and grows more negative as the header collapses.
                coordinatorLayout.setverticalOffset(verticalOffset);
                int he = PhoneUtils.dp2px(mContext, 100);
                if (verticalOffset < 0) {
                    //如果滑动的有偏移量则禁用下拉刷新
                    swiplayout.setEnabled(false);
                }
                int h = he + verticalOffset;
                // mStatus is read back by coordinatorLayout through getAppBarLayoutStatus, since
                // this activity is registered as its observer at the end of initView.
                if (verticalOffset == 0) {
                    //展开状态
                    mStatus = 1;
                } else if (h == he) {
                    //折叠状态
                    mStatus = 2;
                } else {
                    mStatus = 0;
                }
                Rect rect = new Rect();
                // A newly built Rect has every side at 0, so statusBarHeight is 0 and drops out of
                // both end offsets computed below.
                int statusBarHeight = rect.top;
                int startOffset = 0;
                // endOffset is how far the header can scroll before the toolbar and tab row, less
                // another dp2px(100). For example, an app bar of 1000 px with a 150 px toolbar,
                // 100 px tabs and dp2px(100) of 300 px gives 450.
                int endOffset = appBarLayout.getHeight() - toolbar.getHeight() - tabLayout.getHeight() - statusBarHeight - PhoneUtils.dp2px(mContext, 100);

                //offset = 0 offset正负 Math.abs(offset) 改变透明状态 颜色
                int offset = Math.abs(verticalOffset);
                Log.e("appBarLayout", "offset=" + offset + ";endOffset=" + endOffset);
                // Between startOffset and endOffset the title and the compact follow button are
                // hidden and the header stays opaque. The blocks further down may still overwrite
                // the alpha set here during the same call.
                if (offset <= startOffset) {
                    //完全展开状态
                    toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                    li_header_profilespace.setAlpha(1.0f);
                } else if (offset > startOffset && offset < endOffset) {
                    //过渡状态
                    toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                    toolBar_title.setVisibility(View.GONE);
                    rl_focus2.setVisibility(View.GONE);
                    li_header_profilespace.setAlpha(1.0f);
                } else if (offset >= endOffset) {
                    //折叠状态
                    toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                }

                //头部控件全部滑出时的偏移量
                int appBarLayoutend = appBarLayout.getHeight() - toolbar.getHeight() - tabLayout.getHeight() - statusBarHeight;
                // Within 20 px of the point where the header has fully scrolled away, the header
                // turns invisible and the title appears. With the numbers above, appBarLayoutend
                // is 750, so this starts at an offset of 730.
                if(offset >= appBarLayoutend-20){
                    //控件透明,显示控件完全消失
                    li_header_profilespace.setAlpha( 0);
                    //显示标题
                    toolBar_title.setVisibility(View.VISIBLE);
                    //判断是否已经关注 如果是没有关注则显示关注按钮
                    if (!performerId.equals(currenUserId)) {
                        // The compact toolbar follow button appears only on another user's
                        // profile, and only while the main follow button is visible and still
                        // reads "关注", meaning the viewer does not follow yet.
                        if (text_focus.getVisibility() == View.VISIBLE && text_focus.getText().equals("关注")) {
                            rl_focus2.setVisibility(View.VISIBLE);
                        } else {
                            rl_focus2.setVisibility(View.GONE);
                        }
                    } else {
                        rl_focus2.setVisibility(View.GONE);
                    }
                }else{
                    // Scrolling less than dp2px(100) keeps the header fully opaque.
                    if (offset >= PhoneUtils.dp2px(mContext, 100)) {
                        //头不完全消失
                        //判断透明度
                        //300-500是透明度第一个级别
                        if (offset >= PhoneUtils.dp2px(mContext, 300) && offset <= PhoneUtils.dp2px(mContext, 500)) {
                            li_header_profilespace.setAlpha(0.8f);
                            //100-200是透明度第二个级别
                        } else if (offset > PhoneUtils.dp2px(mContext, 100) && offset <= PhoneUtils.dp2px(mContext, 200)) {
                            li_header_profilespace.setAlpha(0.5f);
                            //201-300是透明度第三个级别
                        } else if (offset > PhoneUtils.dp2px(mContext, 201) && offset <= PhoneUtils.dp2px(mContext, 300)) {
                            li_header_profilespace.setAlpha(0.3f);
                            //301-400是透明度第四个级别
                        } else if (offset > PhoneUtils.dp2px(mContext, 301) && offset <= PhoneUtils.dp2px(mContext, 400)) {
                            li_header_profilespace.setAlpha(0.3f);
                        } else {
                            //控件透明,显示控件完全消失
                            li_header_profilespace.setAlpha( 0);
                            //显示标题
                            toolBar_title.setVisibility(View.VISIBLE);
                            //判断是否已经关注 如果是没有关注则显示关注按钮
                            if (!performerId.equals(currenUserId)) {
                                if (text_focus.getVisibility() == View.VISIBLE && text_focus.getText().equals("关注")) {
                                    rl_focus2.setVisibility(View.VISIBLE);
                                } else {
                                    rl_focus2.setVisibility(View.GONE);
                                }
                            } else {
                                rl_focus2.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        li_header_profilespace.setAlpha( 1);
                    }
                }
            }
        });


        //暂停首页视频
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE_HOME_VIDEO));
        //下拉刷新
        swiplayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once and again after 600 ms. A refresh re-requests
                // only the three counts and asks the pages to reload through CODE_PROFILE_REFRESH.
                // The profile itself is not requested again.
                if (swiplayout.isRefreshing()) {
                    swiplayout.setRefreshing(false);
                }
                toLoadData();
                //发送eventbus刷新作品
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PROFILE_REFRESH));

                // The delayed runnable also switches pull-to-refresh off again, so it has to be
                // re-enabled elsewhere before another pull can start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiplayout.setRefreshing(false);
                        //重新恢复下拉禁用
                        swiplayout.setEnabled(false);
                    }
                }, 600);
            }
        });


        // coordinatorLayout gets this activity, which answers getAppBarLayoutStatus, along with
        // the scroll view and the refresh layout.
        coordinatorLayout.setAppBarLayoutObserved(this);
        coordinatorLayout.setNestedScrollView(nestedScrollView);
        coordinatorLayout.setSwipeRefreshLayout(swiplayout);
    }


    @Override
    public void initData() {
        //获取点击事件传递值并做相应处理
        performerId = getIntent().getStringExtra("id");
        //这个地方有空指针异常的隐患，如果发生异常点请进行相应修改
        funcCode = getIntent().getExtras().getIntegerArrayList("code");
        Intent intent1 = getIntent();
        imageUrl = intent1.getStringExtra("image");
        name = intent1.getStringExtra("name");
        userType = intent1.getStringExtra("userType");
        page = getIntent().getIntExtra("page", 0);
        comefrom = getIntent().getIntExtra("comefrom", 0);
        dramId = getIntent().getStringExtra("dramId");
        Log.e("onNewIntent", "performerId=" + performerId + ";funcCode=" + funcCode + ";userType=" + userType);
        // userType "2" is tracked under the certified page name and any other value under the
        // ordinary one. onStop picks the page name with the same test. userType must be present in
        // the intent, because calling equals on null throws.
        if (userType.equals("2")) {
            TCAgent.onPageStart(this, "认证个人空间页");
        } else {
            TCAgent.onPageStart(this, "普通个人空间页");
        }
        // getUserInfo only starts the request, and the header is filled later in handleMsg.
        // toInitView, by contrast, sets up the counts, name, avatar and pager from the extras
        // straight away.
        getUserInfo();
        toInitView();
    }

    @Override
    public void setListener() {
        // The tab labels get their click listeners in toInitView instead, after the pager has its
        // adapter.
        rl_profile_weibo.setOnClickListener(this);
        rl_profile_douying.setOnClickListener(this);
        rl_focus.setOnClickListener(this);
        rl_focus2.setOnClickListener(this);
        profile_head.setOnClickListener(this);
        header_view_pager_img.setOnClickListener(this);
        rl_renzhenview2.setOnClickListener(this);
        iv_user_center_vip.setOnClickListener(this);
    }

    //接收bus
    @Subscribe
    public void onEvent(BaseBusEvent baseBusEvent) {
        // Only CODE_COVER_UPDATE is handled. It requests the profile again so that the banner
        // picks up the new cover.
        if (baseBusEvent == null || baseBusEvent.getCode() == null) {
            return;
        }
        switch (baseBusEvent.getCode()) {
            case CODE_COVER_UPDATE:
                getUserInfo();
                break;
            default:
                break;
        }

    }

    @Override
    public void handleMsg(Message msg) {
        String json = null;
        // Each reply carries its body as the "json" string in the message bundle, and msg.what is
        // the request code that was given to getData.
        Bundle bundle = msg.getData();
        json = bundle.getString("json");
        switch (msg.what) {
            // This code only closes the loading dialog.
            case -100000:
                LoadingDialog.closeLoading();
                break;
            //获取用户信息
            case 11003:
                Log.e("profilespace", json);
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            String data = js.getString("data");
                            // An empty data string or the empty object "{}" leaves the previous
                            // profile and header as they were. Otherwise the whole reply is parsed
                            // by ProfileSpaceCommenBean.turn and shown.
                            if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
                                profileSpaceCommenBean = ProfileSpaceCommenBean.turn(json, ProfileSpaceCommenBean.class);
                                //更新用户信息
                                toUpdataUserInfo();
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            //关注数量
            case 11005:
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            String data = js.getString("data");
                            // The follow count is shown exactly as returned, even when empty. The
                            // works and fans counts below skip an empty value instead.
                            text_middle.setText("关注 " + data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            //作品数量
            case 11006:
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            String data = js.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                text_left.setText("作品 " + data);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            //关注取消关注
            case 11007:
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        // Code 0 means the request went through. CODE_FOCUSE and the CODE_FOCUSE2
                        // update below are posted for any success, but the local state is flipped
                        // only when message is "success".
                        if (code == 0) {
                            //发送通知让详情页面的关注按钮重新获取数据
                            EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOCUSE));
                            String message = js.getString("message");
                            if(message.equals("success")){
                                //发送EventBus事件
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_ADD));
                                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_FOLLOW_FOCUSS));
                                // The local follow state is flipped, not fetched again. For
                                // example, a 0 before the call becomes 1, the buttons switch to
                                // "已关注", the rank is fetched, and toSendEventTOVideoPlayAct
                                // receives the old 0. This needs profileSpaceCommenBean to be
                                // loaded, which the follow clicks check before sending.
                                int isfollow=profileSpaceCommenBean.getData().getIsFollow();
                                if (isfollow == 0) {
                                    profileSpaceCommenBean.getData().setIsFollow(1);
                                    //已关注
                                    showGuanzhuOrNotUi(1);
                                    toGetRank();
                                } else {
                                    profileSpaceCommenBean.getData().setIsFollow(0);
                                    //关注
                                    showGuanzhuOrNotUi(0);
                                    rank = 0;
                                }
                                //向videoplay发送关注事件
                                toSendEventTOVideoPlayAct(isfollow);
                            }
                            //修改普通展示页
                            FocuseEventBean focuseEventBean = new FocuseEventBean();
                            // The CODE_FOCUSE2 event carries the user's id and the follow state as
                            // it stands after the flip above.
                            focuseEventBean.setUserid("" + profileSpaceCommenBean.getData().getId());
                            focuseEventBean.setIsFollow(profileSpaceCommenBean.getData().getIsFollow());
                            BaseBusEvent baseBusEvent = new BaseBusEvent(BusEventCode.CODE_FOCUSE2);
                            baseBusEvent.setData(focuseEventBean);
                            EventBus.getDefault().post(baseBusEvent);
                        } else {
                            //处理错误信息
                            String data = js.getString("data");
                            if (data != null && !TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("{}")) {
                                JSONObject jsonObject = new JSONObject(data);
                                String errormsg = jsonObject.getString("msg");
                                MToast.makeShortText(errormsg);
                            } else {
                                MToast.makeShortText("操作失败！");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            //粉丝数量
            case 11008:
                if (json != null && !TextUtils.isEmpty(json)) {
                    try {
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 0) {
                            String data = js.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                text_right.setText("粉丝 " + data);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The VIP tag flashes and then opens VipActivity with the profile's vip flag.
            case R.id.iv_user_center_vip:
                AlpaAnimation(iv_user_center_vip);
                Intent intent2 = new Intent(mContext, VipActivity.class);
                intent2.putExtra("vipflag",vipFlag);
                startActivity(intent2);
                break;
            case R.id.profile_head:
                //弹出图片
                BossZoomHelper = new BossZoomHelper(this, profile_head, 150,
                        imageUrl, profile_head2, width, height);
                break;
            case R.id.rl_back:
                // Posts CODE_POPCORN_ACHIEVE before finishing, the same as the back key path in
                // onKeyDown.
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_POPCORN_ACHIEVE));
                finish();
                break;
            //关注
            case R.id.rl_focus:
                // Both follow buttons share one rule: isFollow 0 sends "1" to follow, and any
                // other value sends "0" to unfollow. Before the profile has loaded, a tap only
                // plays the animation.
                scalAnimation(rl_focus);
                if (profileSpaceCommenBean != null && profileSpaceCommenBean.getData() != null) {
                    int isfollow = profileSpaceCommenBean.getData().getIsFollow();
                    if (isfollow == 0) {
                        //请求数据
                        toFocusOption("1");
                    } else {
                        toFocusOption("0");
                    }
                }
                break;
            //关注
            case R.id.rl_focus2:
                scalAnimation(rl_focus2);
                if (profileSpaceCommenBean != null && profileSpaceCommenBean.getData() != null) {
                    int isfollow = profileSpaceCommenBean.getData().getIsFollow();
                    if (isfollow == 0) {
                        //请求数据
                        toFocusOption("1");
                    } else {
                        toFocusOption("0");
                    }
                }
                break;
            case R.id.rl_profile_douying:
                scalAnimation(rl_profile_douying);
                // The Douyin id is copied with Util.toFuZhi and a toast confirms the copy. A
                // missing or empty id only shows the not-found toast.
                if (profileSpaceCommenBean != null && profileSpaceCommenBean.getData() != null && profileSpaceCommenBean.getData().getDouyin() != null && !TextUtils.isEmpty(profileSpaceCommenBean.getData().getDouyin())) {
                    Util.toFuZhi(mContext, profileSpaceCommenBean.getData().getDouyin());
                    MToast.makeShortText("已经复制抖音号：" + profileSpaceCommenBean.getData().getDouyin() + "快去粘贴吧！");
                } else {
                    MToast.makeShortText("抖音号不存在哦！");
                }
                break;
            case R.id.rl_profile_weibo:
                scalAnimation(rl_profile_weibo);
                if (profileSpaceCommenBean != null && profileSpaceCommenBean.getData() != null && profileSpaceCommenBean.getData().getWeiboId() != null && !TextUtils.isEmpty(profileSpaceCommenBean.getData().getWeiboId())) {
                    // When the Weibo app is installed it opens on the user's id. Otherwise the
                    // user's page opens in a browser through ACTION_VIEW, with the id appended as
                    // uid.
                    if (CommonUtils.isWeiboInstalled(mContext)) {
                        WeiboIntents.openUserInfoByUid(mContext, profileSpaceCommenBean.getData().getWeiboId());
                    } else {
                        //网页形式打开微博
                        Uri uri = Uri.parse("http://weibo.cn/qr/userinfo?uid=" + profileSpaceCommenBean.getData().getWeiboId());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    MToast.makeShortText("微博id为空");
                }
                break;
            //认证页面
            case R.id.rl_renzhenview2:
                AlpaAnimation(rl_renzhenview2);
                Intents.startActivity(mContext, CertificationActivity.class);
                break;
            //改变位置
            case R.id.type_left:
                // Label taps go through choosePosition, which moves the pager and restyles the
                // labels.
                choosePosition(0);
                break;
            case R.id.type_middle:
                choosePosition(1);
                break;
            case R.id.type_right:
                choosePosition(2);
                break;
            default:
                break;
        }
    }


    /**
     * Set in the offset listener and read through getAppBarLayoutStatus. It starts at 1, the value
     * used for a header at offset 0.
     */
    private int mStatus = 1;  //当前AppBarLayout的状态

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on the base class's mHandler before the rest of
        // the teardown.
        mHandler.removeCallbacksAndMessages(null);
        //返回首页视频继续播放
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_RESULT));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (profile_head2 != null) {
            // Clearing both image views releases their bitmaps.
            profile_head2.setImageBitmap(null);
        }
        if (profile_head != null) {
            profile_head.setImageBitmap(null);
        }

        // The stats helper and the sound helper are released and nulled so that later calls skip
        // them.
        if (tdUtils != null) {
            tdUtils.toDestory();
            tdUtils = null;
        }
        //销毁语音
        if (soundUtils2 != null) {
            soundUtils2.clearSound();
            soundUtils2 = null;
        }
    }

    View v_type_left;
    View v_type_middle;
    View v_type_right;

    /**
     * 初始化viewpager
     */
    private void initViewPager() {

        // Swipes also go through choosePosition, so the labels follow the pager. The
        // setCurrentItem call there targets the page that is already selected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                choosePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 posts CODE_PROFILE_LIKE, while positions 1 and 2 both post CODE_PROFILE_FOCUS.
     * Any other index, for example a page extra of 3, leaves the pager and labels unchanged.
     */
    private void choosePosition(int position) {
        Log.e("8888888", position + "");
        switch (position) {
            case 0:
                //显示个人作品
                viewPager.setCurrentItem(0);
                text_left.setTextColor(ContextCompat.getColor(mContext, R.color.color_brand));
                text_middle.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_3));
                text_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_3));
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PROFILE_LIKE));
                v_type_left.setVisibility(View.VISIBLE);
                v_type_middle.setVisibility(View.INVISIBLE);
                v_type_right.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //跳转我关注的人
                viewPager.setCurrentItem(1);
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PROFILE_FOCUS));
                text_left.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_3));
                text_middle.setTextColor(ContextCompat.getColor(mContext, R.color.color_brand));
                text_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_3));
                v_type_left.setVisibility(View.INVISIBLE);
                v_type_middle.setVisibility(View.VISIBLE);
                v_type_right.setVisibility(View.INVISIBLE);
                break;
            case 2:
                //粉丝演员
                viewPager.setCurrentItem(2);
                text_left.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_3));
                text_middle.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_3));
                text_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_brand));
                v_type_left.setVisibility(View.INVISIBLE);
                v_type_middle.setVisibility(View.INVISIBLE);
                v_type_right.setVisibility(View.VISIBLE);
                //粉丝演员和关注用同一个刷新
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PROFILE_FOCUS));
                break;
            default:
                break;
        }
    }

    private void initWidget() {
        getWorksNum();
        getFocusNum();
        getFenSiNum();

        Log.e("userType", userType);
        Gson gson = new Gson();
        // The viewer is parsed from UserState.getUserCenterInfo() with Gson, and getId is called
        // on the result directly, so the stored user info must be present.
        UserLoginResModel.DataBean.UserInfoBean userInfo = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
        currenUserId = userInfo.getId();

        //权证view
        if (userType.equals("1")) {
            rl_renzhenview2.setVisibility(View.GONE);
        } else {
            getFocusNum();
            getWorksNum();
            getFenSiNum();
            //演员用户一个权证
            rl_renzhenview2.setVisibility(View.VISIBLE);
        }
        //关注按钮
        if (performerId.equals(currenUserId)) {
            rl_focus.setVisibility(View.GONE);
        } else {
            rl_focus.setVisibility(View.VISIBLE);
        }

        // The avatar from the "image" extra is loaded both as a circle and as the full image. Both
        // loads are skipped when the extra is empty.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
            if (profile_head != null && profile_head2 != null) {
                GlideUtils.setNetCircleImage(mContext, imageUrl, profile_head);
                GlideUtils.setNetImage(mContext, imageUrl, profile_head2);
            }
        }
        // The name from the intent stays on screen until the profile reply replaces it in
        // toUpdataUserInfo.
        toolBar_title.setText(name);
        profile_name.setText(name);
    }

    /**
     * 下拉刷新
     */
    private void toLoadData() {
        getWorksNum();
        getFocusNum();
        getFenSiNum();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Without a network connection nothing is sent and the loading dialog is closed. Any
        // exception thrown while building or sending the request is printed and ignored.
        try {
            boolean isNetwork = NetworkUtil.isNetwork(mContext);
            if (isNetwork) {
                RequestParams params = new RequestParams();
                params.addQueryStringParameter("userId", com.selrelor.tv.utils.DES.DesEncrypt(performerId));
                String url = "https://api.sample.example/fresh2/zoe/home";
                getData(11003, url, params, HttpRequest.HttpMethod.GET);
            } else {
                LoadingDialog.closeLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户作品数量
     */
    private void getWorksNum() {
        // Works like getUserInfo but without the try block. The three count getters differ only in
        // URL and request code: 11006 for works, 11005 for following and 11008 for fans.
        boolean isNetwork = NetworkUtil.isNetwork(mContext);
        if (isNetwork) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", com.selrelor.tv.utils.DES.DesEncrypt(performerId));
            String url = "https://api.sample.example/fresh2/zoe/game/count";
            getData(11006, url, params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 获取关注数量
     */
    private void getFocusNum() {
        boolean isNetwork = NetworkUtil.isNetwork(mContext);
        if (isNetwork) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", com.selrelor.tv.utils.DES.DesEncrypt(performerId));
            String url = "https://api.sample.example/fresh2/zoe/follow/count";
            getData(11005, url, params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 获取粉丝数量
     */
    private void getFenSiNum() {
        boolean isNetwork = NetworkUtil.isNetwork(mContext);
        if (isNetwork) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", com.selrelor.tv.utils.DES.DesEncrypt(performerId));
            String url = "https://api.sample.example/fresh2/zoe/fans/count";
            getData(11008, url, params, HttpRequest.HttpMethod.GET);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    /**
     * 关注或者取消关注
     *
     * @param type 1---关注    0---取消关注
     */
    private void toFocusOption(String type) {
        boolean isNetwork = NetworkUtil.isNetwork(mContext);
        if (isNetwork) {
            // The follow tap is reported through tdUtils with dramId before the request is sent.
            // Both userId and isFollow go through DES.DesEncrypt, and the reply is handled under
            // 11007.
            tdUtils.TD_USERFOLLOW("3", dramId, performerId);
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userId", DES.DesEncrypt(performerId));
            params.addQueryStringParameter("isFollow", DES.DesEncrypt(type));
            String url = "https://api.sample.example/fresh2/zoe/follow";
            getData(11007, url, params, HttpRequest.HttpMethod.POST);
        } else {
            LoadingDialog.closeLoading();
        }
    }

    //更新用户信息
    private void toUpdataUserInfo() {
        if (profileSpaceCommenBean != null && profileSpaceCommenBean.getData() != null) {
            // Appending "" means a null nickname is shown as the text "null".
            name = profileSpaceCommenBean.getData().getNickname() + "";
            vipFlag = profileSpaceCommenBean.getData().getVip();
            if(vipFlag==1){
                iv_user_center_vip.setImageResource(R.mipmap.tag_vip);
            }else {
                iv_user_center_vip.setImageResource(R.mipmap.tag_vip_empty);
            }
            // The level is shown as "Lv" followed by the value.
            levetext.setText(("Lv" + profileSpaceCommenBean.getData().getLevel()));
            Log.e("00000000", name);
            toolBar_title.setText(name);
            profile_name.setText(name);
            profile_num.setText("闪剧号 ："+profileSpaceCommenBean.getData().getPid());
            renzhengtext.setText(toGetUserRenZhenInfo());
            // The bio replaces the current text only when it is non-empty. Otherwise whatever the
            // view held before stays.
            if (profileSpaceCommenBean.getData().getBio() != null && !TextUtils.isEmpty(profileSpaceCommenBean.getData().getBio())) {
                profile_des.setText(profileSpaceCommenBean.getData().getBio());
            }
            int isfollow = profileSpaceCommenBean.getData().getIsFollow();
            //改变按钮显示
            showGuanzhuOrNotUi(isfollow);
            //微博id
            if (profileSpaceCommenBean.getData().getWeiboId() != null && !TextUtils.isEmpty(profileSpaceCommenBean.getData().getWeiboId())) {
                rl_profile_weibo.setVisibility(View.VISIBLE);
            } else {
                rl_profile_weibo.setVisibility(View.GONE);
            }
            if (profileSpaceCommenBean.getData().getDouyin() != null && !TextUtils.isEmpty(profileSpaceCommenBean.getData().getDouyin())) {
                rl_profile_douying.setVisibility(View.VISIBLE);
            } else {
                rl_profile_douying.setVisibility(View.GONE);
            }

            //封面
            banner.setPages(profileSpaceCommenBean.getData().getBgImgList(), new MZHolderCreator<CoverViewHolder>() {
                @Override
                public CoverViewHolder createViewHolder() {
                    return new CoverViewHolder();
                }
            });

            // The loading placeholder gives way to the header content only once a profile has
            // arrived.
            li_header_profilespace.setVisibility(View.VISIBLE);
            li_header_profilespace_loadding.setVisibility(View.GONE);
            Log.e("funcCode", funcCode + "");
        }
    }

    //获取用户认证类型
    private String toGetUserRenZhenInfo() {
        // Builds the certification line. For a funcCodeList of [a, b] the result is "闪剧" + text(a)
        // + " / " + text(b), where text is VideoPlayStringUtils.toGetCrewFuncString. A null or
        // empty list leaves just "闪剧".
        String namestr = "闪剧";
        List<Integer> funcCodeList = profileSpaceCommenBean.getData().getFuncCodeList();
        if (funcCodeList != null && funcCodeList.size() > 0) {
            for (int j = 0; j < funcCodeList.size(); j++) {
                if (j != funcCodeList.size() - 1) {
                    namestr = namestr + VideoPlayStringUtils.toGetCrewFuncString(funcCodeList.get(j)) + " / ";
                } else {
                    namestr = namestr + VideoPlayStringUtils.toGetCrewFuncString(funcCodeList.get(j));
                }
            }

        }
        return namestr;
    }

    /**
     * 缩放动画
     */
    public void scalAnimation(View img) {
        // Loads R.anim.zhuanfa_scale, gives it a linear interpolator and plays it once on the
        // given view.
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.zhuanfa_scale);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            img.startAnimation(operatingAnim);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats initData's reads for the new intent, then reloads the profile and rebuilds the
        // pager. The TCAgent page tracking started in initData is not started again here.
        performerId = intent.getStringExtra("id");
        //这个地方有空指针异常的隐患，如果发生异常点请进行相应修改
        this.funcCode = intent.getExtras().getIntegerArrayList("code");
        imageUrl = intent.getStringExtra("image");
        name = intent.getStringExtra("name");
        userType = intent.getStringExtra("userType");
        page = intent.getIntExtra("page", 0);
        comefrom = intent.getIntExtra("comefrom", 0);
        dramId = intent.getStringExtra("dramId");
        Log.e("onNewIntent", "name=" + name + ";funcCode=" + funcCode + ";userType=" + userType);
        getUserInfo();
        toInitView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an enlarged avatar while the zoom helper's view is visible. Only when
        // nothing is enlarged does it post CODE_POPCORN_ACHIEVE and finish. The key is consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //按退出键 如果图片放大显示则释放
            if (BossZoomHelper != null && BossZoomHelper.getRl() != null && BossZoomHelper.getRl().getVisibility() == View.VISIBLE) {
                BossZoomHelper.destroy(profile_head, profile_head2);
            } else {
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_POPCORN_ACHIEVE));
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void toInitView() {
        // Each call builds three new pages for the current performerId and sets a new adapter on
        // the pager.
        initWidget();
        ArrayList<BaseFiveFragment> fragments = new ArrayList<>();
        //个人作品
        ProfileSpaceWorkFragment WorkFragment = ProfileSpaceWorkFragment.newInstance(performerId);
        fragments.add(WorkFragment);
        //我关注的人
        ProfileSpaceFocusFragment focuseCenterFragment = ProfileSpaceFocusFragment.newInstance(performerId);
        fragments.add(focuseCenterFragment);
        //粉丝演员
        ProfileSpaceFanActorFragment likeCenterFragment = ProfileSpaceFanActorFragment.newInstance(performerId);
        fragments.add(likeCenterFragment);

        Gson gson = new Gson();
        UserLoginResModel.DataBean.UserInfoBean userinfo = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
        Log.e("onNewIntent", "toInitView:userType.equals(\"2\"):performerId=" + performerId + ";funcCode=" + funcCode + ";userType=" + userType);
        FragmentCommonAdapter adapter = new FragmentCommonAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page 0's refresh event is posted at once. The page from the extras is applied 100 ms
        // later on the main thread, after the adapter has been set.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PROFILE_LIKE));
        type_left.setOnClickListener(this);
        type_middle.setOnClickListener(this);
        type_right.setOnClickListener(this);
        initViewPager();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                choosePosition(page);
            }
        }, 100);
    }

    //获取排名
    private void toGetRank() {
        // Runs after a successful follow. It calls OkGo directly with the viewer's token from
        // UserState.getUserInfo() as a Bearer header and tags the request with this activity. The
        // reply's data "rank" replaces the rank field, while empty data or a parse error keeps the
        // old value.
        try {
            boolean isNetwork = NetworkUtil.isNetwork(ProfileSpaceActivity.this);
            if (isNetwork) {
                String url = "https://api.sample.example/fresh2/zoe/fans/my/rank";
                Gson gson = new Gson();
                UserLoginResModel.DataBean userInfo = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
                OkGo.<String>get(url)
                        .tag(this)
                        .cacheKey("cachePostKey")
                        .cacheMode(CacheMode.DEFAULT)
                        .headers("client", "android")
                        .headers("authorization", "Bearer " + userInfo.getToken())
                        .params("userId",performerId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body().toString();
                                try {
                                    JSONObject js = new JSONObject(json);
                                    int code = js.getInt("code");
                                    if (code == 0) {
                                        String data = js.getString("data");
                                        if (!TextUtils.isEmpty(data)) {
                                            JSONObject dataobject = js.getJSONObject("data");
                                            rank = dataobject.getInt("rank");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变关注UI
     *
     * @param guanzhutype 1---已关注  其他---关注
     */
    private void showGuanzhuOrNotUi(int guanzhutype) {
        // Any value other than 1 shows the not-followed style. Both buttons change together, and
        // the scroll listener reads text_focus to decide whether to show rl_focus2.
        if (guanzhutype == 1) {
            //已关注
            text_focus.setText("已关注");
            rl_focus.setBackgroundResource(R.drawable.bg_color_bg_button_xlight_radius_18);
            text_focus.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_neutral_3));
            text_focus2.setText("已关注");
            rl_focus2.setBackgroundResource(R.drawable.bg_color_bg_button_xlight_radius_18);
            text_focus2.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_neutral_3));
        } else {
            //关注
            text_focus.setText("关注");
            rl_focus.setBackgroundResource(R.drawable.bg_color_community_radius_18);
            text_focus.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_neutral_4));
            text_focus2.setText("关注");
            rl_focus2.setBackgroundResource(R.drawable.bg_color_community_radius_18);
            text_focus2.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_neutral_4));
        }
    }

    //封面 banner 的一页
    public static class CoverViewHolder implements MZViewHolder<String> {
        /**
         * Each holder keeps the single image view inflated in createView, and onBind loads that
         * page's cover URL into it.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_cover_list, null);
            mImageView = (ImageView) view.findViewById(R.id.iv_item_cover_list_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            GlideUtils.setNetImageForCover(context, data, mImageView);
        }
    }

    //申请存储和相机权限后打开封面设置页
    private void checkPermissionForCover() {
        // Asks through Acp for storage-write and camera permissions, with denial and rationale
        // texts. Only onGranted opens CoverActivity, and a denial only shows a toast. A later
        // CODE_COVER_UPDATE event reloads the profile in onEvent.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).setDeniedMessage("你拒绝了我们的权限申请，真是不能愉快的玩耍了！").setDeniedCloseBtn("算了").setDeniedSettingBtn("去设置").setRationalMessage("把图片存你手机啦! 赶快把读写存储权限给我.").setRationalBtn("好").build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intents.startActivity(mContext, CoverActivity.class);
            }

            @Override
            public void onDenied(List<String> permissions) {
                MToast.makeLongText("获取SD卡权限被拒绝");
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the TCAgent page chosen by the same userType test that initData used to start it.
        if (userType.equals("2")) {
            TCAgent.onPageEnd(this, "认证个人空间页");
        } else {
            TCAgent.onPageEnd(this, "普通个人空间页");
        }
    }

    /**
     * 闪动动画
     *
     * @param v1
     */
    private void AlpaAnimation(View v1) {
        // Fades the view from half to full opacity over 1000 ms.
        AlphaAnimation alphabg1 = new AlphaAnimation(0.5f, 1.0f);
        alphabg1.setDuration(1000);
        v1.setAnimation(alphabg1);
        v1.startAnimation(alphabg1);
    }


    @Override
    public int getAppBarLayoutStatus() {
        return mStatus;
    }

    /**
     * 发送相关事件
     *
     * @param isFollow
     */
    private void toSendEventTOVideoPlayAct(int isFollow) {
        // Sends the new follow state for performerId under CODE_VIDEOPLAY_FOCUSE. The argument is
        // the state before the toggle, so 0 becomes 1 and any other value becomes 0.
        VideoPlayFocusBean videoPlayFocusBean = new VideoPlayFocusBean();
        //0代表没关注
        if (isFollow == 0) {
            videoPlayFocusBean.setIsFollow(1);
        } else {
            videoPlayFocusBean.setIsFollow(0);
        }
        videoPlayFocusBean.setUserid(performerId);
        BaseBusEvent baseBusEvent2 = new BaseBusEvent(BusEventCode.CODE_VIDEOPLAY_FOCUSE);
        baseBusEvent2.setData(videoPlayFocusBean);
        EventBus.getDefault().post(baseBusEvent2);
    }

}
