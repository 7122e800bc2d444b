/*
 * Keeps the shown text equal to currentText by checking it on each draw, so a new currentText
 * appears at the next redraw.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The apply button of the video preview; it shows currentText.
 */
public class DownloadProgressButton extends AppCompatTextView {
    public String currentText = "";

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is compared first because setText asks for another layout and draw; calling it
        // every time would start draw after draw.
        if (!currentText.contentEquals(getText())) {
            setText(currentText);
        }
        super.onDraw(canvas);
    }
}
