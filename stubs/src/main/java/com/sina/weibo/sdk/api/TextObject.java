// Stand-in for the Sina Weibo SDK's TextObject (com.sina.weibo.sdk.api). Not the real SDK.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
