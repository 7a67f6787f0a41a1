// Stand-in for the chart library (com.github.mikephil.charting): a y axis (labels outside the chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }
}
