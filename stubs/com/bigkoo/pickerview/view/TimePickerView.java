/*
 * Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview), which no registry here
 * serves: it hands on to Android's DatePickerDialog, then TimePickerDialog (24-hour), and gives the
 * picked Date, kept within the range, to OnTimeSelectListener. Seconds are those of the start date.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar picked = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                          Calendar end, boolean[] type) {
        this.context = context;
        this.listener = listener;
        if (date != null) picked.setTimeInMillis(date.getTimeInMillis());
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public void show() {
        // Any one date flag opens the full date dialog, so year, month and day are all picked; the
        // library shows only the wheels whose flags are set.
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog d = new DatePickerDialog(context, (view, year, month, day) -> {
                picked.set(year, month, day);
                pickTime();
            }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            if (start != null) d.getDatePicker().setMinDate(start.getTimeInMillis());
            if (end != null) d.getDatePicker().setMaxDate(end.getTimeInMillis());
            d.show();
        } else {
            pickTime();
        }
    }

    private void pickTime() {
        // type[5] is never read, so no seconds are picked, unlike the library's seconds wheel.
        if (type[3] || type[4]) {
            new TimePickerDialog(context, (view, hour, minute) -> {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                select();
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
        } else {
            select();
        }
    }

    private void select() {
        if (start != null && picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
        if (end != null && picked.after(end)) picked.setTimeInMillis(end.getTimeInMillis());
        listener.onTimeSelect(picked.getTime(), null);
    }
}
