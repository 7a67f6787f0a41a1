// Stand-in for the chart library (com.github.mikephil.charting): axis settings read by BarChart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    /** Read by the charts; min and max are NaN until set, text size is in dp. */
    public boolean enabled = true, drawGridLines = true, centerAxisLabels, dashed;
    public int textColor = 0xFF000000, axisLineColor = 0xFF808080, labelCount = 6;
    public float textSize = 10f, granularity = 1f, min = Float.NaN, max = Float.NaN;
    public IAxisValueFormatter formatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public void setCenterAxisLabels(boolean center) {
        centerAxisLabels = center;
    }

    /**
     * force is ignored here; in the library it makes the axis show exactly count labels.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    /**
     * The lengths and phase are ignored here; BarChart always uses a fixed dash.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        dashed = true;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }
}
