/*
 * Starts a Glide download that stores an image file in Glide's disk cache without decoding it for
 * display. downloadOnly passes the cached File to DownloadImageTarget, whose callbacks only log
 * each lifecycle step and the final path. A later Glide load of the same url can then be served
 * from that cache.
 */
package com.selrelor.tv.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.selrelor.tv.utils.MDebug;

import java.io.File;

public class GlideDownloadImage {
    /**
     * 下载图片
     * @param context
     * @param url
     */
    public static void downloadImage(Context context, String url){
        // Glide.with ties the request to the context's lifecycle, so with an Activity the download
        // stops when that Activity is destroyed.
        Glide.with(context)
                .load(url)
                .downloadOnly(new DownloadImageTarget());
    }


    /**
     * 用于下载图片
     */
    public static class DownloadImageTarget implements Target<File> {
        private static final String TAG = "DownloadImageTarget";

        @Override
        public void onStart() {
            MDebug.debug("WelcomeActivity","onStart");
        }

        @Override
        public void onStop() {
            MDebug.debug("WelcomeActivity","onStop");
        }

        @Override
        public void onDestroy() {
            MDebug.debug("WelcomeActivity","onDestroy");
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            MDebug.debug("WelcomeActivity","onLoadStarted");
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            MDebug.debug("WelcomeActivity","onLoadFailed");
        }

        @Override
        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
            // resource is the downloaded file in the disk cache; only its path is logged here.
            MDebug.debug("WelcomeActivity","开屏广告下载完成: " + resource.getPath());
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            MDebug.debug("WelcomeActivity","onLoadCleared");
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // SIZE_ORIGINAL for both sides makes Glide fetch the image at full size instead of
            // waiting for a view to be measured.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }

        @Override
        public void setRequest(Request request) {
            // The request is not kept, so it cannot be cleared or paused through this target
            // later.
            MDebug.debug("WelcomeActivity","setRequest");
        }

        @Override
        public Request getRequest() {
            MDebug.debug("WelcomeActivity","getRequest");
            // Returning null tells Glide there is no earlier request on this target to clear or
            // reuse.
            return null;
        }
    }
}
