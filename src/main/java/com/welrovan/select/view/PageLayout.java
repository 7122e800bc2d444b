/*
 * Lays out children on a fixed grid whose cell size and counts are set through the public fields
 * before measuring. onMeasure gives each child an exact size of one cell, or less when the child
 * asked for a smaller fixed size, and asks for the whole grid as the parent allows. onLayout then
 * centres the grid horizontally and each child inside its cell. onLayout casts every child's
 * params to this class's LayoutParams, so each child needs one.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the app picker: a grid of cellCountX by cellCountY cells of cellWidth by cellHeight
 * pixels; each child sits centred in the cell its LayoutParams name.
 */
public class PageLayout extends ViewGroup {
    public int cellWidth;
    public int cellHeight;
    public int cellCountX;
    public int cellCountY;

    public PageLayout(Context context) {
        super(context);
    }

    /** The cell (x, y) of a child. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int cellX;
        public final int cellY;

        public LayoutParams(int cellX, int cellY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A positive width is a fixed pixel request and is capped at the cell, e.g. 300 in a
            // 200 cell gives 200. WRAP_CONTENT and MATCH_PARENT are negative constants, so they
            // fall through to the full cell width, as do children using this class's LayoutParams.
            int w = lp.width > 0 ? Math.min(lp.width, cellWidth) : cellWidth;
            int h = lp.height > 0 ? Math.min(lp.height, cellHeight) : cellHeight;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        // resolveSize keeps the grid size unless the parent spec is smaller (AT_MOST) or fixed
        // (EXACTLY).
        setMeasuredDimension(resolveSize(cellWidth * cellCountX, widthMeasureSpec),
                resolveSize(cellHeight * cellCountY, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Spare width is split evenly on both sides, e.g. width 1080 and four 250 cells give 40.
        // It is clamped at 0, so a narrower view starts the grid at the left edge.
        int offsetX = Math.max(0, (getMeasuredWidth() - cellWidth * cellCountX) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = offsetX + lp.cellX * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            // Rows get no grid offset and start at the top edge.
            int top = lp.cellY * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
