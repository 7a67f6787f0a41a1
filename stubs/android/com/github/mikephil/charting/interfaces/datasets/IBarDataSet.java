// Stand-in for the chart library (com.github.mikephil.charting): what BarChart reads of a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    int getColor();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    IValueFormatter getValueFormatter();
}
