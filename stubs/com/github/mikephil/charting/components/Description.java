/* Stand-in for MPAndroidChart's chart description (see com.github.mikephil.charting.charts.LineChart): kept, not drawn. */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
