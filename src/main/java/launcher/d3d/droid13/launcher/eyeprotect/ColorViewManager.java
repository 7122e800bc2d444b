package launcher.d3d.droid13.launcher.eyeprotect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-protection filter: a window over every app, tinted amber by the colour temperature
 * (pref_eye_protection_color, 0..255) and dimmed by pref_eye_protection_brightness (0..0.9). It
 * can't be touched or focused, so taps go through to what lies under it.
 */
public final class ColorViewManager {
    private static ColorViewManager sInstance;
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final ColorView mView;
    private boolean mAdded;
    /** Set by the settings screen before addViewByTiming; cleared by it. */
    public boolean mIsSetting;

    /** The overlay itself: the amber layer under the dimming one. */
    static final class ColorView extends View {
        int mColor;
        float mBrightness;

        ColorView(Context context) {
            super(context);
            mColor = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 0x40);
            mBrightness = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_eye_protection_brightness", 0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(mColor, 0xFF, 0x99, 0x00));
            canvas.drawColor(Color.argb((int) (mBrightness * 255), 0, 0, 0));
        }

        static WindowManager.LayoutParams layoutParams(int type) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            params.setTitle("EyeProtection");
            return params;
        }
    }

    private ColorViewManager(Context context) {
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = new ColorView(mContext);
    }

    public static synchronized ColorViewManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ColorViewManager(context);
        }
        return sInstance;
    }

    private void addView() {
        if (mAdded) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        try {
            mWindowManager.addView(mView, ColorView.layoutParams(type));
            mAdded = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Eye protection switched on: the filter shows now. */
    public final void addViewbyEyeProtectionMode() {
        addView();
    }

    /**
     * The schedule decides: inside the start..end window the filter shows. Outside it, a check from
     * the clock takes the filter down unless protection is switched on; a change on the settings
     * screen leaves it as it is.
     */
    public final void addViewByTiming() {
        if (EyeProtectionSp.getProtectionTimeing(mContext) && EyeProtectionSp.isEffectiveTime(mContext)) {
            addView();
        } else if (!mIsSetting && !EyeProtectionSp.getEyeProtection(mContext)) {
            removeView();
        }
        mIsSetting = false;
    }

    public final void removeView() {
        if (mAdded) {
            mWindowManager.removeView(mView);
            mAdded = false;
        }
    }

    public final boolean isShowing() {
        return mAdded;
    }

    public final void update(int color) {
        mView.mColor = color;
        mView.invalidate();
    }

    public final void updateBrightness(float brightness) {
        mView.mBrightness = brightness;
        mView.invalidate();
    }
}
