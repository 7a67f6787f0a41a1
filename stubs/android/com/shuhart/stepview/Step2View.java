// Stand-in for the step bar library (com.shuhart.stepview): a row of numbered circles joined by lines,
// labels underneath, each made smaller until it fits its slot; steps before the current one are done,
// taps report the step and its centre.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Step2View extends View {
    public interface OnStepClickListener {
        void onStepClick(int step, float x, float y);
    }

    private static final int DONE = 0xFF0076DB, TODO = 0xFFBBBBBB;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float radius = 12 * density;
    private List<String> steps = new ArrayList<>();
    private int current;
    private OnStepClickListener listener;

    public Step2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSteps(List<String> steps) {
        this.steps = steps;
        requestLayout();
        invalidate();
    }

    /**
     * The animate flag is ignored, and the new step is drawn at once; the library's StepView
     * animates the change when the flag is true.
     */
    public void go(int step, boolean animate) {
        current = step;
        invalidate();
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
    }

    private float centreX(int i) {
        return getWidth() * (2 * i + 1f) / (2 * steps.size());
    }

    private float centreY() {
        return getPaddingTop() + 4 * density + radius;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 32 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = centreY();
        for (int i = 0; i < steps.size(); i++) {
            float cx = centreX(i);
            paint.setStrokeWidth(2 * density);
            if (i > 0) {
                paint.setColor(i <= current ? DONE : TODO);
                canvas.drawLine(centreX(i - 1) + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(i <= current ? DONE : TODO);
            paint.setStyle(i == current ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(12 * density);
            paint.setColor(i == current ? DONE : 0xFFFFFFFF);
            canvas.drawText(i < current ? "\u2713" : String.valueOf(i + 1), cx, cy + 4 * density, paint);
            paint.setColor(i <= current ? 0xFF333333 : 0xFF999999);
            paint.setTextSize(11 * density);
            float slot = getWidth() / (float) steps.size() - 4 * density, width = paint.measureText(steps.get(i));
            if (width > slot) paint.setTextSize(Math.max(8 * density, 11 * density * slot / width)); // fits its slot
            canvas.drawText(steps.get(i), cx, cy + radius + 16 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (steps.isEmpty() || getWidth() == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int i = Math.max(0, Math.min(steps.size() - 1, (int) (event.getX() * steps.size() / getWidth())));
            listener.onStepClick(i, centreX(i), centreY());
        }
        return true;
    }
}
