// Stand-in for PageIndicatorView (com.rd): a plain View drawing one dot per page, the selected one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = 3 * getResources().getDisplayMetrics().density;
    private int mCount;
    private int mSelection;

    /**
     * The library reads its piv_ attributes (count, radius, colours, animation) from the layout;
     * this stub ignores them and always draws grey dots of 3dp radius.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        mSelection = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (mCount * mRadius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - mCount * mRadius * 4) / 2 + mRadius * 2;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * mRadius * 4, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
