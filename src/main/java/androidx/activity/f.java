package androidx.activity;

import android.graphics.drawable.RippleDrawable;

import app.dispatch.WrappedCallback;
import app.launcher.apps.TimeChangeListener;
import com.android.customization.model.color.ColorListener;
import com.android.customization.model.color.ColorSectionController;
import launcher.d3d.droid13.launcher.graphics.PreviewSurfaceRenderer;

/**
 * Runnables that the app posts, one per mode, each acting on its target.
 */
public final class f implements Runnable {
    public final Object target;
    public final int mode;

    public f(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 4:
                // TimeChangeReceiver: the time or the time zone changed
                ((TimeChangeListener) target).onTimeChange();
                return;
            case 5:
                // WrappedCallback kind 6: the colour options are loaded, so the title counts the
                // chosen ones
                ColorListener.updateTitle((ColorSectionController) ((WrappedCallback) target).target);
                return;
            case 14:
                // GridCustomizationsProvider: the preview ended, so its surface is released
                ((PreviewSurfaceRenderer) target).destroy();
                return;
            case 17:
                // SearchFragment: the found row, shown pressed for a moment, is released
                ((RippleDrawable) target).setState(new int[] {android.R.attr.state_enabled});
                return;
            default:
                throw new IllegalArgumentException("f mode " + mode);
        }
    }
}
