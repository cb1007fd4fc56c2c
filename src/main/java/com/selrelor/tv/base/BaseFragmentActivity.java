/*
 * Abstract base for screens that host fragments and turn network replies into Handler messages. A
 * subclass calls getDataFragmentActivity, which adds four query parameters passed through
 * DES.DesEncrypt: userId, t, aid (set to "0") and ver. It then hands the request to AsyncRunner
 * with this activity as the listener. The completion and exception callbacks wrap the JSON string
 * in a Bundle under the key "json" and post it to mHandler, whose handleMessage forwards it to the
 * subclass's handleMsgFragmentActivity. onCreate drops the title bar and registers the activity
 * with AppContext.
 */
package com.selrelor.tv.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.activity.AppContext;
import com.selrelor.tv.bean.UserInfoBean;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.https.AsyncRunner;
import com.selrelor.tv.listener.RequestFragmentActivityListener;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.FileUtils;
import com.selrelor.tv.utils.MDebug;

/**
 * Fragment 中的Activity 基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements RequestFragmentActivityListener,View.OnClickListener{
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity. Replies are therefore handled there, not on the thread that invoked the callback.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            handleMsgFragmentActivity(msg);
        }
    };
    public abstract void handleMsgFragmentActivity(Message msg);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the feature request comes before any content is added,
        // which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AppContext.getInstance().addActivity(this);

    }
    @Override
    public void onFragmentActivityComplete(int tag, String json) {
        // msg.what carries the caller's request tag, which lets the subclass tell replies apart. A
        // request tag equal to 10000 would look like a failure.
        Message msg = mHandler.obtainMessage();
        msg.what = tag;
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
    @Override
    public void onFragmentActivityException(String json) {
        Message msg = mHandler.obtainMessage();
        // All failures share what = 10000 and carry no request tag, so only the JSON text reaches
        // the handler.
        msg.what = 10000;
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
    /**
     * The user id falls back to "0" when no user info parses to a bean, or when its id is null or
     * empty; for example, a stored id "" gives userId = DesEncrypt("0"). The caller's params
     * object is modified in place.
     */
    public void getDataFragmentActivity(final int tag, final String url, final RequestParams params,final HttpRequest.HttpMethod method) {
        Gson gson = new Gson();
        UserInfoBean personBean = gson.fromJson(UserState.getUserInfo(), UserInfoBean.class);
        String id = "";
        if(personBean!=null){
            id = personBean.getId();
            if(id==null||id.equals("")){
                id = "0";
            }
        }else{
            id = "0";
        }
        MDebug.debug("用户id:"+id);
        String time = DateFormatterTool.getTime();
        params.addQueryStringParameter("userId", DES.DesEncrypt(id));//用户id
        params.addQueryStringParameter("t",DES.DesEncrypt(time));//当前时间戳
        params.addQueryStringParameter("aid", DES.DesEncrypt("0"));//设备唯一标识
        params.addQueryStringParameter("ver", DES.DesEncrypt(FileUtils.getVersionName(this)));//版本号

        // This overload always passes true as the final caching flag.
        AsyncRunner.requestFragmentActivity(tag, url, params, method, this,true);
    }
    /**
     * Same as the overload above, except that the caching flag comes from cacheboolean.
     */
    public void getDataFragmentActivity(final int tag, final String url, final RequestParams params,final HttpRequest.HttpMethod method,boolean cacheboolean) {
        Gson gson = new Gson();
        UserInfoBean personBean = gson.fromJson(UserState.getUserInfo(), UserInfoBean.class);
        String id = "";
        if(personBean!=null){
            id = personBean.getId();
            if(id==null||id.equals("")){
                id = "0";
            }
        }else{
            id = "0";
        }
        MDebug.debug("用户id:"+id);
        String time = DateFormatterTool.getTime();
        params.addQueryStringParameter("userId", DES.DesEncrypt(id));//用户id
        params.addQueryStringParameter("t",DES.DesEncrypt(time));//当前时间戳
        params.addQueryStringParameter("aid", DES.DesEncrypt("0"));//设备唯一标识
        params.addQueryStringParameter("ver", DES.DesEncrypt(FileUtils.getVersionName(this)));//版本号

        AsyncRunner.requestFragmentActivity(tag, url, params, method, this,cacheboolean);
    }
    /**
     * 初始化view
     */
    public abstract void initView();
    /**
     * 初始化数值
     */
    public abstract void initData();
    /**
     * 初始化监听
     */
    public abstract void setListener();
}
