/* Stand-in for MPAndroidChart's label formatter (see com.github.mikephil.charting.charts.LineChart): the text of an axis value. */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
