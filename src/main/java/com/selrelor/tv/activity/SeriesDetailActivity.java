/*
 * Plays an interactive drama on a TXVodPlayer and drives it from server replies. In trailer mode
 * it plays one video from the watch request and closes when that ends; otherwise, after a
 * first-run picker, startGame loads the game and the prop store, playScene starts each clip, and
 * onClipEnd picks the end request, the options panel or an automatic advance. chooseOption posts
 * the fragment end, floats the returned bonuses as toasts and fetches the next scene. Replies to
 * getData land in handleMsg by code, and OkGo calls built by get/post are handled by Reply
 * subclasses. Pausing relies on two flags: held (an overlay is open) and clipPlaying.
 */
package com.selrelor.tv.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selrelor.tv.adapter.SaveAndLoadAdapter;
import com.selrelor.tv.adapter.VideoEndAchivementAdapter;
import com.selrelor.tv.adapter.VideoEndOneAdapter;
import com.selrelor.tv.adapter.VideoPlayFeelingAdapter;
import com.selrelor.tv.adapter.VideoPlayTextSelectAdapter;
import com.selrelor.tv.adapter.VideoSpAchivementAdapter;
import com.selrelor.tv.adapter.VideoTextSelectAdapter;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.AttributeDataBean;
import com.selrelor.tv.bean.AttributeListBean;
import com.selrelor.tv.bean.FeelBean;
import com.selrelor.tv.bean.FlowProgeressData;
import com.selrelor.tv.bean.HomeDataBean;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.LoadDataBean;
import com.selrelor.tv.bean.ShareBean;
import com.selrelor.tv.bean.ToastBean;
import com.selrelor.tv.bean.VideoAchivementModel;
import com.selrelor.tv.bean.netmodel.FeelingDataBean;
import com.selrelor.tv.bean.netmodel.OptionModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.bean.netmodel.VideoEndModel;
import com.selrelor.tv.business.adv.AdvActivity;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.popup.ActorSheetFragment;
import com.selrelor.tv.popup.ChapterEndPop;
import com.selrelor.tv.popup.ImgOneBtnPop;
import com.selrelor.tv.popup.LoadPop;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.popup.NoImgPop;
import com.selrelor.tv.popup.SharePop2;
import com.selrelor.tv.temp.Selrelor_attribute;
import com.selrelor.tv.utils.PhoneUtils;
import com.selrelor.tv.utils.SoundInitUtils;
import com.selrelor.tv.utils.VideoPlaySoundUtils;
import com.selrelor.tv.utils.qq.ShareIUiCallBackListener;
import com.selrelor.tv.utils.weibo.WBShareCallBackListener;
import com.selrelor.tv.view.AwesomeProgressBar2;
import com.selrelor.tv.view.ProgressView;
import com.selrelor.tv.view.ToastView;
import com.selrelor.tv.view.comment.CommentListView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动剧播放页：打开时带 "IntentToGameBean"（id、draft、commentId、isTrailer、materialId）。
 * SERIESDETAIL_VIDEOINIT 给出第一个片段，片段播完显示选项，选中后 GET_VIDEO_FRAGMENT_END 结算、
 * GET_VIDEO_FRAGMENT_START 取下一个片段；到达结局时 SERIES_END 显示结局面板。draft 为 true 时走 DRAFT_* 地址；
 * isTrailer 为 "on" 时只播 SERIESDETAIL_WATCH 给出的预告片。
 */
public class SeriesDetailActivity extends BaseActivity {

    /**
     * Compared with each event from the player listener; a match runs onClipEnd.
     */
    private static final int PLAY_EVT_PLAY_END = 2006;
    /**
     * Reply code that Reply.fail turns into the stamina popup with a link to the shop.
     */
    private static final int NO_HP = 1001;
    /**
     * Reply code for a prop the user does not hold; noProp and useSpeedCard offer a way to get
     * one.
     */
    private static final int NO_PROP = 1009;
    /**
     * Sent to AdvActivity as "comefrom" and matched in CODE_ADV_WATCHED, so only ads started from
     * this page unlock an option.
     */
    private static final int ADV_COMEFROM = 2;

    private FrameLayout rootLayout, progressLayout, toastLayout, commentLayout;
    private TXCloudVideoView videoView;
    private TXVodPlayer player;
    private TextView titleText, likeText, endLikeText, questionText, endTitleText, endMsgText;
    private LinearLayout optionsPanel, firstPanel, endPanel, achievementPanel, attrPanel, loadPanel, attrList;
    private AwesomeProgressBar2 timerBar;

    private VideoPlayTextSelectAdapter optionAdapter;
    private VideoTextSelectAdapter firstAdapter;
    private VideoPlayFeelingAdapter feelingAdapter;
    private VideoEndOneAdapter endAdapter;
    private VideoSpAchivementAdapter normalAchievementAdapter;
    private VideoEndAchivementAdapter endAchievementAdapter;
    private SaveAndLoadAdapter loadAdapter;

    private VideoPlaySoundUtils soundUtils;
    private SoundInitUtils optionSound;
    private CommentListView commentListView;
    private SharePop2 sharePop2;

