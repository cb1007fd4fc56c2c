/*
 * Acts as a hub for a user's works. Four entries lead to a fixed withdrawal message, the draft
 * list, the subscribe list and the online list, and a tip icon shows the withdrawal threshold. On
 * start the screen reads the stored login token and, if one is present, fetches a coin balance
 * with OkGo. The rounded balance is shown in coinli only when it is above zero. handleMsg and
 * setListener do nothing here; every click goes through onClick.
 */
package com.selrelor.tv.business.works;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.popup.MToast;
import com.selrelor.tv.utils.CommonUtils;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.view.ImageTextView;

import java.math.BigDecimal;

import org.json.JSONObject;

public class WorksManageActivity extends BaseActivity {

    private Activity mContext;
    /**
     * coinli and coinnum are looked up in initView and written in requestData's callback, so
     * initView must run before initData.
     */
    LinearLayout coinli;
    TextView coinnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_manage);

        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mContext = this;

        RelativeLayout mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        LinearLayout mLl1 = (LinearLayout) findViewById(R.id.ll_works_1);
        LinearLayout mLl2 = (LinearLayout) findViewById(R.id.ll_works_2);
        LinearLayout mLl3 = (LinearLayout) findViewById(R.id.ll_works_3);
        LinearLayout mLl4 = (LinearLayout) findViewById(R.id.ll_works_4);
        coinli=(LinearLayout) findViewById(R.id.coinli);
        ImageTextView tipimg=(ImageTextView)findViewById(R.id.tipimg);
        coinnum=(TextView)findViewById(R.id.coinnum);
        mRlBack.setOnClickListener(this);
        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);
        mLl3.setOnClickListener(this);
        mLl4.setOnClickListener(this);
        tipimg.setOnClickListener(this);
    }

    @Override
    public void initData() {
        CommonUtils.setStatusBar(mContext);
        requestData();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_works_1:
                MToast.makeShortText("未达提现要求，暂时无法提现");
                break;
            case R.id.ll_works_2:
                Intents.startActivity(mContext, WorksDraftActivity.class);
                break;
            case R.id.ll_works_3:
                Intents.startActivity(mContext, WorksSubscribeActivity.class);
                break;
            case R.id.ll_works_4:
                Intents.startActivity(mContext, WorksOnlineActivity.class);
                break;
            case R.id.tipimg:
                MToast.makeShortText("体力收益大于 50000 可提现");
                break;
        }
    }

    /**
     * The stored user info is parsed with Gson as a UserLoginResModel.DataBean. With no stored
     * info or no token, no request is sent and coinli keeps the visibility set by its layout.
     */
    public void requestData(){
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);

        if (databean != null && databean.getToken() != null){
            // The request carries a client header and the token as a Bearer authorization header.
            // It is tagged with this activity, and CacheMode.DEFAULT stores the response under
            // cacheKey following HTTP cache rules.
            OkGo.<String>get("https://api.app.example/fresh2/user/worthcoin")
                    .tag(this)
                    .cacheKey("cachePostKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json=response.body().toString();
                            Log.e("requestData",json);
                            // Any parse error, missing field or wrong type throws inside the try
                            // and is only printed, leaving the coin row as it was.
                            if(json!=null&& !TextUtils.isEmpty(json)){
                               try{
                                   JSONObject js=new JSONObject(json);
                                   int code=js.getInt("code");
                                   // A non-zero code or empty data changes nothing; only
                                   // data.worthCoin decides the row's visibility.
                                   if(code==0){
                                       String data=js.getString("data");
                                       if(!TextUtils.isEmpty(data)){
                                           double worthCoin=js.getJSONObject("data").getDouble("worthCoin");
                                           if(worthCoin > 0){
                                               coinli.setVisibility(View.VISIBLE);
                                               // BigDecimal rounds half-up to two places, but f1 is
                                               // a double, so trailing zeros drop. For example,
                                               // 3.14159 shows "3.14", 2.5 shows "2.5" and 7 shows
                                               // "7.0".
                                               BigDecimal b = new BigDecimal(worthCoin);
                                               double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                               coinnum.setText(""+f1);
                                           }else{
                                               // A zero or negative balance hides the coin row.
                                               coinli.setVisibility(View.GONE);
                                           }
                                       }
                                   }
                               }catch (Exception e){
                                   e.printStackTrace();
                               }
                            }
                        }
                    });
        }
    }
}
