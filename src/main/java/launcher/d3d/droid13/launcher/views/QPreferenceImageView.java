/*
 * A preference image that, each time it is attached to a window, tints itself with one resource
 * color when the launcher's IS_PIE_LAUNCHER flag is set.
 */
package launcher.d3d.droid13.launcher.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.solririo.preferencelib.preferences.PreferenceImageView;

import launcher.d3d.droid13.launcher.Utilities;

public class QPreferenceImageView extends PreferenceImageView {

    public final boolean filterColor = true;

    public QPreferenceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QPreferenceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check runs on every attach, not once at construction.
        if (filterColor && Utilities.IS_PIE_LAUNCHER) {
            // SRC_IN keeps the image's alpha shape and replaces its colors with the single
            // resource color.
            setColorFilter(getResources().getColor(2131100646), PorterDuff.Mode.SRC_IN);
        }
    }
}
