// Stand-in for the Sina Weibo SDK's ImageObject (com.sina.weibo.sdk.api). Not the real SDK: keeps
// the bitmap it is given.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
