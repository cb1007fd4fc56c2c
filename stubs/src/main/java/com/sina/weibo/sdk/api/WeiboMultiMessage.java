// Stand-in for the Sina Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api). Not the real SDK:
// the parts of a share the project fills in.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
