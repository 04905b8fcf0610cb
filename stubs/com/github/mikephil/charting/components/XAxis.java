/* Stand-in for MPAndroidChart's x axis (see com.github.mikephil.charting.charts.LineChart): settings kept, not drawn. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM here; MPAndroidChart also has TOP and other positions.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;
    private boolean avoidFirstLastClipping;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
