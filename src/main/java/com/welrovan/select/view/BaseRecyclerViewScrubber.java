package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * The A-Z strip beside the app picker: one letter per section (sectionTitles); touching a letter
 * shows it in the indicator and moves the list (recyclerView) or the pages (pagedHost, pageSize
 * apps a page) to the section's first app (sectionPositions).
 */
public class BaseRecyclerViewScrubber extends FrameLayout {

    /** Draws the letters; the one of the current section in alphaMaxColor, the others fainter. */
    public static final class AlphaSlider extends View {
        public int alphaMaxColor = Color.BLACK;
        public int highlighted = -1;
        public String[] titles = new String[0];
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public AlphaSlider(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (titles.length == 0) {
                return;
            }
            float step = (float) getHeight() / titles.length;
            paint.setTextSize(Math.min(step * 0.8f, getWidth() * 0.8f));
            for (int i = 0; i < titles.length; i++) {
                paint.setColor(alphaMaxColor);
                paint.setAlpha(i == highlighted ? 255 : 128);
                canvas.drawText(titles[i], getWidth() / 2f, step * i + step * 0.8f, paint);
            }
        }
    }

    public String[] sectionTitles = new String[0];
    public Map<String, Integer> sectionPositions;
    public RecyclerView recyclerView;
    public PagedView pagedHost;
    public int pageSize;
    public TextView indicator;
    public AlphaSlider alphaSlider;

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        alphaSlider = new AlphaSlider(context);
        addView(alphaSlider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void refreshSections() {
        alphaSlider.titles = sectionTitles;
        alphaSlider.highlighted = -1;
        alphaSlider.invalidate();
    }

    /** Marks the section of the app at position, e.g. the first app of the page now shown. */
    public void onPositionShown(int position) {
        int section = -1;
        for (int i = 0; i < sectionTitles.length; i++) {
            Integer start = sectionPositions.get(sectionTitles[i]);
            if (start != null && start <= position) {
                section = i;
            }
        }
        alphaSlider.highlighted = section;
        alphaSlider.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sectionTitles.length == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (indicator != null) {
                indicator.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        int section = (int) (event.getY() / getHeight() * sectionTitles.length);
        section = Math.max(0, Math.min(section, sectionTitles.length - 1));
        String title = sectionTitles[section];
        if (indicator != null) {
            indicator.setText(title);
            indicator.setVisibility(View.VISIBLE);
        }
        Integer position = sectionPositions.get(title);
        if (position != null) {
            if (pagedHost != null && pageSize > 0) {
                pagedHost.snapToPage(position / pageSize, 0, false);
            } else if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
        alphaSlider.highlighted = section;
        alphaSlider.invalidate();
        return true;
    }
}
