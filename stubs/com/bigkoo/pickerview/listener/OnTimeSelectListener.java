/* Stand-in for Android-PickerView's listener (see com.bigkoo.pickerview.view.TimePickerView): gets the picked time. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
