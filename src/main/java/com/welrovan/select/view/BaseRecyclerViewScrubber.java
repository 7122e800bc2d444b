package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pages.PageIndicatorState;
import app.store.UiMessageHandler;

import java.util.Map;

/**
 * The A-Z strip under the app picker: one letter per section (sectionTitles), laid out across its
 * width. Touching a letter shows it in the indicator above the touch (message 1001) and moves the
 * pages (pagedHost, pageSize apps a page) or the list (recyclerView) to the section's first app
 * (sectionPositions), lighting the sections that share that page (message 1000; UiMessageHandler
 * mode 2 handles both).
 */
public class BaseRecyclerViewScrubber extends FrameLayout {

    /** The sections as the handler reads them. */
    public final class SectionHelper {
        /** The laid-out offsets of the sections, once known. */
        public Object indicatorState;

        public int getSectionCount() {
            return sectionTitles.length;
        }

        public String getSectionName(int index, boolean upperCase) {
            String name = sectionTitles[Math.max(0, Math.min(index, sectionTitles.length - 1))];
            return upperCase ? name.toUpperCase() : name;
        }

        /** The section under the touch: the touched index, kept within the sections. */
        public int getSectionIndex(int position, int index) {
            return Math.max(0, Math.min(index, sectionTitles.length - 1));
        }
    }

    /** Draws the letters; those of the highlighted range in alphaMaxColor, the others fainter. */
    public final class AlphaSlider extends View {
        public int alphaMaxColor = Color.BLACK;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public AlphaSlider(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = sectionTitles.length;
            if (count == 0) {
                return;
            }
            float step = (float) getWidth() / count;
            float[] offsets = new float[count];
            paint.setTextSize(Math.min(step * 0.9f, getHeight() * 0.6f));
            for (int i = 0; i < count; i++) {
                offsets[i] = step * i + step / 2;
                paint.setColor(alphaMaxColor);
                paint.setAlpha(i >= highlightStart && i <= highlightEnd ? 255 : 110);
                canvas.drawText(sectionTitles[i], offsets[i], getHeight() * 0.7f, paint);
            }
            sectionLayout = new PageIndicatorState(offsets);
            sectionHelper.indicatorState = sectionLayout;
        }
    }

    public String[] sectionTitles = new String[0];
    public Map<String, Integer> sectionPositions;
    public RecyclerView recyclerView;
    public Object pagedHost;
    public int pageSize;
    public TextView indicator;
    public final SectionHelper sectionHelper = new SectionHelper();
    public PageIndicatorState sectionLayout;
    public AlphaSlider alphaSlider;
    public int highlightStart = -1;
    public int highlightEnd = -1;
    public final UiMessageHandler handler = new UiMessageHandler(this, 2);

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        alphaSlider = new AlphaSlider(context);
        addView(alphaSlider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void refreshSections() {
        sectionLayout = null;
        sectionHelper.indicatorState = null;
        highlightRange(-1, -1);
    }

    public void highlightRange(int start, int end) {
        highlightStart = start;
        highlightEnd = end;
        alphaSlider.invalidate();
    }

    /** Lights the section of the app at position, e.g. the first app of the page now shown. */
    public void onPositionShown(int position) {
        int section = -1;
        for (int i = 0; i < sectionTitles.length; i++) {
            Integer start = sectionPositions.get(sectionTitles[i]);
            if (start != null && start <= position) {
                section = i;
            }
        }
        highlightRange(section, section);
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
        int width = getWidth();
        int index = (int) (event.getX() / width * sectionTitles.length);
        index = Math.max(0, Math.min(index, sectionTitles.length - 1));
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
        handler.sendMessage(Message.obtain(handler, 1001, index, width, (int) event.getX()));
        handler.sendMessage(Message.obtain(handler, 1000, index, 0));
        return true;
    }
}
