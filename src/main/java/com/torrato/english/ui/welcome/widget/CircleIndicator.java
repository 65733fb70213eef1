/*
 * Draws a centred horizontal row of dots for a ViewPager. setViewPager takes the page count and
 * the current page once, and a page listener then updates the current page and redraws. onDraw
 * lays the dots out from the view's current width and height.
 */
package com.torrato.english.ui.welcome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页圆点指示器：每页一个圆点，当前页实心，其余空心。
 */
public class CircleIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mCount;
    private int mCurrent;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: a 4dp radius, an 8dp gap between dots and a 1dp stroke
        // for the hollow ones.
        mRadius = 4 * density;
        mSpace = 8 * density;
        mPaint.setColor(0xFFFFB320);
        mPaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager viewPager) {
        // The count is read only here, so setViewPager must be called after the adapter is set; a
        // null adapter gives no dots.
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) {
            return;
        }
        float step = mRadius * 2 + mSpace;
        // Row width is step × count − gap; the first centre is half the spare width plus one
        // radius. With radius 8px, gap 16px (step 32px), 3 dots and width 200: row 80px, centres
        // at 68, 100 and 132.
        float x = (getWidth() - (step * mCount - mSpace)) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setStyle(i == mCurrent ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + step * i, y, mRadius, mPaint);
        }
    }
}
