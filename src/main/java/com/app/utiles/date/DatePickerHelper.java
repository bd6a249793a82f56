/*
 * Wraps DatePickerDialog and TimePickerDialog behind one listener object. init supplies the
 * context, setCallback the receiver and setTag a label for the next pick, and the show methods
 * open a dialog set to the current date or time. The dialog then calls onDateSet or onTimeSet,
 * which forward the values together with the current tag. One helper can therefore serve several
 * fields, provided the tag is set before each show.
 */
package com.app.utiles.date;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Date and time pickers over the platform dialogs: the chosen value goes to the callback with the
 * tag set before the picker was shown (months 1-12).
 */
public class DatePickerHelper implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private Context context;
    private PickerCallback callback;
    /**
     * Empty until setTag is called, and read when a value is chosen, not when the dialog opened.
     */
    private String tag = "";
    /**
     * A value of 0 or less leaves the date picker unbounded.
     */
    private long maxDate;

    public void init(Context context) {
        this.context = context;
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The latest date the date picker offers, in milliseconds. */
    public void setMaxDate2(long maxDate) {
        this.maxDate = maxDate;
    }

    public void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (maxDate > 0) {
            // For example, passing System.currentTimeMillis() rules out future dates.
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }

    public void showTimePicker() {
        Calendar now = Calendar.getInstance();
        // The final true asks for a 24-hour clock.
        new TimePickerDialog(context, this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, so adding 1 turns January into 1.
        callback.onDateSelected(year, month + 1, day, tag);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        callback.onTimeSelected(hour, minute, tag);
    }

    public interface PickerCallback {
        void onDateSelected(int year, int month, int day, String tag);

        void onTimeSelected(int hour, int minute, String tag);
    }
}
