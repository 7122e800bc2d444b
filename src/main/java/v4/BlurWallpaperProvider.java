/*
 * Keeps one provider per application context; the first getInstance() call, or one made with a
 * different application context, builds it and starts a refresh at once. refresh() runs
 * blurredWallpaper() on BackgroundExecutor, stores the result in the volatile wallpaper field,
 * then posts BackgroundTask kind 14 to the main looper.
 */
package v4;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.blur.WallpaperListener;
import app.gesture.BitmapUtils;
import app.launcher.apps.BackgroundExecutor;
import app.task.BackgroundTask;

/**
 * A blurred, reduced copy of the current wallpaper, drawn behind the app drawer. refresh() makes
 * it again in the background after the wallpaper changed, then tells the listeners on the main
 * thread.
 */
public class BlurWallpaperProvider {
    private static final int BLUR_RADIUS = 25;
    private static final int MAX_SIZE = 360;
    private static BlurWallpaperProvider sInstance;

    private final Context mContext;
    /**
     * Written by the background refresh and read from other threads; null until the first refresh
     * ends or when no wallpaper drawable could be read.
     */
    public volatile Bitmap wallpaper;
    public final ArrayList<WallpaperListener> listeners = new ArrayList<>();
    public final WallpaperManager wallpaperManager;

    private BlurWallpaperProvider(Context context) {
        mContext = context;
        wallpaperManager = WallpaperManager.getInstance(context);
    }

    public static synchronized BlurWallpaperProvider getInstance(Context context) {
        // Compares against the application context because that is what the constructor stores, so
        // any context of the same app returns the existing instance.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new BlurWallpaperProvider(context.getApplicationContext());
            sInstance.refresh();
        }
        return sInstance;
    }

    public void refresh() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                wallpaper = blurredWallpaper();
                new Handler(Looper.getMainLooper()).post(new BackgroundTask(BlurWallpaperProvider.this, 14));
            }
        });
    }

    private Bitmap blurredWallpaper() {
        Drawable drawable;
        try {
            drawable = WallpaperManager.getInstance(mContext).getDrawable();
        } catch (RuntimeException e) {
            // A runtime failure while reading the wallpaper is treated as having no wallpaper.
            return null;
        }
        if (drawable == null) {
            return null;
        }
        // Drawables without an intrinsic size report -1, so both sides are clamped to at least 1.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        // The longer side is brought down to at most 360 px and never enlarged: 1080x2400 gives
        // scale 0.15 and a 162x360 bitmap, while 300x200 keeps scale 1.
        float scale = Math.min(1f, MAX_SIZE / (float) Math.max(w, h));
        Bitmap small = Bitmap.createBitmap(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // A bitmap drawable is drawn straight from its bitmap, scaled into the small bitmap; any
        // other drawable draws itself within those bounds.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, new android.graphics.Rect(0, 0, small.getWidth(), small.getHeight()), null);
        } else {
            drawable.setBounds(0, 0, small.getWidth(), small.getHeight());
            drawable.draw(canvas);
        }
        // The radius of 25 applies to the reduced bitmap, not to the full-size wallpaper.
        return BitmapUtils.stackBlur(small, BLUR_RADIUS);
    }
}
