// Stand-in for the Tencent QQ Open SDK's Tencent entry point (com.tencent.tauth). Not the real
// SDK: no QQ app and no network. It answers as a signed-in test account: login() hands the
// listener the test session (TEST_OPEN_ID, TEST_ACCESS_TOKEN), and every share
// completes; answers are posted on the main looper. Nothing is launched, so the
// onActivityResult hooks have nothing to pass on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final String TEST_OPEN_ID = "QQTESTOPENID0001";
    public static final String TEST_ACCESS_TOKEN = "test-qq-token";
    public static final String TEST_EXPIRES_IN = "7776000";

    private final QQToken mToken = new QQToken();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Signs in the test account and answers with a JSONObject holding openid, access_token and
     * expires_in.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        mToken.setOpenId(TEST_OPEN_ID);
        mToken.setAccessToken(TEST_ACCESS_TOKEN);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", TEST_OPEN_ID);
            response.put("access_token", TEST_ACCESS_TOKEN);
            response.put("expires_in", TEST_EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareResponse());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareResponse());
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareResponse());
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    /**
     * expiresIn is dropped in this stub, so the session never expires; the QQ SDK keeps it as the
     * token's expiry.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    private static JSONObject shareResponse() {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    private void answer(final IUiListener listener, final JSONObject response) {
        // ShareUtils built with one argument shares with a null listener.
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
