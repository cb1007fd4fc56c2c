/*
 * Shows a closable ranking list. Init inflates the layout, starts a GET to the url passed to the
 * constructor, and binds a vertical RecyclerView to a RankViewAdapter over an initially empty
 * list. When the response arrives with code 0, it is parsed into RankViewModel and its data
 * replaces the adapter contents. The request is sent only when the stored user info parses to a
 * user with a token, which is sent as a Bearer authorization header. Closing removes the children
 * and detaches the view from fatherLayout.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.RankViewAdapter;
import com.selrelor.tv.bean.RankViewModel;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankView extends RelativeLayout {
    RankViewModel signinDayModel;
    RankViewAdapter progeressAdapter;
    private RecyclerView videoOptionsRecyclerView;
    /**
     * Starts empty and is handed to the adapter. Rows appear only after a successful response
     * replaces the data.
     */
    List<RankViewModel.DataEntity> RankViewModelList = new ArrayList<>();
    public FrameLayout fatherLayout;
    private Activity mActivity;
    String url;

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RankView(Context context, String url) {
        super(context);
        mActivity=(Activity)context;
        this.url=url;
        init(context);
    }

    private void init(Context context){

        View layout=LayoutInflater.from(context).inflate(R.layout.view_rank, this,true);
        ImageTextView closeimg =  layout.findViewById(R.id.closeimg);
        videoOptionsRecyclerView= layout.findViewById(R.id.videoOptionsRecyclerView);
        // RequestData only starts the request. The adapter is created on the lines below, and the
        // result is applied later in onSuccess through that adapter.
        requestData();
        progeressAdapter=new RankViewAdapter(R.layout.item_rankview, RankViewModelList);
        videoOptionsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        videoOptionsRecyclerView.setLayoutManager(layoutManager);
        videoOptionsRecyclerView.setAdapter(progeressAdapter);
        closeimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void dismiss() {
        removeAllViews();
        destory();
    }

    /**
     * Detaching uses fatherLayout, which the caller must set after creating the view.
     */
    public void destory() {
        videoOptionsRecyclerView=null;
        if(progeressAdapter!=null){
            progeressAdapter=null;
        }
        fatherLayout.removeView(this);
    }

    public void requestData() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean user = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
            // Without a stored user or a token, no request is sent and the list stays empty.
            if (user == null || user.getToken() == null) {
                return;
            }
        // The request is tagged with this view, and every url uses the same fixed cache key under
        // OkGo's DEFAULT cache mode.
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + user.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e("requestData", result);
                        if (result != null && !TextUtils.isEmpty(result)) {
                            try {
                                JSONObject resultObj = new JSONObject(result);
                                // GetInt throws when code is missing or not numeric. The catch
                                // below swallows that like any other parse failure.
                                int errorCode = resultObj.getInt("code");
                                if (errorCode == 0) {
                                    // Only code 0 updates the list. Any other code leaves the
                                    // current contents in place.
                                    signinDayModel = RankViewModel.turn(result,RankViewModel.class);
                                    progeressAdapter.replaceData(signinDayModel.getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                });
    }

}
