// Stand-in for the chart library (com.github.mikephil.charting): the legend, drawn by PieChart as a
// vertical list at the bottom right; only enabled and the y offset are honoured.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendVerticalAlignment { BOTTOM }
    public enum LegendHorizontalAlignment { RIGHT }
    public enum LegendOrientation { VERTICAL }

    /** Read by the charts. */
    public boolean enabled = true;
    public float yOffset;

    public void setVerticalAlignment(LegendVerticalAlignment a) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) {
    }

    public void setOrientation(LegendOrientation o) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
