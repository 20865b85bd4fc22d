package com.mireren.pingquan.utils;

import android.content.Context;

import com.mireren.pingquan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times as the lists show them. Dates come from the server as "2018/12/3 19:33:07"
 * (dashes are taken as slashes; the seconds or the whole time may be missing).
 */
public class TimeFormatUtils {
    private static final String[] PATTERNS = {"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * Under a minute ago "刚刚", then "N分钟前", "N小时前" and up to six days "N天前"; older or
     * future times show the day as "2018-12-03". Text that is not a date comes back unchanged.
     */
    public static String getDate(Context context, String date) {
        Date time = parse(date);
        if (time == null) {
            return date;
        }
        long diff = System.currentTimeMillis() - time.getTime();
        if (diff < 0 || diff >= 7 * DAY) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
        }
        if (diff < MINUTE) {
            return context.getString(R.string.utils_time_just_now);
        }
        if (diff < HOUR) {
            return context.getString(R.string.utils_time_minutes_ago, diff / MINUTE);
        }
        if (diff < DAY) {
            return context.getString(R.string.utils_time_hours_ago, diff / HOUR);
        }
        return context.getString(R.string.utils_time_days_ago, diff / DAY);
    }

    /**
     * The current time in the server's form, e.g. "2018/12/03 19:33:07".
     */
    public static String getNowTime() {
        return new SimpleDateFormat(PATTERNS[0], Locale.CHINA).format(new Date());
    }

    static Date parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim().replace("-", "/");
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
