/* Stand-in for MPAndroidChart's chart data (see com.github.mikephil.charting.charts.LineChart): its line data sets. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> sets = new ArrayList<>();

    public LineData(ILineDataSet... sets) {
        this.sets.addAll(Arrays.asList(sets));
    }

    /** Nothing is cached: the data reads its sets each time. */
    public void notifyDataChanged() {
    }

    /** null when there is no set at that index. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    public int getDataSetCount() {
        return sets.size();
    }

    public void addDataSet(ILineDataSet set) {
        sets.add(set);
    }

    public void addEntry(Entry e, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) set.addEntry(e);
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet s : sets) max = Math.max(max, s.getXMax());
        return max;
    }
}
