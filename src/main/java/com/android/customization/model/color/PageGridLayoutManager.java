package com.android.customization.model.color;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid of colour options laid out in pages of rows x columns that scroll sideways; when a scroll
 * comes to rest it tells pageListener which page shows.
 */
public final class PageGridLayoutManager extends GridLayoutManager {
    public final int columns;
    public PopupDismissCallback pageListener;

    public PageGridLayoutManager(Context context, int rows, int columns) {
        super(context, rows, RecyclerView.HORIZONTAL, false);
        this.columns = columns;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int first = findFirstCompletelyVisibleItemPosition();
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageListener != null && first >= 0) {
            pageListener.onPageSelected(first / (getSpanCount() * columns));
        }
    }
}
