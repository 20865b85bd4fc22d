package com.mireren.pingquan.activity.fbactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：日期在起止时间之间选择，可选显示时和分，确定后以 "yyyy-MM-dd HH:mm" 回调。
 * An empty end time leaves the range open.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    private final AlertDialog dialog;
    private final DatePicker datePicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        hourPicker = numberPicker(context, 23);
        minutePicker = numberPicker(context, 59);
        Calendar start = parse(startDate);
        if (start != null) {
            datePicker.setMinDate(start.getTimeInMillis());
        }
        Calendar end = parse(endDate);
        if (end != null) {
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        LinearLayout time = new LinearLayout(context);
        time.addView(hourPicker);
        time.addView(minutePicker);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(time);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        handler.handle(String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d",
                                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                hourPicker.getValue(), minutePicker.getValue()));
                    }
                })
                .create();
    }

    private static NumberPicker numberPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        return picker;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" (seconds may follow) or a bare "yyyy-MM-dd"; anything else gives null.
     */
    private static Calendar parse(String time) {
        for (String format : new String[]{FORMAT, "yyyy-MM-dd"}) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new SimpleDateFormat(format, Locale.ROOT).parse(time));
                return calendar;
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    public void showSpecificTime(boolean show) {
        ((LinearLayout) hourPicker.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean isLoop) {
        hourPicker.setWrapSelectorWheel(isLoop);
        minutePicker.setWrapSelectorWheel(isLoop);
    }

    public void setSelectedTime(String time) {
        Calendar calendar = parse(time);
        if (calendar != null) {
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            minutePicker.setValue(calendar.get(Calendar.MINUTE));
        }
    }

    public void show(String time) {
        setSelectedTime(time);
        dialog.show();
    }
}
