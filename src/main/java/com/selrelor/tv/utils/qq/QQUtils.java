/*
 * Holds the QQ app id and builds the Tencent SDK entry object; getQQApi returns what
 * Tencent.createInstance gives for APP_ID and the Context.
 */
package com.selrelor.tv.utils.qq;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQUtils {
    private QQUtils(){}

    public static final String APP_ID = "YOUR_QQ_APP_ID";        //应用程序ID
    public static final String APP_SECRET = "";     //应用程序secret

    /**
     * QQ的初始化
     * @param context
     */
    public static Tencent getQQApi(Context context){
        Tencent mTencent = Tencent.createInstance(APP_ID,context);
        return mTencent;
    }
}
