// Stand-in for the chart library (com.github.mikephil.charting): grouped bars drawn plainly, the left axis
// with grid lines, value texts from each set's formatter, x labels from the x axis formatter, and a
// horizontal drag when more than the visible x range is set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library, this stub never draws the right axis, the description or a legend, and with
 * null data it draws nothing instead of the library's no-data text.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private float visibleRange = Float.MAX_VALUE, scroll, lastX, plotWidth = 1;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        scroll = 0;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleRange = range;
    }

    /** Shadows, pinch zoom, grid background and scaling are not offered by this stand-in. */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    private float xMin() {
        if (!Float.isNaN(xAxis.min)) return xAxis.min;
        float m = Float.MAX_VALUE;
        for (IBarDataSet s : data.getDataSets()) for (BarEntry e : s.getEntries()) m = Math.min(m, e.getX());
        return m == Float.MAX_VALUE ? 0 : m - data.getBarWidth();
    }

    private float xMax() {
        if (!Float.isNaN(xAxis.max)) return xAxis.max;
        float m = -Float.MAX_VALUE;
        for (IBarDataSet s : data.getDataSets()) for (BarEntry e : s.getEntries()) m = Math.max(m, e.getX());
        return m == -Float.MAX_VALUE ? 1 : m + data.getBarWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density;
        float yMin = Float.isNaN(axisLeft.min) ? 0 : axisLeft.min, top = yMin;
        for (IBarDataSet s : data.getDataSets()) for (BarEntry e : s.getEntries()) top = Math.max(top, e.getY());
        int intervals = Math.max(1, axisLeft.labelCount - 1);
        float g = axisLeft.granularity > 0 ? axisLeft.granularity : 1;
        float step = Math.max(1, (float) Math.ceil((top - yMin) / intervals / g)) * g, yMax = yMin + step * intervals;
        float valueText = 0;
        for (IBarDataSet s : data.getDataSets()) valueText = Math.max(valueText, s.getValueTextSize());
        paint.setTextSize(axisLeft.textSize * d);
        float left = axisLeft.enabled ? paint.measureText(String.valueOf((int) yMax)) + 8 * d : 4 * d;
        float right = getWidth() - 8 * d, topPx = valueText * d + 6 * d;
        float bottom = getHeight() - xAxis.textSize * d - 10 * d;
        plotWidth = Math.max(1, right - left);
        float x0 = xMin() + scroll, range = Math.min(visibleRange, xMax() - xMin());
        float xScale = plotWidth / range, yScale = (bottom - topPx) / (yMax - yMin);
        // left axis: labels and grid lines
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; axisLeft.enabled && i <= intervals; i++) {
            float v = yMin + i * step, py = bottom - (v - yMin) * yScale;
            paint.setColor(0xFFCCCCCC);
            paint.setPathEffect(axisLeft.dashed ? new DashPathEffect(new float[]{10 * d, 10 * d}, 0) : null);
            if (axisLeft.drawGridLines) canvas.drawLine(left, py, right, py, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axisLeft.textColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            // Left-axis labels are the value cast to a whole number here; the library formats them
            // with its default formatter and a computed count of decimals.
            canvas.drawText(String.valueOf((int) v), left - 4 * d, py + paint.getTextSize() / 3, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(xAxis.axisLineColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(axisLeft.axisLineColor);
        if (axisLeft.enabled) canvas.drawLine(left, topPx, left, bottom, paint);
        // bars and their values, clipped to the visible x range
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float half = data.getBarWidth() / 2;
        for (int j = 0; j < data.getDataSets().size(); j++) {
            IBarDataSet s = data.getDataSets().get(j);
            for (BarEntry e : s.getEntries()) {
                float l = left + (e.getX() - half - x0) * xScale, r = left + (e.getX() + half - x0) * xScale;
                float py = bottom - (Math.max(yMin, e.getY()) - yMin) * yScale;
                paint.setColor(s.getColor());
                canvas.drawRect(l, py, r, bottom, paint);
                if (s.isDrawValuesEnabled()) {
                    String text = s.getValueFormatter() == null ? String.valueOf(e.getY())
                            : s.getValueFormatter().getFormattedValue(e.getY(), e, j, viewPortHandler);
                    paint.setTextSize(s.getValueTextSize() * d);
                    canvas.drawText(text, (l + r) / 2, py - 3 * d, paint);
                }
            }
        }
        canvas.restore();
        // x labels at each granularity step (centred between steps if asked), only inside [min, max]
        if (xAxis.formatter == null) return;
        paint.setColor(xAxis.textColor);
        paint.setTextSize(xAxis.textSize * d);
        float gx = xAxis.granularity > 0 ? xAxis.granularity : 1;
        for (float v = xMin() + (xAxis.centerAxisLabels ? gx / 2 : 0); v <= xMax(); v += gx) {
            float px = left + (v - x0) * xScale;
            if (px >= left && px <= right)
                canvas.drawText(xAxis.formatter.getFormattedValue(v, xAxis), px, bottom + xAxis.textSize * d + 4 * d, paint);
        }
    }

    /**
     * Only a horizontal drag is handled here: no tap highlighting, fling deceleration or pinch and
     * double-tap zoom as in the library.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float range = Math.min(visibleRange, xMax() - xMin());
            scroll -= (event.getX() - lastX) / plotWidth * range;
            scroll = Math.max(0, Math.min(scroll, xMax() - xMin() - range));
            invalidate();
        }
        lastX = event.getX();
        return true;
    }
}
