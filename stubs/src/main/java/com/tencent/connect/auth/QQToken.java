// Stand-in for the Tencent QQ Open SDK's QQToken (com.tencent.connect.auth). Not the real SDK:
// holds the session (open id, access token) that the com.tencent.tauth.Tencent stand-in
// signs in with.
package com.tencent.connect.auth;

public class QQToken {

    private String mOpenId;
    private String mAccessToken;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
}
