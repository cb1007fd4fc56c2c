/*
 * Shows a popup panel whose icon, button label and click action depend on an integer type, inside
 * a FrameLayout supplied by the caller. The full constructor stores its arguments and then runs
 * init. init styles the panel, wires the close and action buttons and always calls requestTopData;
 * for types outside the listed cases it also sends an unlock request. The asset reply saves counts
 * to preferences, and for type 7 it starts a countdown whose finish fetches the assets again.
 * dismiss tears everything down and needs fatherLayout to have been assigned by the caller.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dyhdyh.support.countdowntimer.CountDownTimerSupport;
import com.dyhdyh.support.countdowntimer.OnCountDownTimerListener;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.activity.ShopActivity;
import com.selrelor.tv.activity.TalentGrowUpActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.VideoGameLockBean;
import com.selrelor.tv.bean.netmodel.GameLockEntity;
import com.selrelor.tv.bean.netmodel.UserAssetBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.Intents;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePopInView extends RelativeLayout{

    TextView btn;
    TextView text;
    /**
     * Created only by initProgressBar, that is for type 7 once an asset reply reports seconds
     * above zero; otherwise it stays null, which dismiss checks for.
     */
    CountDownTimerSupport mTimer;
    private Activity mActivity;
    int type;
    String textmsg;
    String gameid;
    String Poster;
    /**
     * Container the caller adds this view to; it must be set before dismiss or destory, since both
     * remove the view from it.
     */
    public FrameLayout fatherLayout;
    GameLockEntity gameLockEntity;

    /**
     * Fields are assigned before init runs because init branches on type and reads textmsg,
     * gameid, Poster and gameLockEntity. The context is cast to Activity, so it must be one.
     */
    public HomePopInView(Context context,int type,String textmsg,String gameid, String Poster,GameLockEntity gameLockEntity) {
        super(context);
        this.mActivity = (Activity) context;
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        this.type = type;
        this.textmsg = textmsg;
        this.gameid = gameid;
        this.Poster = Poster;
        this.gameLockEntity = gameLockEntity;
        init(context);
    }

    /**
     * Built from XML, these constructors leave type at 0, so init takes the final else branch
     * while the other arguments stay null.
     */
    public HomePopInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public HomePopInView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_homepop, this, true);
        ImageTextView closeimg = (ImageTextView) layout.findViewById(R.id.closeimg);
        btn = (TextView) layout.findViewById(R.id.btn);
        text = (TextView) layout.findViewById(R.id.text);
        ImageView img = (ImageView) layout.findViewById(R.id.img);
        ImageTextView imgtext = (ImageTextView) layout.findViewById(R.id.imgtext);
        // Types 1, 2, 3 and 8 show a tinted glyph in imgtext, and 4, 6 and 7 show a bitmap in img.
        // Every other value, including 5, falls to the final branch. Only types 1, 4, 6, 7 and
        // that final branch set a button label, so 2, 3 and 8 keep the label from the layout.
        if (type == 1) {
            img.setVisibility(View.INVISIBLE);
            imgtext.setVisibility(View.VISIBLE);
            imgtext.setText(R.string.icon_rocket);
            imgtext.setTextColor(Color.parseColor("#DE58FF"));
            btn.setText("去升级");
        } else if (type == 2) {
            img.setVisibility(View.INVISIBLE);
            imgtext.setVisibility(View.VISIBLE);
            imgtext.setText(R.string.icon_time);
            imgtext.setTextColor(Color.parseColor("#DE58FF"));
        } else if (type == 3) {
            img.setVisibility(View.INVISIBLE);
            imgtext.setVisibility(View.VISIBLE);
            imgtext.setText(R.string.icon_cal);
            imgtext.setTextColor(Color.parseColor("#DE58FF"));
        }else if (type == 4) {
            img.setVisibility(View.VISIBLE);
            imgtext.setVisibility(View.INVISIBLE);
            img.setImageResource(R.mipmap.icon_hp);
            btn.setText("获得体力");
        }else if (type == 6) {
            img.setVisibility(View.VISIBLE);
            imgtext.setVisibility(View.INVISIBLE);
            img.setImageResource(R.mipmap.icon_diamond);
            btn.setText("去购买");
        } else if (type == 7) {
            img.setVisibility(View.VISIBLE);
            imgtext.setVisibility(View.INVISIBLE);
            img.setImageResource(R.mipmap.icon_hp);
            // Reads the health count that an earlier asset reply stored, or 0 if none was stored;
            // 100 or more picks the first label, so 120 gives the first and 40 the second.
            int hpnum = AppSharedPreferences.getInt("HPNUM",0);
            if (hpnum >= 100) {
                btn.setText("购买更多体力");
            } else {
                btn.setText("购买体力");
            }
        } else if (type == 8) {
            img.setVisibility(View.INVISIBLE);
            imgtext.setVisibility(View.VISIBLE);
            imgtext.setText(R.string.icon_lock);
            imgtext.setTextColor(Color.parseColor("#DE58FF"));
        }else {
            img.setVisibility(View.INVISIBLE);
            imgtext.setVisibility(View.VISIBLE);
            imgtext.setText(R.string.icon_like);
            imgtext.setTextColor(Color.parseColor("#DE58FF"));
            btn.setText("立即观看");
            // Only this branch sends the unlock request; the call returns at once and the reply is
            // handled later on the callback.
            requestGameUnclock();
        }
        // Concatenating with an empty string turns a null textmsg into the text "null" instead of
        // throwing.
        text.setText(""+textmsg);
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every path ends in dismiss, so the popup closes whether or not a screen opens;
                // types 2, 3 and 8 only close it. Type 5 opens the series detail screen for gameid
                // with a non-draft, non-trailer request that carries Poster.
                if (type==5) {
                    if (!TextUtils.isEmpty(""+gameid)) {
                        IntentToGameBean intentToGameBean = new IntentToGameBean();
                        intentToGameBean.setId(""+gameid);
                        intentToGameBean.setDraft(false);
                        intentToGameBean.setCommentId("");
                        intentToGameBean.setIsTrailer("off");
                        intentToGameBean.setMaterialId("");
                        intentToGameBean.setBitmap(Poster);
                        Intents.seriesDetailActivity(context,intentToGameBean);
                    }
                } else if (type == 1) {
                    Intents.startActivity(context,TalentGrowUpActivity.class);
                } else if (type == 4 || type ==7) {
                    toShopAct(context,0);
                } else if (type == 6) {
                    toShopAct(context,1);
                }
                dismiss();
            }
        });
        // Called for every type: all types refresh the stored counts, but only type 7 uses the
        // seconds from the reply.
        requestTopData();
    }

    private void toShopAct(Context mContext,int indextable){
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("indextable",indextable);
        mContext.startActivity(intent);
    }

    /**
     * The countdown timer is stopped here, so for type 7 it does not keep ticking after the popup
     * is removed.
     */
    public void dismiss() {
        if (mTimer != null) {
            mTimer.reset();
        }
        removeAllViews();
        destory();
    }

    /**
     * Only removes this view from fatherLayout; unlike dismiss it neither stops the timer nor
     * clears the children, and it throws if fatherLayout was never set.
     */
    public void destory(){
        fatherLayout.removeView(this);
    }


    /**
     * Posts gameid and the lock entity's code and value, with the stored user's bearer token.
     * Nothing is sent when gameLockEntity or its code is null.
     */
    private void requestGameUnclock() {
        if (!TextUtils.isEmpty(""+gameid)&&gameLockEntity!=null&&gameLockEntity.getCode()!=null) {
            String gameId = gameid;
            String code = gameLockEntity.getCode();
            long value = gameLockEntity.getValue();
            Gson gson = new Gson();
            UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
            OkGo.<String>post("https://api.app-backend.example/fresh2/unlock")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .params("gameId", gameId)
                    .params("code", code)
                    .params("value", value)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            // Starts at -1, so a body that is not JSON or lacks a numeric code
                            // field counts as failure and no event is posted.
                            int resultCode = -1;
                            try {
                                resultCode = new JSONObject(body).getInt("code");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (resultCode == 0) {
                                Log.e("requestGameUnclock", body);

                                // A successful unlock (code 0): listeners are told that this
                                // game's lock status is now 2.
                                BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_HOMEREFRESH_UPDATALOCK);
                                VideoGameLockBean homedatabean = new VideoGameLockBean();
                                homedatabean.setGameid(gameid);
                                homedatabean.setStatus(2);
                                event.setData(homedatabean);
                                EventBus.getDefault().post(event);

                                // When the unlock used the coin code, a second event asks
                                // listeners to refresh their top data as well.
                                if (code.equals("coin")) {
                                    EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
                                }

                            }
                        }
                    });
        }
    }

    UserAssetBean userAssetBean;
    /**
     * Fetches the user's assets with the stored token, and does nothing when the parsed user info
     * is null or has no token. On a reply with code 0 and at least three entries, entry 1 is saved
     * as HPNUM and entry 2 as GEMNUM. Entry 1's seconds then feed setTimeTextStr, and
     * CODE_REFRESHTOP tells listeners the counts changed. Entry 0 is never read.
     */
    public void requestTopData(){
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean!=null&&databean.getToken()!=null) {
            OkGo.<String>get("https://api.app-backend.example/fresh2/user/asset")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body().toString();
                            Log.e("requestTopData", body);
                            if (body != null && !TextUtils.isEmpty(body)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        userAssetBean = UserAssetBean.turn(body, UserAssetBean.class);
                                        // With fewer than three entries get(2) would throw, so
                                        // shorter lists are ignored and nothing is saved or
                                        // posted.
                                        if (userAssetBean != null && userAssetBean.getData() != null && userAssetBean.getData().size() >= 3) {
                                            AppSharedPreferences.editorPutInt("HPNUM", userAssetBean.getData().get(1).getQuantity());
                                            AppSharedPreferences.editorPutInt("GEMNUM", userAssetBean.getData().get(2).getQuantity());
                                            seconds = userAssetBean.getData().get(1).getSeconds();
                                            setTimeTextStr();
                                            EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));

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
     * Seconds left on asset entry 1 as last reported by requestTopData; only setTimeTextStr reads
     * it.
     */
    long seconds;
    /**
     * Acts only for type 7. A positive value starts the countdown, so 90 seconds becomes a 90000
     * ms timer; zero or less replaces the message at once with a fixed two-line text.
     */
    private void setTimeTextStr(){
        if (type == 7){
            if (seconds>0){
                initProgressBar(seconds * 1000);
            }else{
                text.setText("下点体力恢复\n已满");
            }
        }
    }

    /**
     * Ticks every 1000 ms and writes the remaining time into text, with "00:" placed before the
     * formatter's output. On finish it fetches the assets again, which starts a new timer when the
     * server still reports seconds above 0, so the countdown repeats for as long as that holds.
     */
    private void initProgressBar(long optTimerlong) {
        mTimer = new CountDownTimerSupport(optTimerlong, 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                String timestr = DateFormatterTool.getDateToString6(millisUntilFinished);
                text.setText("下点体力恢复\n00:"+timestr);
            }

            @Override
            public void onFinish() {
                requestTopData();
            }
        });
        mTimer.reset();
        mTimer.start();
    }

}
