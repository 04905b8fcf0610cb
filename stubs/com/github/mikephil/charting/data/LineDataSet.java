/*
 * Stand-in for MPAndroidChart's line data set (see com.github.mikephil.charting.charts.LineChart): it keeps
 * the list it is handed, by reference (null gives an empty one), and its settings.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /**
     * Only two modes here; MPAndroidChart also has LINEAR, its default, and STEPPED, while this
     * set's mode stays null until setMode.
     */
    public enum Mode {
        HORIZONTAL_BEZIER,
        CUBIC_BEZIER
    }

    private final List<Entry> values;
    private final String label;
    private float lineWidth;
    private float circleRadius;
    private int color;
    private int circleColor;
    private YAxis.AxisDependency axisDependency;
    private float valueTextSize;
    private Mode mode;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values != null ? values : new ArrayList<Entry>();
        this.label = label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    /** Nothing is cached: the set reads its list each time. */
    public void notifyDataSetChanged() {
    }

    @Override
    public void addEntry(Entry e) {
        values.add(e);
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : values) max = Math.max(max, e.getX());
        return max;
    }
}
