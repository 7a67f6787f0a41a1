// Stand-in for the chart library (com.github.mikephil.charting): a plain pie (slices in the data set's
// colours, growing in on animateY) with the entry labels listed as a legend at the bottom right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * With null data this stub draws nothing, where the library draws its no-data text.
 */
public class PieChart extends ViewGroup {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private float extraRight, phase = 1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    /** Grows the slices in over the duration (the one easing offered is EaseInCirc). */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(durationMillis);
        // The easing argument is ignored here, and the EaseInCirc curve is always applied.
        animator.setInterpolator(t -> (float) (1 - Math.sqrt(1 - t * t)));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** This stand-in draws no hole, centre text, entry labels or description, and takes no touch. */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDescription(Description description) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density;
        List<PieEntry> entries = data.getDataSet().getEntries();
        List<Integer> colors = data.getDataSet().getColors();
        paint.setTextSize(11 * d);
        float box = 10 * d, line = 16 * d, legendWidth = 0;
        if (legend.enabled) {
            for (PieEntry e : entries) legendWidth = Math.max(legendWidth, paint.measureText(e.getLabel()));
            legendWidth += box + 12 * d;
            float y = getHeight() - legend.yOffset * d - entries.size() * line, x = getWidth() - legendWidth;
            for (int i = 0; i < entries.size(); i++, y += line) {
                paint.setColor(colors.isEmpty() ? 0xFF808080 : colors.get(i % colors.size()));
                canvas.drawRect(x, y + (line - box) / 2, x + box, y + (line + box) / 2, paint);
                paint.setColor(0xFF000000);
                canvas.drawText(entries.get(i).getLabel(), x + box + 4 * d, y + line / 2 + paint.getTextSize() / 3, paint);
            }
        }
        float sum = 0;
        for (PieEntry e : entries) sum += e.getY();
        if (sum <= 0) return;
        float w = getWidth() - legendWidth - extraRight * d, r = Math.min(w, getHeight()) / 2 - 8 * d;
        if (r <= 0) return;
        RectF oval = new RectF(w / 2 - r, getHeight() / 2f - r, w / 2 + r, getHeight() / 2f + r);
        float angle = 270;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / sum * 360 * phase;
            paint.setColor(colors.isEmpty() ? 0xFF808080 : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
