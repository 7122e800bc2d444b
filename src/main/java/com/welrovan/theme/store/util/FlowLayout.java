/*
 * Places children left to right and starts a new row when the next child would pass the inner
 * width, with spacing between children in both directions. onMeasure and onLayout walk the
 * children by the same rules, so they must change together or the laid-out rows will not match the
 * measured height. select turns a tap into a toggled pick, stored as the index's string, and marks
 * only that child selected.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping to a new row when one is full. As a label picker it
 * keeps the index of the picked child (selectedIndex) and whether the pick was undone (isReset).
 */
public class FlowLayout extends ViewGroup {
    public boolean isReset;
    public String selectedIndex;
    public int spacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels; for example, 24 px at density 3.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** Picks the child at index (or undoes the pick when it is picked already). */
    public void select(int index) {
        String picked = String.valueOf(index);
        // Picking the same index twice clears the pick. For example, select(2) followed by
        // select(2) leaves no child selected and isReset true.
        if (picked.equals(selectedIndex)) {
            selectedIndex = null;
            isReset = true;
        } else {
            selectedIndex = picked;
            isReset = false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is updated, so making a new pick also clears the old one.
            getChildAt(i).setSelected(String.valueOf(i).equals(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test puts a child wider than the row on a row of its own instead of
            // wrapping before it, so a row never starts empty.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Spacing is added after each child, so the wrap test includes the gap after the
            // previous child. For example, with an inner width of 300, spacing 8 and children 120
            // wide, x reaches 256 after two children, and the third (256 + 120 > 300) wraps.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The trailing spacing of the last row is not counted; for example, two rows 40 high with
        // spacing 8 give 88 plus padding.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the height within what the parent's spec allows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner width computed from the bounds given here, matching the available width in
        // onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Offsets by the left and top padding, which the row walk itself leaves out.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
