// Stand-in for the Sina Weibo SDK's WebpageObject (com.sina.weibo.sdk.api). Not the real SDK.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
