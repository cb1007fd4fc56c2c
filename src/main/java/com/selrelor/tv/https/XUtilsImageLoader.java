/*
 * Loads remote images into ImageViews through one shared xUtils BitmapUtils. It shows a default
 * placeholder while loading and on failure, and decodes bitmaps as RGB_565. Each display call
 * passes a fresh callback. When the bitmap arrives, that callback sets it on the view either
 * directly or as a blurred copy, depending on the instance-wide isGroundGlass flag.
 */
package com.selrelor.tv.https;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.hudongju.jrtt.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.selrelor.tv.utils.FastBlurUtil;

public class XUtilsImageLoader {
    private Context mContext;
    private static XUtilsImageLoader instance = null;
    private BitmapUtils bitmapUtils;
    private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
            R.color.transparent);

    /**
     * Lazily creates the single instance on first call. The first caller's context is kept, and
     * contexts passed on later calls are ignored.
     */
    public static XUtilsImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new XUtilsImageLoader(context);
        }
        return instance;
    }

    private XUtilsImageLoader(Context context) {
        mContext = context;
        bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.pic_moren_me);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.pic_moren_me);
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Shared by every pending load and read only when a load completes, so the value in force at
     * completion decides the blur. The two-argument display leaves it as the last three-argument
     * call set it.
     */
    boolean isGroundGlass = false;

    public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                    BitmapDisplayConfig config, BitmapLoadFrom from) {
            fadeInDisplay(container, bitmap);
        }

        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        }

        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config,
                              long total, long current) {
        }
    }

    private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
        if (isGroundGlass) {
            Bitmap b = FastBlurUtil.toBlur(bitmap, 5);
            imageView.setImageBitmap(b);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void display(ImageView container, String uri) {
        bitmapUtils.display(container, uri, new CustomBitmapLoadCallBack());
    }

    public void display(ImageView container, String uri, boolean isGroundGlass) {
        this.isGroundGlass = isGroundGlass;
        bitmapUtils.display(container, uri, new CustomBitmapLoadCallBack());
    }

}
