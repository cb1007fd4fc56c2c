/*
 * Loads network images into ImageViews with Glide, one fixed request recipe per public method:
 * crop mode, fade or no fade, disk caching, placeholders and a size suffix appended to the URL.
 * The rounded and circular variants request a Bitmap and hand it to roundTarget, which wraps it in
 * a RoundedBitmapDrawable. A radius of -1 makes a circle, and other radii are pixels from
 * PhoneUtils.dp2px. Each call starts its own request on the given context and needs no prior
 * setup.
 */
package com.selrelor.tv.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hudongju.jrtt.R;
import com.selrelor.tv.commen.Constant;
import com.selrelor.tv.utils.PhoneUtils;

/**
 * Glide 图片加载：网络图片放进 ImageView，头像为圆形，卡片与封面可带圆角。
 */
public class GlideUtils {

    /**
     * 圆形头像（小图）
     */
    public static void setNetCircleImage(Context context, String url, ImageView imageView) {
        // The size suffix is appended to the URL itself. The same default avatar serves as
        // placeholder and error image, so a failed load still shows an avatar; -1 selects the
        // circular shape.
        Glide.with(context).load(url + Constant.AVATAR_IMAGE_SIZE).asBitmap().centerCrop().dontAnimate()
                .placeholder(R.mipmap.image_default_avatar)
                .error(R.mipmap.image_default_avatar)
                .into(roundTarget(context, imageView, -1));
    }

    /**
     * 原图
     */
    public static void setNetImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and cuts off whatever overflows; caching and fade stay
        // at Glide's defaults.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 详情图（剧集海报），不裁剪
     */
    public static void setNetImage2(Context context, String url, ImageView imageView) {
        // fitCenter scales the poster to fit entirely inside the view. DiskCacheStrategy.ALL keeps
        // both the source and the resized result on disk.
        Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 弹窗顶部图，不带淡入
     */
    public static void setNetImage3(Context context, String url, ImageView imageView) {
        // dontAnimate makes the image appear at once instead of fading in.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * 圆角 4dp
     */
    public static void setNetRoundImage(Context context, String url, ImageView imageView) {
        // asBitmap is required because roundTarget is a BitmapImageViewTarget; the 4 dp radius is
        // converted to pixels before the target is built.
        Glide.with(context).load(url).asBitmap().centerCrop()
                .into(roundTarget(context, imageView, PhoneUtils.dp2px(context, 4)));
    }

    /**
     * 圆角 8dp
     */
    public static void setNetRoundImage8(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop()
                .into(roundTarget(context, imageView, PhoneUtils.dp2px(context, 8)));
    }

    /**
     * 首页卡片，圆角 6dp
     */
    public static void setNetHomeRoundImage(Context context, String url, ImageView imageView) {
        // The home cards add full disk caching to the 6 dp rounded crop, so scrolling back does
        // not fetch or transform the image again.
        Glide.with(context).load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(roundTarget(context, imageView, PhoneUtils.dp2px(context, 6)));
    }

    /**
     * 首页卡片，直角
     */
    public static void setNetHomeNoRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 剧情中的成就图标，直接显示不带淡入
     */
    public static void setNetImageVideoInit(Context context, String url, ImageView imageView) {
        // Combines no fade with full disk caching, so an icon that was seen before shows
        // immediately from cache.
        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 个人封面
     */
    public static void setNetImageForCover(Context context, String url, ImageView imageView) {
        // Like setNetImage, but requests the cover size through the URL suffix.
        Glide.with(context).load(url + Constant.COVER_SIZE).centerCrop().into(imageView);
    }

    /**
     * 个人空间的大头像（原图）
     */
    public static void setNetImageForBigAvatar(Context context, String url, ImageView imageView) {
        // Unlike setNetCircleImage, this uses the URL with no size suffix and draws the avatar
        // square-cornered.
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.mipmap.image_default_avatar)
                .error(R.mipmap.image_default_avatar)
                .into(imageView);
    }

    /**
     * 小弹框的图片，加载中与失败时显示 defaultRes
     */
    public static void setSmallToastPic(Context context, String url, ImageView imageView, int defaultRes) {
        // The caller picks the placeholder and error image, and the URL gets the small-toast size
        // suffix.
        Glide.with(context).load(url + Constant.SMALLTOAST_IMAGE_SIZE).dontAnimate()
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(imageView);
    }

    /**
     * Shows the bitmap through a RoundedBitmapDrawable: a circle when radius is negative,
     * otherwise rounded corners of that radius in px.
     */
    private static BitmapImageViewTarget roundTarget(final Context context, final ImageView imageView, final float radius) {
        return new BitmapImageViewTarget(imageView) {
            // Overriding setResource replaces the target's default bitmap display with the rounded
            // drawable.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // Traced: radius -1 gives a circle, and radius 0 gives a corner radius of 0, which
                // is square corners.
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                // The captured imageView is the same view the target was built with.
                imageView.setImageDrawable(drawable);
            }
        };
    }
}
