/*
 * Shows two choosers and hands the chosen text to a DataIntent callback. A list dialog of the two
 * sex labels passes the label the user taps. A date dialog, opened on today's date, passes the
 * date it sets. The callback runs later, when the user picks, after the method has returned.
 */
package com.zalrotro.videocreator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 性别与日期选择，选中的文字交给 DataIntent
 */
public class PickerUtil {

    public static void onSexPicker(Activity activity, final DataIntent dataIntent) {
        final String[] sexes = {"男", "女"};
        new AlertDialog.Builder(activity)
                .setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into sexes, so the callback gets exactly
                        // the label shown.
                        dataIntent.intentData(sexes[which]);
                    }
                })
                .show();
    }

    /**
     * 日期格式 yyyy-MM-dd
     */
    public static void onYearMonthDayPicker(Activity activity, final DataIntent dataIntent) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker counts months from 0, hence month + 1; month 0 and day 5 become
                // -01-05, with zero-padding from %02d.
                dataIntent.intentData(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface DataIntent {
        void intentData(String data);
    }
}
