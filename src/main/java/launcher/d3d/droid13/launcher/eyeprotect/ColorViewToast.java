/*
 * Keeps one process-wide ColorView in a toast-type window: addView and removeView show and hide
 * it, and update and updateBrightness restyle it. mAdded tracks whether the window is attached, so
 * repeated adds or removes do nothing. It uses ColorViewManager's view class and layout params but
 * owns its own view instance.
 */
package launcher.d3d.droid13.launcher.eyeprotect;

import android.content.Context;
import android.view.WindowManager;

/**
 * The eye-protection filter in a toast window, for the systems (MIUI 8 before Android 7.1) where
 * an overlay window needs a permission the user can't give; same look as ColorViewManager's.
 */
public final class ColorViewToast {
    private static ColorViewToast sInstance;
    private final WindowManager mWindowManager;
    private final ColorViewManager.ColorView mView;
    private boolean mAdded;

    private ColorViewToast(Context context) {
        // The application context, so the singleton keeps no activity alive.
        Context app = context.getApplicationContext();
        mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        mView = new ColorViewManager.ColorView(app);
    }

    public static synchronized ColorViewToast getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ColorViewToast(context);
        }
        return sInstance;
    }

    public final void addView() {
        if (!mAdded) {
            try {
                // A refused window is only logged; mAdded stays false, so a later call tries
                // again.
                mWindowManager.addView(mView, ColorViewManager.ColorView.layoutParams(WindowManager.LayoutParams.TYPE_TOAST));
                mAdded = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeView() {
        if (mAdded) {
            mWindowManager.removeView(mView);
            mAdded = false;
        }
    }

    public final void update(int color) {
        // Redraws at once while shown; while hidden, the stored value takes effect on the next
        // add.
        mView.mColor = color;
        mView.invalidate();
    }

    public final void updateBrightness(float brightness) {
        mView.mBrightness = brightness;
        mView.invalidate();
    }
}
