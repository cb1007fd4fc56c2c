/*
 * Registers the Weibo SDK for this app: initWeiboApi builds an AuthInfo from APP_KEY and
 * REDIRECT_URL and installs it through WbSdk.install.
 */
package com.selrelor.tv.utils.weibo;

import android.content.Context;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WeiboUtils {
    private WeiboUtils(){}
    public static final String APP_KEY      = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "http://redirect.example";
    /**
     * Permission names are joined into one comma-separated string with no spaces.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    public static void initWeiboApi(Context context){
        AuthInfo mAuthInfo = new AuthInfo(context, APP_KEY, REDIRECT_URL, null);
        WbSdk.install(context,mAuthInfo);
    }
}
