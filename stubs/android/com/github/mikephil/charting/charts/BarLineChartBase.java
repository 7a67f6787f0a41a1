// Stand-in for the chart library (com.github.mikephil.charting): base of the axis charts (a ViewGroup that draws itself).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class BarLineChartBase<T> extends ViewGroup {
    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
