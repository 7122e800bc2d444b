/*
 * Builds a full-size overlay of two white TextClocks, the time and below it the weekday and date,
 * and adds it to the given parent as soon as it is constructed. refreshPreview resets both clocks
 * so they show the current time again.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Draws the lock screen's clock and date over a wallpaper preview (previewContainer). */
public final class LockScreenPreviewer {
    public static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    public final FrameLayout previewContainer;
    private final TextClock mClock;
    private final TextClock mDate;

    public LockScreenPreviewer(Context context, ViewGroup parent) {
        previewContainer = new FrameLayout(context);
        mClock = new TextClock(context);
        mClock.setTextSize(56);
        mClock.setTextColor(Color.WHITE);
        mDate = new TextClock(context);
        // The same pattern for 12- and 24-hour mode keeps the date line unchanged by the device's
        // time setting.
        mDate.setFormat12Hour("EEE, MMM d");
        mDate.setFormat24Hour("EEE, MMM d");
        mDate.setTextColor(Color.WHITE);
        // Margins are given in dp and scaled by density: at density 3 the clock sits 288 px and
        // the date 528 px below the top.
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams clockParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        clockParams.topMargin = (int) (96 * density);
        previewContainer.addView(mClock, clockParams);
        FrameLayout.LayoutParams dateParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        dateParams.topMargin = (int) (176 * density);
        previewContainer.addView(mDate, dateParams);
        parent.addView(previewContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the time and date of now again. */
    public void refreshPreview() {
        // A null time zone makes each TextClock follow the device's default zone and redraw its
        // text.
        mClock.setTimeZone(null);
        mDate.setTimeZone(null);
    }
}
