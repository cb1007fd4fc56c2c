package com.selrelor.tv.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开微博客户端的页面
 */
public class WeiboIntents {

    /**
     * Opens the Weibo app on the profile of the user with this uid.
     */
    public static void openUserInfoByUid(Activity activity, String uid) {
        // uid is appended as is, without URL encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sinaweibo://userinfo?uid=" + uid));
        // Without an app that handles the sinaweibo scheme this throws ActivityNotFoundException.
        // isWeiboInstalled can be checked first.
        activity.startActivity(intent);
    }
}