    private IntentToGameBean intentToGameBean;
    private String gameId;
    private boolean draft;
    private boolean trailer;
    /**
     * Set by the SERIES_VIDEO_INIT or SERIES_WATCH_RESULT reply; null before that, which is why
     * showShare and onDestroy check it.
     */
    private JSONObject game;
    /**
     * Empty until the init reply replaces it, so showChapterProgress shows nothing before then.
     */
    private JSONArray chapters = new JSONArray();
    /**
     * Empty until STORE_LIST_RESULT arrives; noProp then finds no entry and shows the plain "道具不足"
     * popup.
     */
    private JSONArray storeList = new JSONArray();
    /**
     * The scene currently loaded; null until the first playScene call.
     */
    private JSONObject scene;
    /**
     * Starts at 0, so the first scene with a non-zero chapterId counts as a chapter change and
     * shows the progress view.
     */
    private int chapterId;
    /**
     * True from startPlay until onClipEnd runs. It stops end handling from running twice and gates
     * the skip and speed buttons.
     */
    private boolean clipPlaying;
    /**
     * True while an overlay wants playback paused; playScene, resumeClip and onResume respect it.
     */
    private boolean held;
    /**
     * Position of an option waiting for a share or an ad to finish; -1 means none.
     */
    private int pendingOption = -1;
    /**
     * 1 means liked; like() sends "unlike" in that case and "like" otherwise.
     */
    private int isLike;
    private int likeNum;
    /**
     * Raw option JSON in the same order as optionAdapter's data, so one position indexes both;
     * option ids are read from here.
     */
    private List<JSONObject> optionJsons = new ArrayList<>();
    /**
     * userId of each feelingAdapter row, in row order, used to match addition entries to rows.
     */
    private List<String> feelingUserIds = new ArrayList<>();
    /**
     * Achievement ids in the same order as the adapter items, used to turn a tapped item into an
     * id for useTips.
     */
    private List<String> normalAchievementIds = new ArrayList<>();
    private List<String> endAchievementIds = new ArrayList<>();
    /**
     * Raw chapter JSON in the same order as loadAdapter's items; clicks read chapterId and
     * loadCost from here.
     */
    private List<JSONObject> loadChapters = new ArrayList<>();
    /**
     * Runs the staggered bonus toasts; its queue is cleared in onDestroy.
     */
    private Handler toastHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail);
        // Registered here and unregistered in onDestroy; onEvent handles share, ad, comment and
        // feeling events.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        rootLayout = (FrameLayout) findViewById(R.id.fl_series_root);
        progressLayout = (FrameLayout) findViewById(R.id.fl_series_progress);
        toastLayout = (FrameLayout) findViewById(R.id.fl_series_toast);
        commentLayout = (FrameLayout) findViewById(R.id.fl_series_comment);
        videoView = (TXCloudVideoView) findViewById(R.id.video_series_view);
        titleText = (TextView) findViewById(R.id.tv_series_title);
        likeText = (TextView) findViewById(R.id.tv_series_like);
        endLikeText = (TextView) findViewById(R.id.tv_series_end_like);
        questionText = (TextView) findViewById(R.id.tv_series_question);
        endTitleText = (TextView) findViewById(R.id.tv_series_end_title);
        endMsgText = (TextView) findViewById(R.id.tv_series_end_msg);
        optionsPanel = (LinearLayout) findViewById(R.id.ll_series_options);
        firstPanel = (LinearLayout) findViewById(R.id.ll_series_first);
        endPanel = (LinearLayout) findViewById(R.id.ll_series_end);
        achievementPanel = (LinearLayout) findViewById(R.id.ll_series_achievement);
        attrPanel = (LinearLayout) findViewById(R.id.ll_series_attr);
        loadPanel = (LinearLayout) findViewById(R.id.ll_series_load);
        attrList = (LinearLayout) findViewById(R.id.ll_series_attr_list);
        timerBar = (AwesomeProgressBar2) findViewById(R.id.pb_series_timer);

        optionAdapter = new VideoPlayTextSelectAdapter(R.layout.item_series_detail_option, new ArrayList<OptionModel>());
        list(R.id.rv_series_options, false).setAdapter(optionAdapter);
        // Starts with the sex list; the first pick swaps in the age list, see the listener in
        // setListener.
        firstAdapter = new VideoTextSelectAdapter(R.layout.item_series_detail_first, UserState.getSexList());
        list(R.id.rv_series_first, false).setAdapter(firstAdapter);
        feelingAdapter = new VideoPlayFeelingAdapter(R.layout.item_series_detail_feeling, new ArrayList<FeelingDataBean.DataEntity>());
        list(R.id.rv_series_feeling, true).setAdapter(feelingAdapter);
        endAdapter = new VideoEndOneAdapter(R.layout.item_series_detail_end, new ArrayList<VideoEndModel.DataEntity.EndEntity>());
        list(R.id.rv_series_end, true).setAdapter(endAdapter);
        normalAchievementAdapter = new VideoSpAchivementAdapter(R.layout.item_series_detail_achievement, new ArrayList<VideoAchivementModel.DataEntity.NormalEntity.ListEntity>());
        list(R.id.rv_series_ach_normal, false).setAdapter(normalAchievementAdapter);
        endAchievementAdapter = new VideoEndAchivementAdapter(R.layout.item_series_detail_achievement, new ArrayList<VideoAchivementModel.DataEntity.EndEntity.ListEntityX>());
        list(R.id.rv_series_ach_end, false).setAdapter(endAchievementAdapter);
        loadAdapter = new SaveAndLoadAdapter(R.layout.item_series_detail_load, new ArrayList<LoadDataBean.DataEntity.ChaptersEntity>());
        list(R.id.rv_series_load, false).setAdapter(loadAdapter);

        // One player bound to the view for the page's lifetime; each clip reuses it through
        // startPlay.
        player = new TXVodPlayer(this);
        player.setPlayerView(videoView);
        soundUtils = new VideoPlaySoundUtils(this);
    }

    /**
     * Finds a RecyclerView and gives it a linear layout, horizontal when asked and vertical
     * otherwise, so the caller only attaches an adapter.
     */
    private RecyclerView list(int id, boolean horizontal) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        return recyclerView;
    }

    @Override
    public void initData() {
        intentToGameBean = (IntentToGameBean) getIntent().getSerializableExtra("IntentToGameBean");
        // The extra is required; every request later sends this gameId.
        gameId = intentToGameBean.getId();
        draft = intentToGameBean.isDraft();
        // Trailer mode only when getIsTrailer equals exactly "on"; any other value, null included,
        // plays the game.
        trailer = "on".equals(intentToGameBean.getIsTrailer());
        if (draft) {
            // 草稿不能点赞、评论、分享，也没有倍速卡的草稿地址
            findViewById(R.id.tv_series_like).setVisibility(View.GONE);
            findViewById(R.id.tv_series_comment).setVisibility(View.GONE);
            findViewById(R.id.tv_series_share).setVisibility(View.GONE);
            findViewById(R.id.tv_series_speed).setVisibility(View.GONE);
            endLikeText.setVisibility(View.GONE);
        }
        // Trailers hide the menu and skip both the picker and startGame; the watch reply starts
        // playback in handleMsg.
        if (trailer) {
            findViewById(R.id.ll_series_menu).setVisibility(View.GONE);
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("gameId", gameId);
            params.addQueryStringParameter("materialId", intentToGameBean.getMaterialId());
            getData(ConstantValue.SERIES_WATCH_RESULT, draft ? ConstantValue.DRAFT_SERIESDETAIL_WATCH : ConstantValue.SERIESDETAIL_WATCH, params, HttpRequest.HttpMethod.GET);
        } else if (!AppSharedPreferences.getBoolean(ConstantValue.ISFRISTENTERVIDEO, false)) {
            firstPanel.setVisibility(View.VISIBLE);
        } else {
            startGame();
        }
        // Runs in every mode and stores the stamina and its expiry in AppSharedPreferences.
        requestCoin();
        // Opened from a comment link: the comment view opens at once, with an empty scene id
        // because no scene has loaded yet.
        if (!TextUtils.isEmpty(intentToGameBean.getCommentId())) {
            showComment(intentToGameBean.getCommentId());
        }
    }

    @Override
    public void setListener() {
        int[] ids = {R.id.tv_series_back, R.id.tv_series_like, R.id.tv_series_comment, R.id.tv_series_share,
                R.id.tv_series_crew, R.id.tv_series_achievement, R.id.tv_series_attr, R.id.tv_series_load,
                R.id.tv_series_skip, R.id.tv_series_speed, R.id.tv_series_end_like, R.id.tv_series_end_replay,
                R.id.tv_series_end_load, R.id.tv_series_end_exit, R.id.tv_series_achievement_close,
                R.id.tv_series_attr_close, R.id.tv_series_load_close, R.id.tv_series_save};
        // All these ids go to onClick.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // Every other player event is ignored.
                if (event == PLAY_EVT_PLAY_END) {
                    onClipEnd();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
        optionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onOptionClick(position);
            }
        });
        firstAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String word = firstAdapter.getData().get(position).getWord();
                soundUtils.optionClickSound();
                // Any list with more than one entry counts as the sex choice, so the word is
                // stored under USER_SEX and the age list takes its place. A tap on a list with a
                // single entry counts as the final enter button, stores the first-run flag and
                // starts the game.
                if (firstAdapter.getData().size() > 1) {
                    // 先选性别，再点“进入闪剧”
                    AppSharedPreferences.editorPutString(ConstantValue.USER_SEX, word);
                    firstAdapter.setChoiceItem(word);
                    firstAdapter.replaceData(UserState.getAgeList());
                } else {
                    AppSharedPreferences.editorPutBoolean(ConstantValue.ISFRISTENTERVIDEO, true);
                    firstPanel.setVisibility(View.GONE);
                    startGame();
                }
            }
        });
        endAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup shows whether this ending is obtained, its title, image and how many
                // users reached it; obtain 1 plays the unlock sound and any other value the lock
                // sound.
                VideoEndModel.DataEntity.EndEntity end = endAdapter.getData().get(position);
                final ChapterEndPop pop = new ChapterEndPop(SeriesDetailActivity.this);
                pop.initPopupWindow(rootLayout, end.getObtain(), end.getTitle(), end.getImg(), "已有 " + end.getCount() + " 人达成", "知道了");
                pop.setOnButtonClickListener(new ChapterEndPop.OnButtonClickListener() {
                    @Override
                    public void onPopClick2() {
                        pop.dismiss();
                    }
                });
                if (end.getObtain() == 1) {
                    soundUtils.unlocksound();
                } else {
                    soundUtils.locksound();
                }
            }
        });
        normalAchievementAdapter.setBtnOption(new VideoSpAchivementAdapter.BtnOption() {
            @Override
            public void BtnOption(VideoAchivementModel.DataEntity.NormalEntity.ListEntity item) {
                // indexOf finds the tapped item in the adapter data, and the same position in the
                // parallel id list gives the achievement id.
                useTips(normalAchievementIds.get(normalAchievementAdapter.getData().indexOf(item)));
            }
        });
        endAchievementAdapter.setBtnOption(new VideoEndAchivementAdapter.BtnOption() {
            @Override
            public void BtnOption(VideoAchivementModel.DataEntity.EndEntity.ListEntityX item) {
                useTips(endAchievementIds.get(endAchievementAdapter.getData().indexOf(item)));
            }
        });
        loadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes loadChapters, which is built in the same order as the
                // adapter; the popup shows the chapter's loadCost and confirming loads the
                // chapter.
                final JSONObject chapter = loadChapters.get(position);
                LoadPop pop = new LoadPop(SeriesDetailActivity.this);
                pop.initPopupWindow(rootLayout, chapter.optInt("loadCost"));
                pop.setOnButtonClickListener(new LoadPop.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        loadChapter(chapter.optInt("chapterId"));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back and the end screen's exit both close the page; onDestroy then notifies the home
        // screen.
        switch (v.getId()) {
            case R.id.tv_series_back:
            case R.id.tv_series_end_exit:
                finish();
                break;
            case R.id.tv_series_like:
            case R.id.tv_series_end_like:
                like();
                break;
            case R.id.tv_series_comment:
                showComment("");
                break;
            case R.id.tv_series_share:
                showShare();
                break;
            case R.id.tv_series_crew:
                soundUtils.menuSound();
                ActorSheetFragment.newInstance(draft, gameId).show(getSupportFragmentManager(), "ActorSheetFragment");
                break;
            case R.id.tv_series_achievement:
                soundUtils.menuSound();
                showPanel(achievementPanel);
                // The panel shows at once and pauses the clip; its lists fill when
                // ACHIEVEMENT_LIST_RESULT arrives.
                getData(ConstantValue.ACHIEVEMENT_LIST_RESULT, draft ? ConstantValue.ACHIEVEMENT_LIST_DRAFT : ConstantValue.ACHIEVEMENT_LIST, gameParams(), HttpRequest.HttpMethod.GET);
                break;
            case R.id.tv_series_attr:
                soundUtils.menuSound();
                showPanel(attrPanel);
                requestAttributes();
                break;
            case R.id.tv_series_load:
            case R.id.tv_series_end_load:
                soundUtils.menuSound();
                // The end panel is hidden because this button is also on the end screen.
                endPanel.setVisibility(View.GONE);
                showPanel(loadPanel);
                requestLoadList();
                break;
            case R.id.tv_series_achievement_close:
            case R.id.tv_series_attr_close:
            case R.id.tv_series_load_close:
                hidePanels();
                break;
            case R.id.tv_series_save:
                saveArchive();
                break;
            case R.id.tv_series_skip:
                // Skip is used only while a clip runs; between clips the tap does nothing.
                if (clipPlaying) {
                    useSkip();
                }
                break;
            case R.id.tv_series_speed:
                // Speed is used only while a clip runs.
                if (!clipPlaying) {
                    break;
                }
                // The explanation appears on the first use only; after it is confirmed, later taps
                // use the card directly.
                confirmOnce(ConstantValue.FRISTSPEEDCARD, "使用倍速卡后，当前片段将快进到结尾", new Runnable() {
                    @Override
                    public void run() {
                        useSpeedCard();
                    }
                });
                break;
            case R.id.tv_series_end_replay:
                endPanel.setVisibility(View.GONE);
                // Replay restarts from the game's starting scene id from the init reply;
                // requestScene also closes any open panel.
                requestScene(game.optJSONObject("scene").optString("id"));
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- 片段与选项

    private void startGame() {
        // Both requests go out together; the init reply starts playback, and the store list waits
        // in storeList for noProp.
        getData(ConstantValue.SERIES_VIDEO_INIT, draft ? ConstantValue.DRAFT_SERIESDETAIL_VIDEOINIT : ConstantValue.SERIESDETAIL_VIDEOINIT, gameParams(), HttpRequest.HttpMethod.GET);
        getData(ConstantValue.STORE_LIST_RESULT, draft ? ConstantValue.STORE_LIST_DRAFT : ConstantValue.STORE_LIST, gameParams(), HttpRequest.HttpMethod.GET);
    }

    /**
     * Makes the given scene current and starts its HLS clip. The options panel is hidden first,
     * and chapter progress shows only when the chapterId differs from the last one: scenes in
     * chapters 3, 3, 4 show it once, on the move to 4.
     */
    private void playScene(JSONObject scene) {
        this.scene = scene;
        optionsPanel.setVisibility(View.GONE);
        int newChapter = scene.optInt("chapterId");
        if (newChapter != chapterId) {
            chapterId = newChapter;
            showChapterProgress();
        }
        clipPlaying = true;
        player.startPlay(scene.optJSONObject("material").optJSONObject("url").optString("hls"));
        // If an overlay opened before the clip arrived, the new clip is paused at once so it does
        // not play under the overlay.
        if (held) {
            player.pause();
        }
    }

    /**
     * Decides what follows a finished clip. clipPlaying is cleared first, so a later end event
     * (after useSkip, say) is ignored. Order: a trailer closes the page, isEnd 1 asks for the
     * ending, a non-empty options array shows the options, and anything else advances at once with
     * no option.
     */
    private void onClipEnd() {
        if (!clipPlaying) {
            return;
        }
        clipPlaying = false;
        if (trailer) {
            finish();
        } else if (scene.optInt("isEnd") == 1) {
            RequestParams params = gameParams();
            params.addQueryStringParameter("sceneId", scene.optString("id"));
            getData(ConstantValue.RESULT_END, draft ? ConstantValue.DRAFT_SERIES_END : ConstantValue.SERIES_END, params, HttpRequest.HttpMethod.GET);
        } else if (scene.optJSONArray("options") != null && scene.optJSONArray("options").length() > 0) {
            showOptions();
        } else {
            chooseOption(-1);
        }
    }

    /**
     * Fills optionJsons and the adapter from the same array in the same order, so a clicked
     * position maps to its raw JSON id.
     */
    private void showOptions() {
        JSONArray array = scene.optJSONArray("options");
        optionJsons.clear();
        List<OptionModel> options = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            optionJsons.add(array.optJSONObject(i));
            options.add(new Gson().fromJson(array.optJSONObject(i).toString(), OptionModel.class));
        }
        questionText.setText(scene.optString("question"));
        // Clears the previous choice mark before the new options appear.
        optionAdapter.setChoiceItem("");
        optionAdapter.replaceData(options);
        optionsPanel.setVisibility(View.VISIBLE);
        // optTimer is in seconds and animates the bar over optTimer × 1000 ms, so 5 gives 5000 ms;
        // 0 or a missing value shows no timer.
        if (scene.optInt("optTimer") > 0) {
            timerBar.setRateWithAnim(this, 0, scene.optInt("optTimer") * 1000L, getResources().getDisplayMetrics().widthPixels);
        }
        // The previous whoosh sound is released before a new one is created for this set of
        // options.
        if (optionSound != null) {
            optionSound.clearSound();
        }
        optionSound = new SoundInitUtils(this, R.raw.audio_whoosh1);
        optionSound.playSound();
    }

    /**
     * 点选项：有 rstr 的先解锁（coin 扣体力、share 分享、ad 看广告），否则直接选中
     */
    private void onOptionClick(final int position) {
        soundUtils.optionClickSound();
        OptionModel option = optionAdapter.getData().get(position);
        // An option with no restriction is chosen at once.
        if (option.getRstr() == null) {
            chooseOption(position);
        } else if ("share".equals(option.getRstr().getCode())) {
            // Share and ad unlocks finish later: the position is kept, and unlockPending runs when
            // the matching event arrives in onEvent.
            pendingOption = position;
            showShare();
        } else if ("ad".equals(option.getRstr().getCode())) {
            pendingOption = position;
            Intent intent = new Intent(this, AdvActivity.class);
            intent.putExtra("comefrom", ADV_COMEFROM);
            startActivity(intent);
        } else if (optionAdapter.canUserHp()) {
            unlockOption(position);
        } else {
            final NoImgPop pop = new NoImgPop(this);
            pop.initPopupWindow(rootLayout, 0, "解锁选项", "解锁该选项需要消耗 " + option.getRstr().getQty() + " 体力", "取消", "解锁");
            pop.setOnButtonClickListener(new NoImgPop.OnButtonClickListener() {
                @Override
                public void onPopClick2() {
                    pop.dismiss();
                    unlockOption(position);
                }
            });
        }
    }

    /**
     * Pays for a restricted option on the server, stores the returned stamina, clears rstr on the
     * local item so the list no longer treats it as locked, and then chooses it.
     */
    private void unlockOption(final int position) {
        post(draft ? ConstantValue.DRAFT_VIDEO_POWER_USE : ConstantValue.VIDEO_POWER_USE)
                .params("optionId", optionJsons.get(position).optString("id"))
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        JSONObject data = js.optJSONObject("data");
                        hpChanged(data.optInt("coin"));
                        optionAdapter.getData().get(position).setRstr(null);
                        chooseOption(position);
                    }
                });
    }

    /**
     * 选中一个选项（position -1：片段没有选项，直接进入下一段）：GET_VIDEO_FRAGMENT_END 结算选项的加成，
     * 再用 GET_VIDEO_FRAGMENT_START 取下一个片段
     */
    private void chooseOption(int position) {
        // Settles the current scene; a position of -1 sends no optionId, which is the path for
        // scenes without options.
        PostRequest<String> request = post(draft ? ConstantValue.DRAFT_GET_VIDEO_FRAGMENT_END : ConstantValue.GET_VIDEO_FRAGMENT_END)
                .params("sceneId", scene.optString("id"));
        if (position >= 0) {
            // The chosen option's text is marked before the reply so the tap shows at once.
            optionAdapter.setChoiceItem(optionAdapter.getData().get(position).getText());
            optionAdapter.notifyDataSetChanged();
            request.params("optionId", optionJsons.get(position).optString("id"));
        }
        request.execute(new Reply() {
            @Override
            void ok(JSONObject js) {
                JSONObject data = js.optJSONObject("data");
                showAddition(data.optJSONObject("addition"));
                // The end reply names the next scene; requestScene fetches and plays it, while the
                // bonus toasts run on their own timers.
                requestScene(data.optJSONObject("scene").optString("id"));
            }
        });
    }

    private void requestScene(String sceneId) {
        // hidePanels also clears held, so the clip that requestScene starts is not paused by a
        // panel opened earlier.
        hidePanels();
        get(draft ? ConstantValue.DRAFT_GET_VIDEO_FRAGMENT_START : ConstantValue.GET_VIDEO_FRAGMENT_START)
                .params("sceneId", sceneId)
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        // The reply's data is the scene object that playScene expects.
                        playScene(js.optJSONObject("data"));
                    }
                });
    }

    /**
     * 选项的加成逐个用 ToastView 飘出：好感 type 1/2，属性 type 3/4，成就 type 6
     */
    private void showAddition(JSONObject addition) {
        // No addition object means no toasts.
        if (addition == null) {
            return;
        }
        List<ToastBean> toasts = new ArrayList<>();
        JSONArray feeling = addition.optJSONArray("feeling");
        for (int i = 0; feeling != null && i < feeling.length(); i++) {
            JSONObject item = feeling.optJSONObject(i);
            // number arrives as a string; "-2" gives type 2 and the label "-2", and "3" gives type
            // 1 and "+3".
            int number = Integer.parseInt(item.optString("number"));
            // Finds the character's row. If a row shows 10 and number is 3, menunum becomes 13; an
            // unknown userId gives -1, and menunum is then the delta alone.
            int index = feelingUserIds.indexOf(item.optString("userId"));
            ToastBean bean = new ToastBean();
            bean.setType(number >= 0 ? 1 : 2);
            bean.setNum((number >= 0 ? "+" : "") + number);
            bean.setMsg(item.optString("menuName"));
            bean.setValueId(index);
            bean.setMenunum(index >= 0 ? feelingAdapter.getData().get(index).getNumber() + number : number);
            toasts.add(bean);
        }
        JSONArray attr = addition.optJSONArray("attr");
        for (int i = 0; attr != null && i < attr.length(); i++) {
            JSONObject item = attr.optJSONObject(i);
            int number = Integer.parseInt(item.optString("number"));
            ToastBean bean = new ToastBean();
            bean.setType(number >= 0 ? 3 : 4);
            bean.setNum((number >= 0 ? "+" : "") + number);
            bean.setMsg(item.optString("menuName"));
            toasts.add(bean);
        }
        JSONArray achievement = addition.optJSONArray("achievement");
        for (int i = 0; achievement != null && i < achievement.length(); i++) {
            JSONObject item = achievement.optJSONObject(i);
            ToastBean bean = new ToastBean();
            bean.setType(6);
            bean.setMsg(item.optString("title"));
            bean.setImgurl(item.optString("img"));
            toasts.add(bean);
        }
        // Toasts are spaced 1600 ms apart, so the third one appears at 3200 ms.
        for (int i = 0; i < toasts.size(); i++) {
            final ToastBean bean = toasts.get(i);
            toastHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast(bean);
                }
            }, i * 1600L);
        }
    }

    private void showToast(ToastBean bean) {
        // Only one toast is on screen at a time; each removes the one before.
        toastLayout.removeAllViews();
        if (bean.getType() == 6) {
            int[] location = new int[2];
            // Achievement toasts get the screen position of the achievement button, which
            // ToastView receives as coordinates.
            findViewById(R.id.tv_series_achievement).getLocationOnScreen(location);
            toastLayout.addView(new ToastView(this, bean, 0, 0, location[0], location[1]));
        } else {
            toastLayout.addView(new ToastView(this, bean));
            if (bean.getType() == 1) {
                soundUtils.goodfeelupSound();
            } else if (bean.getType() == 2) {
                soundUtils.goodfeeldownSound();
            } else if (bean.getType() == 3) {
                soundUtils.attributeaddSound();
            } else {
                soundUtils.attributedownSound();
            }
        }
    }

    /**
     * 换章时用 ProgressView 显示章节进度
     */
    private void showChapterProgress() {
        // Builds one step per chapter and finds the 1-based position of the current one: with
        // chapters [a, b, c] and b current, gressnum is 2 of 3 steps. The loop does not stop
        // early, and if no chapter matches nothing is shown.
        List<FlowProgeressData> steps = new ArrayList<>();
        int gressnum = 0;
        String title = "";
        for (int i = 0; i < chapters.length(); i++) {
            steps.add(new FlowProgeressData());
            if (chapters.optJSONObject(i).optInt("chapterId") == chapterId) {
                gressnum = i + 1;
                title = chapters.optJSONObject(i).optString("chapterTitle");
            }
        }
        if (gressnum == 0) {
            return;
        }
        progressLayout.removeAllViews();
        ProgressView progressView = new ProgressView(this, steps, gressnum, title);
        progressView.fatherLayout = progressLayout;
        progressLayout.addView(progressView);
        soundUtils.playGRessSound();
    }

    // ---------------------------------------------------------------- 道具

    private void useSkip() {
        // Spends a skip card. On success the clip is paused and end handling runs at once; a
        // missing card leads to the store offer for "skip".
        post(draft ? ConstantValue.DRAFT_VIDEO_SKIP_USE : ConstantValue.VIDEO_SKIP_USE)
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        MToast.makeShortText("跳过卡剩余 " + js.optJSONObject("data").optInt("quantity") + " 张");
                        player.pause();
                        onClipEnd();
                    }

                    @Override
                    void fail(int code, String message) {
                        noProp(code, message, "skip");
                    }
                });
    }

    private void useSpeedCard() {
        post(ConstantValue.TO_USER_SPEED_CARD)
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        soundUtils.playUserSpeedCardSound();
                        // Seeks to the clip's duration, which is its end.
                        player.seek((int) player.getDuration());
                    }

                    @Override
                    void fail(int code, String message) {
                        // Any code other than a missing card goes to Reply's default handling.
                        if (code != NO_PROP) {
                            super.fail(code, message);
                            return;
                        }
                        // 倍速卡不足：每天可领取一张
                        showNotEnough("倍速卡不足", "每天可免费领取一张倍速卡", "领取", new Runnable() {
                            @Override
                            public void run() {
                                // The reward request only plays a sound and shows a toast; the
                                // card is not used after claiming, and the user taps speed again.
                                post(ConstantValue.SERIES_SPEEDCARDREWARD).execute(new Reply() {
                                    @Override
                                    void ok(JSONObject js) {
                                        soundUtils.playGetSpeedCardSound();
                                        MToast.makeShortText("领取成功");
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Uses a tip card on one achievement behind the one-time explanation; on success it shows the
     * tip and reloads the achievement list.
     */
    private void useTips(final String achievementId) {
        confirmOnce(ConstantValue.TIPVIDEOCOIN, "使用一张提示卡查看该成就的解锁提示", new Runnable() {
            @Override
            public void run() {
                post(draft ? ConstantValue.DRAFT_VIDEO_TIPS_USE : ConstantValue.VIDEO_TIPS_USE)
                        .params("achievementId", achievementId)
                        .execute(new Reply() {
                            @Override
                            void ok(JSONObject js) {
                                MToast.makeShortText(js.optJSONObject("data").optString("tips"));
                                getData(ConstantValue.ACHIEVEMENT_LIST_RESULT, draft ? ConstantValue.ACHIEVEMENT_LIST_DRAFT : ConstantValue.ACHIEVEMENT_LIST, gameParams(), HttpRequest.HttpMethod.GET);
                            }

                            @Override
                            void fail(int code, String message) {
                                noProp(code, message, "tips");
                            }
                        });
            }
        });
    }

    /**
     * 道具不足：从本剧的道具商店（STORE_LIST）买一张（BUY_STORE）
     */
    private void noProp(int code, String message, String propCode) {
        // skip and tips override Reply.fail with this, so for them a NO_HP reply only shows its
        // message, with no shop popup.
        if (code != NO_PROP) {
            MToast.makeShortText(message);
            return;
        }
        JSONObject prop = null;
        // Looks up the store entry whose code matches the prop; if several match, the last one
        // wins.
        for (int i = 0; i < storeList.length(); i++) {
            if (propCode.equals(storeList.optJSONObject(i).optString("code"))) {
                prop = storeList.optJSONObject(i);
            }
        }
        if (prop == null) {
            showNotEnough("道具不足", "", "知道了", null);
            return;
        }
        final String propId = prop.optString("id");
        // The popup shows the store entry's title and price; buying stores the stamina returned.
        showNotEnough(prop.optString("title") + "不足", "花费 " + prop.optString("price") + " 体力购买一张" + prop.optString("title"), "购买", new Runnable() {
            @Override
            public void run() {
                post(draft ? ConstantValue.BUY_STORE_DRAFT : ConstantValue.BUY_STORE)
                        .params("propId", propId)
                        .execute(new Reply() {
                            @Override
                            void ok(JSONObject js) {
                                hpChanged(js.optJSONObject("data").optInt("coin"));
                                soundUtils.getpropSound();
                                MToast.makeShortText("购买成功");
                            }
                        });
            }
        });
    }

    /**
     * One-button popup with the stamina icon; a null action makes the button only close it.
     */
    private void showNotEnough(String title, String message, String button, final Runnable action) {
        final ImgOneBtnPop pop = new ImgOneBtnPop(this);
        pop.initPopupWindow(rootLayout, 1, R.mipmap.icon_hp, title, message, button, "");
        pop.setOnButtonClickListener(new ImgOneBtnPop.OnButtonClickListener() {
            @Override
            public void onPopClick2() {
                pop.dismiss();
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onPopClick3() {
                pop.dismiss();
            }
        });
    }

    /**
     * 第一次用某种道具时先说明一次（key 记在 AppSharedPreferences）
     */
    private void confirmOnce(final String key, String message, final Runnable action) {
        // The flag is stored only when the user confirms; cancelling leaves it unset, so the
        // explanation shows again next time.
        if (AppSharedPreferences.getBoolean(key, false)) {
            action.run();
            return;
        }
        final NoImgPop pop = new NoImgPop(this);
        pop.initPopupWindow(rootLayout, 0, "", message, "取消", "使用");
        pop.setOnButtonClickListener(new NoImgPop.OnButtonClickListener() {
            @Override
            public void onPopClick2() {
                AppSharedPreferences.editorPutBoolean(key, true);
                pop.dismiss();
                action.run();
            }
        });
    }

    /**
     * 本页改了体力（解锁选项、买道具、读档）：存下新值，顶部资产栏重新查询
     */
    private void hpChanged(int coin) {
        // Stores the stamina value from the reply and asks the top asset bar to reload.
        AppSharedPreferences.editorPutInt(ConstantValue.HPNUM, coin);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
    }

    /**
     * Stores the current stamina and its expiry, the expiry as a string of a long.
     */
    private void requestCoin() {
        get(ConstantValue.VIDEO_COIN).execute(new Reply() {
            @Override
            void ok(JSONObject js) {
                JSONObject data = js.optJSONObject("data");
                AppSharedPreferences.editorPutInt(ConstantValue.HPNUM, data.optInt("coin"));
                AppSharedPreferences.editorPutString(ConstantValue.EXPIRE, "" + data.optLong("expire"));
            }
        });
    }

    // ---------------------------------------------------------------- 存档读档

    private void requestLoadList() {
        get(draft ? ConstantValue.LOAD_LIST_DRAFT : ConstantValue.LOAD_LIST).execute(new Reply() {
            @Override
            void ok(JSONObject js) {
                // The typed bean and the raw array come from the same reply, so index i refers to
                // the same chapter in both.
                LoadDataBean bean = LoadDataBean.turn(js.toString(), LoadDataBean.class);
                JSONArray array = js.optJSONObject("data").optJSONArray("chapters");
                loadChapters.clear();
                for (int i = 0; i < array.length(); i++) {
                    loadChapters.add(array.optJSONObject(i));
                    // 未解锁的章节按空档位显示（chapterId 0）
                    if (array.optJSONObject(i).optInt("isUnlock") != 1) {
                        // Only the displayed bean is changed; loadChapters keeps the real
                        // chapterId, which a click on that slot still sends.
                        bean.getData().getChapters().get(i).setChapterId(0);
                    }
                }
                loadAdapter.replaceData(bean.getData().getChapters());
            }
        });
    }

    /**
     * Buys a load of the given chapter. The reply carries the new stamina and the scene to play,
     * so panels and the end screen are closed and play starts there.
     */
    private void loadChapter(int chapterId) {
        post(draft ? ConstantValue.BUY_SAVE_DRAFT : ConstantValue.BUY_SAVE)
                .params("chapterId", chapterId)
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        JSONObject data = js.optJSONObject("data");
                        hpChanged(data.optInt("coin"));
                        hidePanels();
                        endPanel.setVisibility(View.GONE);
                        playScene(data.optJSONObject("scene"));
                    }
                });
    }

    private void saveArchive() {
        // Saves the current scene id as the archive.
        post(draft ? ConstantValue.SAVE_SUBMIT_DRAFT : ConstantValue.SAVE_SUBMIT)
                .params("sceneId", scene.optString("id"))
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        MToast.makeShortText("存档成功");
                    }
                });
    }

    // ---------------------------------------------------------------- 点赞、评论、分享

    private void like() {
        // Sends the opposite of the current state; the reply's isLike and likeNum replace the
        // local values.
        post(ConstantValue.CHAPTER_LIKE)
                .params("action", isLike == 1 ? "unlike" : "like")
                .execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                        JSONObject data = js.optJSONObject("data");
                        isLike = data.optInt("isLike");
                        showLike(data.optInt("likeNum"));
                        if (isLike == 1) {
                            soundUtils.playaudio_like();
                        }
                    }
                });
    }

    /**
     * Updates both like labels; isLike 1 with 12 likes shows "已赞 12", and otherwise the prefix is
     * "点赞 ". The count is kept for onDestroy.
     */
    private void showLike(int likeNum) {
        this.likeNum = likeNum;
        String text = (isLike == 1 ? "已赞 " : "点赞 ") + likeNum;
        likeText.setText(text);
        endLikeText.setText(text);
    }

    private void showComment(String commentId) {
        // Only one comment view at a time; CODE_COMMENT_DISMISS removes it and clears the field.
        if (commentListView != null) {
            return;
        }
        // Before the first scene the scene id is sent as "".
        commentListView = new CommentListView(this, gameId, scene == null ? "" : scene.optString("id"), commentId, token());
        commentListView.fatherLayout = commentLayout;
        commentLayout.addView(commentListView);
        pauseClip();
    }

    private void showShare() {
        // The share popup is built once. Game details are copied only if game is loaded at that
        // moment and are not refreshed on later calls.
        if (sharePop2 == null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShare_type(0);
            shareBean.setShare_works_id(gameId);
            shareBean.setIsTrailer(trailer ? "on" : "off");
            UserLoginResModel.DataBean.UserInfoBean userInfoBean =
                    new Gson().fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
            if (userInfoBean != null) {
                // The nickname is URI-encoded, with null treated as "".
                shareBean.setShare_nickname(android.net.Uri.encode(userInfoBean.getNickname() == null ? "" : userInfoBean.getNickname()));
                shareBean.setShare_avatar(userInfoBean.getAvatar());
            }
            shareBean.setRolename("TA");
            if (game != null) {
                shareBean.setShare_title(game.optString("title"));
                shareBean.setShare_pic(game.optString("cover"));
                shareBean.setViewnum(game.optInt("viewNum"));
            }
            sharePop2 = new SharePop2(this, new ShareIUiCallBackListener(), 3, 0);
            sharePop2.setShareBean(shareBean);
        }
        // The clip is paused here; SHAREPOP_DISMISS resumes it.
        pauseClip();
        sharePop2.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    // ---------------------------------------------------------------- 面板与暂停

    private void showPanel(LinearLayout panel) {
        // hidePanels clears held and resumes first, and only then does pauseClip set held again.
        // That is why one panel at a time is shown while the clip stays paused.
        hidePanels();
        panel.setVisibility(View.VISIBLE);
        pauseClip();
    }

    /**
     * Closes all three panels and clears held, resuming a clip that is still running.
     */
    private void hidePanels() {
        achievementPanel.setVisibility(View.GONE);
        attrPanel.setVisibility(View.GONE);
        loadPanel.setVisibility(View.GONE);
        resumeClip();
    }

    /**
     * held makes later playScene and onResume calls keep the clip paused until resumeClip clears
     * it.
     */
    private void pauseClip() {
        held = true;
        player.pause();
    }

    /**
     * Resumes only while a clip runs, so between clips (options or end showing) nothing restarts.
     */
    private void resumeClip() {
        held = false;
        if (clipPlaying) {
            player.resume();
        }
    }

    private void requestAttributes() {
        getData(ConstantValue.ATTRIBUTE_LIST_RESULT, draft ? ConstantValue.ATTRIBUTE_LIST_DRAFT : ConstantValue.ATTRIBUTE_LIST, gameParams(), HttpRequest.HttpMethod.GET);
    }

    @Override
    public void handleMsg(Message msg) {
        String json = msg.getData().getString("json");
        // Checked before any parsing; the user gets a network message and nothing else runs.
        if (msg.what == ConstantValue.SERVER_ABNORMAL) {
            MToast.makeShortText("网络异常，请稍后再试");
            return;
        }
        try {
            JSONObject js = new JSONObject(json);
            if (js.getInt("code") != 0) {
                MToast.makeShortText(js.optString("message"));
                // Without the init or watch data there is nothing to play, so those failures close
                // the page; other failures only show the message.
                if (msg.what == ConstantValue.SERIES_VIDEO_INIT || msg.what == ConstantValue.SERIES_WATCH_RESULT) {
                    finish();
                }
                return;
            }
            switch (msg.what) {
                case ConstantValue.SERIES_VIDEO_INIT: {
                    JSONObject data = js.getJSONObject("data");
                    // Title, like state and chapters come from the init reply; the feeling list is
                    // requested only after this succeeds, then the first scene plays.
                    game = data.getJSONObject("game");
                    titleText.setText(game.optString("title"));
                    isLike = game.optInt("isLike");
                    showLike(game.optInt("likeNum"));
                    chapters = data.optJSONArray("chapters");
                    getData(ConstantValue.FEELING_LIST_RESULT, draft ? ConstantValue.FEELING_LIST_DRAFT : ConstantValue.FEELING_LIST, gameParams(), HttpRequest.HttpMethod.GET);
                    playScene(data.getJSONObject("scene"));
                    break;
                }
                case ConstantValue.SERIES_WATCH_RESULT: {
                    game = js.getJSONObject("data");
                    titleText.setText(game.optString("title"));
                    isLike = game.optInt("isLike");
                    showLike(game.optInt("likeNum"));
                    // Set so that the trailer's end event passes the guard in onClipEnd, which
                    // closes the page.
                    clipPlaying = true;
                    player.startPlay(game.getJSONObject("material").getJSONObject("url").optString("hls"));
                    break;
                }
                case ConstantValue.FEELING_LIST_RESULT: {
                    JSONArray data = js.getJSONArray("data");
                    // The id list is built in the same order as the adapter rows, so showAddition
                    // can match a userId to its row.
                    feelingUserIds.clear();
                    for (int i = 0; i < data.length(); i++) {
                        feelingUserIds.add(data.getJSONObject(i).optString("userId"));
                    }
                    List<FeelingDataBean.DataEntity> list = new Gson().fromJson(data.toString(),
                            new TypeToken<List<FeelingDataBean.DataEntity>>() {
                            }.getType());
                    feelingAdapter.replaceData(list);
                    break;
                }
                case ConstantValue.STORE_LIST_RESULT:
                    // Kept as raw JSON for noProp to search by code.
                    storeList = js.getJSONArray("data");
                    break;
                case ConstantValue.ATTRIBUTE_LIST_RESULT: {
                    AttributeListBean bean = AttributeListBean.getBean(json);
                    attrList.removeAllViews();
                    // Each attribute bar is the screen width minus 32 dp wide and 40 dp high: on a
                    // 1080 px screen at density 3 that is 1080 − 96 = 984 px by 120 px.
                    int width = getResources().getDisplayMetrics().widthPixels - PhoneUtils.dp2px(this, 32);
                    int height = PhoneUtils.dp2px(this, 40);
                    for (AttributeDataBean item : bean.data) {
                        ImageView row = new ImageView(this);
                        // Each attribute adds two rows, a drawn bar and a text line, both showing
                        // number/max.
                        row.setImageBitmap(Selrelor_attribute.imageOfList_attribute(this, new PointF(width, height), item.name, item.number + "/" + item.max));
                        attrList.addView(row);
                        TextView text = new TextView(this);
                        text.setText(item.name + " " + item.number + "/" + item.max);
                        text.setTextColor(getResources().getColor(R.color.series_detail_text));
                        attrList.addView(text);
                    }
                    break;
                }
                case ConstantValue.ACHIEVEMENT_LIST_RESULT: {
                    VideoAchivementModel bean = VideoAchivementModel.turn(json, VideoAchivementModel.class);
                    JSONObject data = js.getJSONObject("data");
                    // The id lists come from the raw JSON in the same order as the typed lists
                    // given to the adapters, which the useTips lookups rely on.
                    normalAchievementIds = ids(data.getJSONObject("normal").getJSONArray("list"));
                    endAchievementIds = ids(data.getJSONObject("end").getJSONArray("list"));
                    normalAchievementAdapter.replaceData(bean.getData().getNormal().getList());
                    endAchievementAdapter.replaceData(bean.getData().getEnd().getList());
                    break;
                }
                case ConstantValue.RESULT_END:
                    // The end response drives the end panel.
                    showEnd(VideoEndModel.turn(json, VideoEndModel.class));
                    // 结局奖励改了体力：顶部资产栏重新查询
                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects each element's "id" in array order.
     */
    private List<String> ids(JSONArray array) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.optJSONObject(i).optString("id"));
        }
        return ids;
    }

    /**
     * 结局面板：本次结局、奖励、全部结局图标
     */
    private void showEnd(VideoEndModel model) {
        // The title comes from the ending with isCurrent 1; if none matches it stays "", and if
        // several match the last wins.
        soundUtils.Chapterendsound();
        String title = "";
        for (VideoEndModel.DataEntity.EndEntity end : model.getData().getEnd()) {
            if (end.getIsCurrent() == 1) {
                title = end.getTitle();
            }
        }
        StringBuilder message = new StringBuilder();
        for (VideoEndModel.DataEntity.TaskAwardsEntity award : model.getData().getTaskAwards()) {
            // A reward with code "coin" is labelled 体力 and any other code 经验. Rewards coin 5 and
            // exp 10 with lockCount 3 give "体力 +5  经验 +10  还有 3 个结局未解锁".
            message.append("coin".equals(award.getCodeX()) ? "体力" : "经验").append(" +").append(award.getQty()).append("  ");
        }
        message.append("还有 ").append(model.getData().getLockCount()).append(" 个结局未解锁");
        endTitleText.setText(title);
        endMsgText.setText(message.toString());
        endAdapter.replaceData(model.getData().getEnd());
        optionsPanel.setVisibility(View.GONE);
        endPanel.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        // Events with no code are ignored.
        if (busEvent == null || busEvent.getCode() == null) {
            return;
        }
        switch (busEvent.getCode()) {
            case VIDEOPLAYACTSHOW:
                pauseClip();
                break;
            case VIDEOPLAYPICKCOINFRAGMENTDISMISS:
            case SHAREPOP_DISMISS:
                resumeClip();
                break;
            case CODE_COMMENT_DISMISS:
                if (commentListView != null) {
                    commentLayout.removeView(commentListView);
                    commentListView = null;
                    resumeClip();
                }
                break;
            case CODE_LEAVE_UP:
                soundUtils.getachievementSound();
                break;
            case CODE_COMBO_SOUND:
                soundUtils.playComboSound();
                break;
            case CODE_REFRESH_feel: {
                FeelBean feelBean = (FeelBean) busEvent.getData();
                // valueId is range-checked, so the -1 that showAddition sets for an unknown
                // character changes no row.
                if (feelBean.getValueId() >= 0 && feelBean.getValueId() < feelingAdapter.getData().size()) {
                    feelingAdapter.getData().get(feelBean.getValueId()).setNumber(feelBean.getTotal());
                    feelingAdapter.notifyItemChanged(feelBean.getValueId());
                }
                break;
            }
            case CODE_REFRESH_ATT:
                requestAttributes();
                break;
            case CODE_SHARE_OK:
                // The share is reported with an empty reply handler, and a share-gated option
                // waiting on it is unlocked at the same time.
                post(ConstantValue.SERIES_SHARE).execute(new Reply() {
                    @Override
                    void ok(JSONObject js) {
                    }
                });
                unlockPending("share");
                break;
            case CODE_ADV_WATCHED:
                // The event data is cast to int; only ads started with this page's comefrom value
                // unlock anything.
                if ((int) busEvent.getData() == ADV_COMEFROM) {
                    unlockPending("ad");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享完成 / 广告看完后解锁等着的那个选项
     */
    private void unlockPending(String code) {
        // Unlocks only if the pending position is still in the list, still has a restriction, and
        // that restriction's code matches the event. The pending mark is cleared in every case, so
        // one share or ad unlocks at most one option.
        if (pendingOption >= 0 && pendingOption < optionAdapter.getData().size()
                && optionAdapter.getData().get(pendingOption).getRstr() != null
                && code.equals(optionAdapter.getData().get(pendingOption).getRstr().getCode())) {
            unlockOption(pendingOption);
        }
        pendingOption = -1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 微博分享的结果从 onNewIntent 回来
        if (sharePop2 != null) {
            // The share popup's Weibo helper turns the returned intent into a result for the
            // callback listener.
            sharePop2.getWbShare().doResultIntent(intent, new WBShareCallBackListener());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when a clip is running and no overlay holds it.
        if (clipPlaying && !held) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Always pauses; onResume decides whether to restart.
        player.pause();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first, then the comment view, and only then leaves the page.
        if (achievementPanel.getVisibility() == View.VISIBLE || attrPanel.getVisibility() == View.VISIBLE
                || loadPanel.getVisibility() == View.VISIBLE) {
            hidePanels();
        } else if (commentListView != null) {
            commentListView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //返回首页：首页重新查询下一部剧是否已解锁
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_RESULT));
        //离开本剧：首页、特辑刷新这部剧的卡片（通关人数等）
        if (game != null) {
            HomeDataBean homeDataBean = new HomeDataBean();
            homeDataBean.setDramaId(gameId);
            homeDataBean.setLikeNum(likeNum);
            homeDataBean.setCommentNum(game.optInt("commentNum"));
            homeDataBean.setPitchCoin(game.optInt("pitchCoin"));
            homeDataBean.setUnlockCount(game.optInt("unlockCount"));
            // The card picture is the poster of the last scene played, or "" if none loaded.
            homeDataBean.setPicurl(scene == null ? "" : scene.optJSONObject("material").optString("poster"));
            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_UPDATA_HOME);
            event.setData(homeDataBean);
            EventBus.getDefault().post(event);
        }
        // Pending toasts are removed before the views go away, and then the player, its view and
        // the sounds are released.
        toastHandler.removeCallbacksAndMessages(null);
        player.stopPlay(true);
        videoView.onDestroy();
        soundUtils.clearSound();
        if (optionSound != null) {
            optionSound.clearSound();
        }
    }

    // ---------------------------------------------------------------- 请求

    private RequestParams gameParams() {
        // A new object on each call, so the sceneId added in onClipEnd does not carry over to
        // other requests.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("gameId", gameId);
        return params;
    }

    /**
     * Returns the token from the stored login JSON, or null if that parses to null.
     */
    private String token() {
        UserLoginResModel.DataBean userInfo = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return userInfo == null ? null : userInfo.getToken();
    }

    private GetRequest<String> get(String url) {
        // Each OkGo request from this page carries the client and bearer headers and the gameId
        // parameter, so callers add only their own parameters.
        return OkGo.<String>get(url).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token())
                .params("gameId", gameId);
    }

    private PostRequest<String> post(String url) {
        return OkGo.<String>post(url).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token())
                .params("gameId", gameId);
    }

    /**
     * OkGo 回复：code 0 交给 ok，其它 code 交给 fail（默认提示 message；体力不足时弹出去购买）
     */
    private abstract class Reply extends StringCallback {
        @Override
        public void onSuccess(Response<String> response) {
            try {
                // A body that is not JSON or has no code is caught and printed, and then neither
                // ok nor fail runs.
                JSONObject js = new JSONObject(response.body());
                if (js.getInt("code") == 0) {
                    ok(js);
                } else {
                    fail(js.getInt("code"), js.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        abstract void ok(JSONObject js);

        /**
         * Default failure handling: NO_HP offers the shop, and any other code shows the server's
         * message.
         */
        void fail(int code, String message) {
            if (code == NO_HP) {
                showNotEnough("体力不足", message, "去购买", new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SeriesDetailActivity.this, ShopActivity.class);
                        // Passes 0 as "indextable" to ShopActivity.
                        intent.putExtra("indextable", 0);
                        startActivity(intent);
                    }
                });
            } else {
                MToast.makeShortText(message);
            }
        }
    }
}
