/*
 * Shared constants: click-throttle delay values, a limit of 20, and image query suffixes that set
 * the size, quality and format for avatars, covers and pop-up thumbnails.
 */
package com.selrelor.tv.commen;

public class Constant {
    /**
     * Smallest of the delay values; the three click delays below rise from 1000 to 1300 to 2000.
     */
    public final static int FAST_PLAYVIDEO_DELAY_TIME = 100;//跳转播放详情页面
    public final static int FAST_CLICK_DELAY_TIME = 1000;
    public final static int FAST_CLICK_DELAY_TIME_OPTION = 1300;
    public final static int FAST_CLICK_DELAY_TIME_OPTION_IMG = 2000;

    public final static int LIMIT = 20;


    /**
     * Each suffix begins with "?", so it forms the query part of an image URL; its fields give
     * width, height, quality and format, here 144 by 144 at quality 60 as jpg.
     */
    public static final String AVATAR_IMAGE_SIZE = "?imageView2/1/w/144/h/144/q/60/format/jpg";//头像小
    /**
     * Same 144 by 144 box as the line above, but quality 70 and png output.
     */
    public static final String AVATAR_IMAGE_SIZE2 = "?imageView2/1/w/144/h/144/q/70/format/png";//头像你小
    /**
     * 196 by 296 portrait box; the next line differs only by png output.
     */
    public static final String IMAGE_SIZE =         "?imageView2/1/w/196/h/296/q/70/format/jpg";
    public static final String IMAGE_SIZE_PNG =     "?imageView2/1/w/196/h/296/q/70/format/png";
    public static final String IMAGE_SIZE7 =        "?imageView2/1/w/164/h/164/q/70/format/png";//聚光灯头像
    public static final String IMAGE_SIZE8 =        "?imageView2/1/w/136/h/210/q/70/format/jpg";//我的喜欢
    /**
     * Full cover is 1000 square; the small cover below is 400 square, both jpg at quality 70.
     */
    public static final String COVER_SIZE =         "?imageView2/1/w/1000/h/1000/q/70/format/jpg";
    public static final String COVER_SMALL_SIZE =   "?imageView2/1/w/400/h/400/q/70/format/jpg";
    public static final String SMALLTOAST_IMAGE_SIZE = "?imageView2/1/w/96/h/96/q/70/format/jpg";//小弹框
    public static final String SMALLTOAST_IMAGE_SIZE_1 =     "?imageView2/1/w/144/h/144/q/70/format/jpg";//小弹框
    public static final String SMALLTOAST_IMAGE_SIZE_PNG =   "?imageView2/1/w/96/h/96/q/70/format/png";//首页top
    public static final String TOAST_IMAGE_SIZE =            "?imageView2/1/w/104/h/104/q/70/format/jpg";//爆米花弹框


}
