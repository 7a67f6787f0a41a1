// Stand-in for the chart library (com.github.mikephil.charting): one series of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private int color = 0xFF8CEAFF;
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private IValueFormatter formatter;

    /**
     * The label is dropped here; the library keeps it for the legend.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Bars are never highlighted by this stand-in. */
    public void setHighlightEnabled(boolean enabled) {
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.formatter = formatter;
    }
}
