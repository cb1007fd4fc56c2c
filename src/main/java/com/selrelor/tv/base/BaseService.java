/*
 * Abstract service base that sends requests with added query parameters and delivers their results
 * through a Handler. getData adds userId, t, aid and ver, each passed through DES.DesEncrypt. It
 * sends the request through BaseAsyncRunner with the service as RequestListener. onComplete and
 * onException then post a Message holding the JSON under "json" to mHandler, which calls the
 * subclass's handleMsg. The Context used to read the version name is passed in explicitly.
 */
package com.selrelor.tv.base;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.bean.UserInfoBean;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.https.BaseAsyncRunner;
import com.selrelor.tv.listener.RequestListener;
import com.selrelor.tv.utils.DES;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.FileUtils;
import com.selrelor.tv.utils.MDebug;

//该注解只屏蔽Handler可能泄漏的lint警告
@SuppressLint("HandlerLeak")
public abstract class BaseService extends Service implements RequestListener {
    /**
     * Bound to the looper of the thread that creates the service. The leak lint warning is
     * suppressed at class level.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    public abstract void handleMsg(Message msg);
    /**
     * 加载网络数据
     * @param tag 请求的类型
     * @param url uri,host
     * @param params 参数
     * @param method 调用方法
     */
    public void getData(Context mContext, final int tag, final String url, final RequestParams params,final HttpRequest.HttpMethod method) {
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
        params.addQueryStringParameter("ver", DES.DesEncrypt(FileUtils.getVersionName(mContext)));//版本号
        
        BaseAsyncRunner.request(tag, url, params, method, this);
    }
    @Override
    public void onComplete(int tag, String json) {
        Message msg = mHandler.obtainMessage();
        // what holds the request tag, while failures use 10000 instead, so a request tag of 10000
        // would be read as a failure.
        msg.what = tag;
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
    @Override
    public void onException(String json) {
        Message msg = mHandler.obtainMessage();
        msg.what = 10000;
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
