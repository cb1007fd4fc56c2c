/*
 * Constants naming Glide's disk cache folder and its size, 1000 * 1024000 = 1,024,000,000 bytes.
 */
package com.selrelor.tv.glide;

public class GlideCatchConfig {
    /**
     * 设置自己的缓存目录
     */
    public static final String GLIDE_CARCH_DIR = "houwan_image_catch";
    /**
     * 设置缓存大小
     */
    public static final int GLIDE_CATCH_SIZE = 1000 * 1024000;
}
