// Stand-in for the Sina Weibo SDK's BaseMediaObject (com.sina.weibo.sdk.api). Not the real SDK:
// the fields the project sets on share objects, kept as given.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
