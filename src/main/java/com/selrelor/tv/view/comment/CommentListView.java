/*
 * Shows a paged comment list for one game and lets the user post, reply to, like, delete and
 * report comments, with every request sent through OkGo. Construction inflates the layout, wires
 * the RecyclerView to a CommentListAdapter, then starts the first-page request and the total-count
 * request in parallel. A full first page immediately triggers page 2, and the scroll listener
 * fetches later pages; the flags loadAllCommentData and isLoadMoreCommentData keep a second page
 * request from starting while one is pending or after the last page. Callbacks change the
 * adapter's data list in place and then call refresh(). mCommentNum feeds the title through
 * turnNum, and mReplyId is set by clickComment, sent by commentSubmit and cleared by
 * clearBottomComment.
 */
package com.selrelor.tv.view.comment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.CommentBindPop;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.SPUtils;
import com.selrelor.tv.utils.Util;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.view.ImageTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set to true once a later page returns fewer than 20 items; the scroll listener then stops
     * asking for more pages.
     */
    private boolean loadAllCommentData;
    private RecyclerView mListView;
    private CommentListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Next page number to request; it stays 0 until loadMoreCommentData first runs, so the scroll
     * listener cannot page before page 2 has been requested.
     */
    private int loadCommentPage;
    /**
     * Set by the bind popup's confirm button; it suppresses the success toast for the next submit,
     * and commentSubmit resets it afterwards.
     */
    private boolean isFirst;
    private View mStubFirstLoad;
    private TextView mTxtTopTitle;
    private TextView mTxtBottom;
    private LinearLayout bottomli;
    /**
     * Guard for pending list requests: set to true when a request starts and cleared in its
     * onSuccess. It is also left true after a short first page, so scrolling never pages in that
     * case.
     */
    private boolean isLoadMoreCommentData;
    private View mStubNoneComment;
    private View mStubFirstLoadError;
    /**
     * Id of the comment being replied to, sent as replyId; null means a top-level comment.
     */
    private String mReplyId = null;
    /**
     * Comment count shown in the title through turnNum; it is changed locally on post and delete
     * and replaced by the server total when one arrives.
     */
    private int mCommentNum;
    private Activity mActivity;
    private String token;
    public String gameId;
    private String sceneId;
    /**
     * Sent with every list request and handed to the adapter's setFirstPosition for the temporary
     * highlight.
     */
    public String commentId;
    /**
     * Parent container that destory removes this view from; it must be assigned before destory is
     * called.
     */
    public FrameLayout fatherLayout;
    ImageTextView imgtvSendmsg;


    /**
     * Text held while the bind-phone popup is open, so either popup button can resubmit it.
     */
    private String currentContent;



    Timer timer = new Timer();//实例化Timer类

    /**
     * One-shot task that clears the highlight: it resets the adapter's first position to "" and
     * paints the container white. It hops to the UI thread because TimerTask runs on the Timer's
     * own thread, and it does nothing when the adapter has no data.
     */
    class SplashTask extends TimerTask {
        public void run() {

            HttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != mAdapter && null != mAdapter.getContainer() && null != mAdapter.getData() && mAdapter.getData().size() > 0) {
                            mAdapter.setFirstPosition("");
                            mAdapter.getContainer().setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * The cast requires an Activity context. mActivity is assigned only after init, and gameId,
     * sceneId, commentId and token stay null.
     */
    public CommentListView(Context context) {
        super(context);
        init(context);
        mActivity = (Activity) context;
    }

    /**
     * Leaves mActivity and every id and token field null, while init still starts the list and
     * total requests.
     */
    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Ids and token are stored before init because init immediately fires the list and total
     * requests that read them.
     */
    public CommentListView(Context context, String mGameId, String mSceneId, String mCommentId, String mtoken) {
        super(context);
        gameId = mGameId;
        commentId = mCommentId;
        sceneId = mSceneId;
        mActivity = (Activity) context;
        isLoadMoreCommentData = false;
        token = mtoken;

        init(context);
    }


    private void init(Context context) {
        // Inflates with attachToRoot true, so the findViewById calls below search this view's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_comment_list, this, true);
        SimpleDraweeView top = findViewById(R.id.sdv_top);
        top.setOnClickListener(this);
        bottomli = this.findViewById(R.id.bottomli);
        mTxtBottom = findViewById(R.id.txt_bottom);
        mTxtBottom.setHint(VideoPlayStringUtils.toGetCommentString());
        imgtvSendmsg=findViewById(R.id.imgtv_sendmsg);
        mTxtTopTitle = findViewById(R.id.txt_top_title);
        ImageTextView imvClose = findViewById(R.id.imv_close);
        imvClose.setOnClickListener(this);
        mListView = findViewById(R.id.view_comment_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new CommentListAdapter(context, this);
        mListView.setAdapter(mAdapter);
        mLayoutManager = layoutManager;
        // Paging trigger: nothing happens after the last page or while a list request is pending.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadAllCommentData) {
                    return;
                }
                if (isLoadMoreCommentData) {
                    return;
                }
                int counts = mAdapter.getItemCount();
                int position = mLayoutManager.findLastVisibleItemPosition();
                // Example: with loadCommentPage 3, 40 items and the last visible position 20 (20
                // >= 40/2), page 3 is requested. Lists under 20 items never page.
                if (loadCommentPage != 0 && counts >= 20 && position >= (counts / 2)) {
                    loadMoreCommentData(loadCommentPage);
                }

            }
        });
        // Both requests start right away; each callback writes its own part of the UI, so their
        // order of arrival does not matter.
        firstLoadData();
        requestCommentTotal();

        // The send label submits only non-empty text for which VideoPlayStringUtils.isOrNotComment
        // returns false.
        imgtvSendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String tx = mTxtBottom.getText().toString();
                if (!TextUtils.isEmpty(tx) && !VideoPlayStringUtils.isOrNotComment(tx)) {
                    setCommentContent(tx, true);
                }
            }
        });
    }

    /**
     * Example: 0 or any negative count gives "评论", 5 gives "评论 5", and 150 gives "评论 99+".
     */
    private String turnNum(int num) {
        if (num <= 0) {
            return "评论";
        } else {
            if (num > 99) {
                return "评论 " + "99+";
            } else {
                return "评论 " + num;
            }
        }
    }

    /**
     * Sets the pending guard first, so the scroll listener cannot page while page 1 loads. The
     * ViewStub is inflated only once and its view is cached in mStubFirstLoad; later calls only
     * make it visible again.
     */
    private void firstLoadData() {
        isLoadMoreCommentData = true;

        if (null == mStubFirstLoad) {
            ViewStub stub = findViewById(R.id.stub_first_load);
            mStubFirstLoad = stub.inflate();
        }
        if (mStubFirstLoad.getVisibility() == View.GONE) {
            mStubFirstLoad.setVisibility(View.VISIBLE);
        }
        requestCommentList(1);
    }

    /**
     * Appends one page to the adapter's list. The page counter moves forward only when data came
     * back, and a short page marks the end of the list.
     */
    private void loadMoreCommentData(int page) {
        isLoadMoreCommentData = true;
        loadAllCommentData = false;
        loadCommentPage = page;
        OkGo.<String>get("https://api.service.example/fresh2/comment/list")//
                .tag(this)//
                .cacheKey("cachePostKey")            //缓存的时候使用自定义 key
                .cacheMode(CacheMode.DEFAULT)      //缓存模式直接使用DEFAULT
                .headers("client", "android")//
                .headers("authorization", "Bearer " + token)//
                .params("gameId", gameId)//
                .params("commentId", commentId)//
                .params("pageNO", page)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The guard is cleared before parsing, so the next scroll can request
                        // again even if the body fails to parse.
                        isLoadMoreCommentData = false;
                        String s = response.body().toString();
                        try {
                            JSONObject j = new JSONObject(s);
                            int code1 = j.getInt("code");
                            if (code1 == 0) {

                                GetCommentListRes res = GetCommentListRes.turn(response.body().toString(), GetCommentListRes.class);
                                List<GetCommentListRes.DataBean> source = mAdapter.getData();
                                // Example: page 2 returns 20 items, so loadCommentPage becomes 3
                                // and paging continues; if it returns 7, loadCommentPage still
                                // becomes 3 but the list is marked complete.
                                if (res.getData().size() > 0) {
                                    loadCommentPage++;
                                    source.addAll(res.getData());
                                }

                                if (res.getData().size() < 20) {
                                    loadAllCommentData = true;//全部加载完成

                                    // An empty DataBean is appended after the last real item as an
                                    // end marker; loadAllCommentData stops the scroll listener
                                    // from adding it twice.
                                    GetCommentListRes.DataBean loadAll = new GetCommentListRes.DataBean();
                                    source.add(loadAll);
                                }
                                mAdapter.refresh();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Without a bound phone the text is stored and the bind popup is shown. Both popup buttons set
     * the SP flag before resubmitting, so the second call passes isBindPhone instead of looping.
     */
    private void commentSubmit(String content) {
        if (!isBindPhone()) {
            currentContent = content;
            return;
        }
        OkGo.<String>post("https://api.service.example/fresh2/comment/submit")//
                .tag(this)//
                .cacheKey("cachePostKey")            //缓存的时候使用自定义 key
                .cacheMode(CacheMode.DEFAULT)      //缓存模式直接使用DEFAULT
                .headers("client", "android")//
                .headers("authorization", "Bearer " + token)//
                .params("gameId", gameId)//
                .params("sceneId", sceneId)//
                .params("replyId", mReplyId)//
                .params("content", content)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        try {
                            JSONObject j = new JSONObject(json);
                            int code1 = j.getInt("code");
                            if (code1 == 0) {
                                PostCommentSubmitRes res = PostCommentSubmitRes.turn(response.body().toString(), PostCommentSubmitRes.class);
                                // Skipped right after the bind popup's confirm, where the user is
                                // sent to the bind screen.
                                if (!isFirst) {
                                    show(getContext(), "评论成功");
                                }
                                // Also resets mReplyId, so the next post is top-level again.
                                clearBottomComment();
                                if (null != mStubNoneComment && mStubNoneComment.getVisibility() == View.VISIBLE) {
                                    mStubNoneComment.setVisibility(View.GONE);
                                }
                                if (null != mStubFirstLoadError && mStubFirstLoadError.getVisibility() == View.VISIBLE) {
                                    mStubFirstLoadError.setVisibility(View.GONE);
                                }
                                List<GetCommentListRes.DataBean> source = mAdapter.getData();
                                // The new comment goes to the top of the list and the list scrolls
                                // there, matching newest-first order.
                                source.add(0, res.getData());
                                mAdapter.refresh();
                                mListView.scrollToPosition(0);

                                // The count is raised locally first, then replaced by the server's
                                // total when data carries one. Example: title 12 becomes 13, and a
                                // total of "15" sets it to 15.
                                mTxtTopTitle.setText(turnNum(++mCommentNum));
                                isFirst = false;
                                // getString throws when data is absent; the JSONException is
                                // caught after the list and title have already been updated.
                                String data = j.getString("data");
                                if (!"".equals(data)) {

                                    String totlal = j.getJSONObject("data").getString("total");
                                    if (totlal != null && !TextUtils.isEmpty(totlal)) {
                                        mCommentNum = Integer.parseInt(totlal);
                                        mTxtTopTitle.setText(turnNum(mCommentNum));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {

        // View ids route the clicks; bottomli is registered only once the first list request has
        // returned, either in onSuccess with code 0 or in onError.
        switch (view.getId()) {
            case R.id.imv_close:
                dismiss();
                break;
            case R.id.sdv_top:
                // Unlike the close button, the top image also posts a second event after the usual
                // dismiss event.
                dismiss();
                EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMMENT_DISMISS_NODOBLE));
                break;
            case R.id.bottomli:
                CommentInputFragment commentInputFragment = new CommentInputFragment();
                // An empty input shows the hint text in the dialog as its default content.
                if (mTxtBottom.getText().toString() == null || TextUtils.isEmpty(mTxtBottom.getText().toString())) {

                    commentInputFragment.setDfContent(mTxtBottom.getHint().toString());
                } else {
                    commentInputFragment.setDfContent(mTxtBottom.getText().toString());

                }


                // The send label takes one color when isOrNotComment returns false and the other
                // color when it returns true; only in the first case is the text passed on as
                // editable content.
                if (!VideoPlayStringUtils.isOrNotComment(mTxtBottom.getText().toString())) {

                    commentInputFragment.setContent(mTxtBottom.getText().toString());
                    imgtvSendmsg.setTextColor(Color.parseColor("#0CDBA7"));
                }else {

                    imgtvSendmsg.setTextColor(Color.parseColor("#D6DDE3"));
                }


                commentInputFragment.show(mActivity.getFragmentManager(), "CommentInputFragment");


                commentInputFragment.commentListView = this;
                break;
            // Retry: hides the error view and restarts from page 1 through firstLoadData, which
            // shows the loading view again.
            case R.id.txt_load_error://全部加载失败
                mStubFirstLoadError.setVisibility(View.GONE);
                Util.highlight(view);
                firstLoadData();
                break;
        }
    }

    /**
     * Works only while visible, so repeated calls post the dismiss event once. It hides the view
     * and attaches a 100 ms slide-down animation that moves it by its own full height.
     */
    public void dismiss() {
        if (this.getVisibility() == View.VISIBLE) {
            TranslateAnimation mHiddenAction2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            mHiddenAction2.setDuration(100);
            mHiddenAction2.setInterpolator(new DecelerateInterpolator());
            this.setVisibility(View.GONE);
            this.setAnimation(mHiddenAction2);
            EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMMENT_DISMISS));
        }
    }

    /**
     * Removes this view from fatherLayout rather than hiding it, and posts the same event as
     * dismiss.
     */
    public void destory() {
        fatherLayout.removeView(this);
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_COMMENT_DISMISS));
    }

    /**
     * Does nothing for null or empty content. Otherwise it shows the text, sets the text and
     * send-label colors, and submits when isPost is true.
     */
    public void setCommentContent(String content, boolean isPost) {

        if (content != null && !TextUtils.isEmpty(content)) {

            mTxtBottom.setText(content);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTxtBottom.setTextColor(mActivity.getColor(R.color.color_item_3));
            } else {
                mTxtBottom.setTextColor(mActivity.getResources().getColor(R.color.color_item_3));
            }
            if (!VideoPlayStringUtils.isOrNotComment(mTxtBottom.getText().toString())) {

                imgtvSendmsg.setTextColor(Color.parseColor("#0CDBA7"));
            }else {

                imgtvSendmsg.setTextColor(Color.parseColor("#D6DDE3"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mTxtBottom.setTextColor(mActivity.getColor(R.color.color_item_1));
                } else {
                    mTxtBottom.setTextColor(mActivity.getResources().getColor(R.color.color_item_1));
                }

            }
            if (isPost) {
                commentSubmit(content);
            }
        }
    }

    public void clearBottomComment() {
        mReplyId = null;
        // Puts back the same string that init set as the hint, so the bar looks empty but
        // getText() is not empty.
        mTxtBottom.setText(VideoPlayStringUtils.toGetCommentString());
        imgtvSendmsg.setTextColor(Color.parseColor("#D6DDE3"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTxtBottom.setTextColor(mActivity.getColor(R.color.color_item_1));
        } else {
            mTxtBottom.setTextColor(mActivity.getResources().getColor(R.color.color_item_1));
        }
    }

    /**
     * The reply target is cleared first, so an earlier reply does not leak into this action. The
     * logged-in user id comes from stored JSON; on the user's own comment a delete popup opens
     * with its id and list position, otherwise a reply is prepared.
     */
    public void clickComment(GetCommentListRes.DataBean item, int position) {
        clearBottomComment();
        Gson gson = new Gson();
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        String userId = null;
        if (null != dataBean && null != dataBean.getUserInfo()) {
            userId = dataBean.getUserInfo().getId();
        }
        if (!TextUtils.isEmpty(userId) && userId.equals(item.getUserId())) {
            CommentDeletePop pop = new CommentDeletePop(mActivity);
            pop.mCommentListView = this;
            pop.mCommentId = item.getId();
            pop.position = position;
            pop.initPopupWindow(mTxtBottom);
        } else {
            // The "回复: " prefix and the nickname become the dialog's default text, and mReplyId
            // marks the post as a reply.
            mTxtBottom.setText("回复: " + item.getNickname());
            mReplyId = item.getId();
           CommentInputFragment commentInputFragment = new CommentInputFragment();
            if (mTxtBottom.getText().toString() == null || TextUtils.isEmpty(mTxtBottom.getText().toString())) {

                commentInputFragment.setDfContent(mTxtBottom.getHint().toString());
            } else {
                commentInputFragment.setDfContent(mTxtBottom.getText().toString());

            }


            if (!VideoPlayStringUtils.isOrNotComment(mTxtBottom.getText().toString())) {

                commentInputFragment.setContent(mTxtBottom.getText().toString());

            }


            commentInputFragment.show(mActivity.getFragmentManager(), "CommentInputFragment");
            commentInputFragment.commentListView = this;
        }
    }

    /**
     * Long press uses the same own-comment check as clickComment, but opens a report popup for
     * other users' comments instead of a reply.
     */
    public void longComment(GetCommentListRes.DataBean item, int position) {
        clearBottomComment();
        Gson gson = new Gson();
        UserLoginResModel.DataBean dataBean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        String userId = null;
        if (null != dataBean && null != dataBean.getUserInfo()) {
            userId = dataBean.getUserInfo().getId();
        }
        if (!TextUtils.isEmpty(userId) && userId.equals(item.getUserId())) {
            CommentDeletePop pop = new CommentDeletePop(mActivity);
            pop.mCommentListView = this;
            pop.mCommentId = item.getId();
            pop.position = position;
            pop.initPopupWindow(mTxtBottom);
        } else {
            CommentReportPop pop = new CommentReportPop(mActivity);
            pop.mCommentId = item.getId();
            pop.mCommentContent = item.getContent();
            pop.initPopupWindow(mTxtBottom);
        }
    }

    /**
     * On code 0 the item at the given adapter position is removed and the count drops by one.
     * Example: title 10 becomes 9.
     */
    public void deleteComment(String commentId, int postion2) {
        OkGo.<String>post("https://api.service.example/fresh2/comment/action")//
                .tag(this)//
                .cacheKey("cachePostKey")            //缓存的时候使用自定义 key
                .cacheMode(CacheMode.DEFAULT)      //缓存模式直接使用DEFAULT
                .headers("client", "android")//
                .headers("authorization", "Bearer " + token)//
                .params("commentId", commentId)//
                .params("action", "delete")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Also clears the paging guard, the same way the list callbacks do.
                        isLoadMoreCommentData = false;
                        String s = response.body().toString();
                        Log.e("555555555555", response.body().toString());
                        try {
                            JSONObject j = new JSONObject(s);
                            int code1 = j.getInt("code");
                            if (code1 == 0) {
                                show(getContext(), "删除成功");
                                List<GetCommentListRes.DataBean> source = mAdapter.getData();
                                source.remove(postion2);
                                mAdapter.refresh();
                                mTxtTopTitle.setText(turnNum(--mCommentNum));


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Static helper that centers the toast on screen and centers its text by looking up the
     * platform's "message" TextView id.
     */
    public static void show(Context mContext, String msg) {
        Toast toast = Toast.makeText(mContext, null, Toast.LENGTH_SHORT);
        int messageTextId;
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(msg);

        messageTextId = Resources.getSystem().getIdentifier("message", "id", "android");
        TextView v = (TextView) toast.getView().findViewById(messageTextId);
        v.setGravity(Gravity.CENTER);
        toast.show();
    }

    //点赞
    public void likeComment(GetCommentListRes.DataBean item, int position) {
        // The action follows the item's current state: any positive isLike sends "unlike",
        // anything else sends "like".
        String action;
        if (item.getIsLike() > 0) {
            action = "unlike";
        } else {
            action = "like";
        }
        OkGo.<String>post("https://api.service.example/fresh2/comment/action")//
                .tag(this)//
                .cacheKey("cachePostKey")            //缓存的时候使用自定义 key
                .cacheMode(CacheMode.DEFAULT)      //缓存模式直接使用DEFAULT
                .headers("client", "android")//
                .headers("authorization", "Bearer " + token)//
                .params("commentId", item.getId())//
                .params("action", action)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        isLoadMoreCommentData = false;
                        String s = response.body().toString();
                        Log.e("555555555555", response.body().toString());
                        try {
                            JSONObject j = new JSONObject(s);
                            int code1 = j.getInt("code");
                            if (code1 == 0) {
                                // The local item changes only after the server replies with code
                                // 0. Example: isLike 1 and likeNum 4 become isLike 0 and likeNum
                                // 3.
                                if (item.getIsLike() > 0) {
                                    item.setIsLike(0);
                                    item.setLikeNum(item.getLikeNum() - 1);
                                } else {
                                    item.setIsLike(1);
                                    item.setLikeNum(item.getLikeNum() + 1);
                                }
                                mAdapter.refresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }

                });

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Public entry that opens the input dialog the same way the bottom-bar click does, including
     * the send-label color.
     */
    public void toShowComment() {
        CommentInputFragment commentInputFragment = new CommentInputFragment();
        if (mTxtBottom.getText().toString() == null || TextUtils.isEmpty(mTxtBottom.getText().toString())) {

            commentInputFragment.setDfContent(mTxtBottom.getHint().toString());
        } else {
            commentInputFragment.setDfContent(mTxtBottom.getText().toString());

        }


        if (!VideoPlayStringUtils.isOrNotComment(mTxtBottom.getText().toString())) {

            commentInputFragment.setContent(mTxtBottom.getText().toString());
            imgtvSendmsg.setTextColor(Color.parseColor("#0CDBA7"));
        }else {

            imgtvSendmsg.setTextColor(Color.parseColor("#D6DDE3"));
        }

        commentInputFragment.show(mActivity.getFragmentManager(), "CommentInputFragment");


        commentInputFragment.commentListView = this;
    }

    /**
     * Parses the user-center JSON. Because && binds tighter than ||, the result is true when a
     * phone number is present or the SP flag is set. Otherwise the bind popup is shown and false
     * is returned.
     */
    private boolean isBindPhone() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean.UserInfoBean bean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
        if (bean.getPhone() != null && !TextUtils.isEmpty(bean.getPhone().getNumber()) || SPUtils.getBoolean(mActivity, SPUtils.COMMENT_BIND_DATA)) {
            return true;
        }
        showBindPop();
        return false;
    }

    /**
     * Anchored to the title view. Both buttons set the SP flag before resubmitting currentContent;
     * confirm also opens the bind screen and sets isFirst so the success toast is skipped.
     */
    private void showBindPop() {
        CommentBindPop pop = new CommentBindPop(mActivity);
        pop.initPopupWindow(mTxtTopTitle);

        pop.setOnButtonClickListener(new CommentBindPop.OnButtonClickListener() {
            @Override
            public void onConfirmClick() {
                SPUtils.putBoolean(mActivity, SPUtils.COMMENT_BIND_DATA, true);
                Intents.bindPhone(mActivity);
                isFirst = true;
                commentSubmit(currentContent);
            }

            @Override
            public void onCancelClick() {
                SPUtils.putBoolean(mActivity, SPUtils.COMMENT_BIND_DATA, true);
                commentSubmit(currentContent);
            }
        });
    }


    /**
     * Sets mCommentNum from data.total only when data is not an empty string and total is not
     * empty.
     */
    private void requestCommentTotal() {
        OkGo.<String>get("https://api.service.example/fresh2/comment/total")//
                .tag(this)//
                .cacheKey("cachePostKey")            //缓存的时候使用自定义 key
                .cacheMode(CacheMode.DEFAULT)      //缓存模式直接使用DEFAULT
                .headers("client", "android")//
                .headers("authorization", "Bearer " + token)//
                .params("gameId", gameId)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        try {
                            JSONObject j = new JSONObject(json);
                            int code1 = j.getInt("code");
                            if (code1 == 0) {
                                String data = j.getString("data");
                                if (!"".equals(data)) {

                                    String totlal = j.getJSONObject("data").getString("total");
                                    if (totlal != null && !TextUtils.isEmpty(totlal)) {
                                        mCommentNum = Integer.parseInt(totlal);
                                        mTxtTopTitle.setText(turnNum(mCommentNum));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Page-1 loader: it fills the adapter, enables the input bar, shows the empty state, and
     * starts paging.
     */
    private void requestCommentList(int page) {

        OkGo.<String>get("https://api.service.example/fresh2/comment/list")//
                .tag(this)//
                .cacheKey("cachePostKey")            //缓存的时候使用自定义 key
                .cacheMode(CacheMode.DEFAULT)      //缓存模式直接使用DEFAULT
                .headers("client", "android")//
                .headers("authorization", "Bearer " + token)//
                .params("gameId", gameId)//
                .params("commentId", commentId)//
                .params("pageNO", page)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Cleared on every response; the short-page branch below sets it back to
                        // true to turn paging off.
                        isLoadMoreCommentData = false;

                        String s = response.body().toString();

                        try {
                            JSONObject j = new JSONObject(s);
                            int code1 = j.getInt("code");
                            if (code1 == 0) {
                                bottomli.setOnClickListener(CommentListView.this);

                                mStubFirstLoad.setVisibility(View.GONE);
                                Log.e("555555555555", response.body().toString());
                                GetCommentListRes res = GetCommentListRes.turn(response.body().toString(), GetCommentListRes.class);
                                if (res.getData().size() > 0) {
                                    // Highlights the comment given by commentId; the timer clears
                                    // the highlight after 1.5 s, but only for a real id that is
                                    // neither empty nor the literal "null" string.
                                    mAdapter.setFirstPosition(commentId);
                                    if (!TextUtils.isEmpty(commentId) && !commentId.equals("null")) {
                                        timer.schedule(new SplashTask(), 1500);//1.5秒后执行一次，取消高亮
                                    }
                                    mAdapter.refreshAllData(res.getData());
                                    // A full first page means more may exist, so page 2 is fetched
                                    // at once. Example: 20 items lead to loadMoreCommentData(2),
                                    // and loadCommentPage becomes 3 after it succeeds.
                                    if (res.getData().size() >= 20) {
                                        loadMoreCommentData(2);
                                    } else {
                                        isLoadMoreCommentData = true;
                                    }
                                } else {
                                    // Empty first page: the empty-state stub is inflated once and
                                    // later only made visible again.
                                    if (mStubNoneComment == null) {
                                        ViewStub stub = findViewById(R.id.stub_none_comment);
                                        mStubNoneComment = stub.inflate();
                                    } else {
                                        mStubNoneComment.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // On failure the input bar is still enabled and the loading view hidden, so
                    // the screen does not stay in the loading state.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isLoadMoreCommentData = false;
                        bottomli.setOnClickListener(CommentListView.this);
                        if (null != mStubFirstLoad) {
                            mStubFirstLoad.setVisibility(View.GONE);
                        }
                    }

                });
    }

}
