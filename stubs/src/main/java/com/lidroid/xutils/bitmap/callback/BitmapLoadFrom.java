// Stands in for xUtils 2 (com.lidroid.xutils) BitmapLoadFrom: where a loaded bitmap came from.
// Loads here go through Glide, which does not say, so every load reports URI.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
