/* Stand-in for MPAndroidChart's line data set type (see com.github.mikephil.charting.charts.LineChart). */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    void addEntry(Entry e);

    /** The largest x of the set's entries; -Float.MAX_VALUE for none. */
    float getXMax();
}
