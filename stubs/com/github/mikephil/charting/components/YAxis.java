/* Stand-in for MPAndroidChart's y axis (see com.github.mikephil.charting.charts.LineChart): settings kept, not drawn. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }
}
