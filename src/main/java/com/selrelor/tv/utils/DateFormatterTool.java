/*
 * Turns millisecond timestamps and durations into display text: dates through a new
 * SimpleDateFormat per call, clock-style durations by integer division and modulo, and relative
 * ages against the current clock.
 */
package com.selrelor.tv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。时间戳都是毫秒。
 */
public class DateFormatterTool {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前时间戳（毫秒），作为请求参数 t。
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A new formatter on each call means no SimpleDateFormat is shared across threads; the
     * device's default time zone applies.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 日期，例如会员到期日 2019-05-01。
     */
    public static String getDateToString2(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 月日时分，例如最近更新 05月01日 12:30。
     */
    public static String getDateToString3(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /**
     * 一段时长的分:秒（调用处再加 "00:"）。
     */
    public static String getDateToString6(long duration) {
        long seconds = duration / 1000;
        // Whole hours are lost to the % 60 on minutes: 3725000 ms is 3725 s, which gives 02:05.
        return String.format(Locale.CHINA, "%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }

    /**
     * 倒计时文字：剩余毫秒数转为 时:分:秒，超过一天时前面加天数。
     */
    public static String chargeSecondsToNowTime(long left) {
        long seconds = left / 1000;
        // 90061000 ms is 90061 s, which is 1 day and 01:01:01, so the result is 1天01:01:01.
        long days = seconds / (24 * 3600);
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d",
                (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
        return days > 0 ? days + "天" + hms : hms;
    }

    /**
     * 友好时间：刚刚、x分钟前、x小时前、x天前，一周以上显示日期。
     */
    public static String friendlyTimeFormat(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future makes diff negative and also shows 刚刚; division truncates, so 150
        // minutes reads 2小时前 and exactly 60000 ms reads 1分钟前.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // From seven days on, the calendar date replaces the relative text.
        return format("yyyy-MM-dd", time);
    }
}
