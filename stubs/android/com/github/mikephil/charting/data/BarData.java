// Stand-in for the chart library (com.github.mikephil.charting): the series of a BarChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Moves entry i of every set into group i, which starts at fromX + i * group width; x becomes the bar centre. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float group = dataSets.size() * (barWidth + barSpace) + groupSpace;
        for (int j = 0; j < dataSets.size(); j++) {
            List<BarEntry> entries = dataSets.get(j).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).x = fromX + i * group + groupSpace / 2 + j * (barWidth + barSpace) + barWidth / 2;
            }
        }
    }
}
