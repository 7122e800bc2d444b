/*
 * Builds a horizontal row of round colour swatches, one per entry of a fixed colour table, and
 * hands a tapped swatch's colour to the one listener set by setColorChangedListener. Each swatch
 * keeps its colour as its tag, and the click handler reads it back from there. animVisible fades
 * the row in or hides it at once.
 */
package launcher.d3d.droid13.launcher.folder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solririo.preferencelib.preferences.colorpicker.ColorChangedListener;

/**
 * The options row of a folder in edit mode: one swatch per background colour. A tap hands the
 * colour to the listener.
 */
public class FolderOptionsPanel extends LinearLayout {
    private static final int[] COLORS = {0xCC2B2B2B, 0xCCFFFFFF, 0xCC1E88E5, 0xCC43A047, 0xCCE53935, 0xCCFDD835};

    private ColorChangedListener mListener;

    public FolderOptionsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A swatch is 32 dp, converted to pixels by the screen density: at density 2 it is 64 px,
        // the margin 16 px and the stroke 4 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (int color : COLORS) {
            View swatch = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            // The stroke is kept at least 1 px wide even where margin / 4 rounds down to 0.
            dot.setStroke(Math.max(1, margin / 4), 0xFF888888);
            swatch.setBackground(dot);
            swatch.setTag(color);
            swatch.setOnClickListener(v -> {
                // Until a listener is set, taps do nothing.
                if (mListener != null) {
                    mListener.onColorChanged((Integer) v.getTag());
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(swatch, lp);
        }
    }

    public void setColorChangedListener(ColorChangedListener listener) {
        mListener = listener;
    }

    /** Shows or hides the panel with a short fade. */
    public void animVisible(boolean visible) {
        // Cancelling first keeps a fade-in that is still running from undoing a hide; hiding
        // itself has no fade.
        animate().cancel();
        if (visible) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(150L).setListener(null).start();
        } else {
            setVisibility(GONE);
        }
    }
}
