// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth). Not the real
// SDK: the user id and access token that the com.sina.weibo.sdk.auth.sso.SsoHandler
// stand-in signs in with.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private final String mUid;
    private final String mToken;

    public Oauth2AccessToken(String uid, String token) {
        mUid = uid;
        mToken = token;
    }

    public String getUid() {
        return mUid;
    }

    public String getToken() {
        return mToken;
    }
}
