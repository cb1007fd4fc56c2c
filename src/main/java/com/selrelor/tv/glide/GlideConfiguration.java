/*
 * Glide module that puts the disk cache in a folder named by GlideCatchConfig under the app's
 * internal cache directory, with the size cap from the same class.
 */
package com.selrelor.tv.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule{
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置存储的缓存目录，这个是相对于应用程序包下面的cache文件目录下： /data/data/包下/cache/ + 自己的目录
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GlideCatchConfig.GLIDE_CARCH_DIR, GlideCatchConfig.GLIDE_CATCH_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
