package com.mireren.pingquan.utils;

import android.content.Context;

import com.mireren.pingquan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Departure times of carpool trips as "day time", which the lists split at the space: "今天 08:30",
 * "明天 08:30", "后天 08:30", "昨天 08:30", otherwise "12月25日 08:30" (other years "2019年12月25日
 * 08:30"). Input as TimeFormatUtils takes it; text that is not a date comes back unchanged.
 */
public class TimeFormatUtilsPinChe {

    public static String getDate(Context context, String date) {
        Date time = TimeFormatUtils.parse(date);
        if (time == null) {
            return date;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(time);
        Calendar today = Calendar.getInstance();
        int days = (int) Math.round((startOfDay(target) - startOfDay(today)) / (24 * 3600 * 1000.0));
        String day;
        switch (days) {
            case -1:
                day = context.getString(R.string.utils_day_yesterday);
                break;
            case 0:
                day = context.getString(R.string.utils_day_today);
                break;
            case 1:
                day = context.getString(R.string.utils_day_tomorrow);
                break;
            case 2:
                day = context.getString(R.string.utils_day_after_tomorrow);
                break;
            default:
                String pattern = target.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM月dd日" : "yyyy年MM月dd日";
                day = new SimpleDateFormat(pattern, Locale.CHINA).format(time);
        }
        return day + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
    }

    private static long startOfDay(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
