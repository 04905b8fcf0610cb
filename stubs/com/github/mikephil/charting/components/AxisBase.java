/* Stand-in for MPAndroidChart's axis settings (see com.github.mikephil.charting.charts.LineChart): kept, not drawn. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    private boolean enabled = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private ValueFormatter valueFormatter;
    private float axisMinimum;
    private float axisMaximum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        // Kept as given, where MPAndroidChart clamps the count to between 2 and 25.
        labelCount = count;
        forceLabels = force;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }
}
