/*
 * Draws one dot per page, centred in the view, with the dot at mCurrentPage dark grey and the rest
 * light grey; each setter triggers a redraw.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, the current page's dot solid. */
public class PageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount;
    private int mCurrentPage;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        mPageCount = count;
        invalidate();
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one page nothing is drawn.
        if (mPageCount <= 1) {
            return;
        }
        // Dots have a radius of a quarter of the height and sit one height apart: at 300 by 20
        // with three pages, radius 5 and centres at x 130, 150 and 170.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (mPageCount - 1)) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, mPaint);
        }
    }
}
