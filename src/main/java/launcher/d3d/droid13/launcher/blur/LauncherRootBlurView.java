/*
 * Draws the blurred wallpaper bitmap held by BlurWallpaperProvider over the view's whole area, and
 * draws nothing while that bitmap is still null.
 */
package launcher.d3d.droid13.launcher.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import v4.BlurWallpaperProvider;

/** The blurred wallpaper laid over the whole home screen. */
public class LauncherRootBlurView extends View {
    private final Rect mBounds = new Rect();

    public LauncherRootBlurView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap wallpaper = BlurWallpaperProvider.getInstance(getContext()).wallpaper;
        if (wallpaper != null) {
            mBounds.set(0, 0, getWidth(), getHeight());
            // A null source rect takes the whole bitmap and scales it to fill the view, so its
            // aspect ratio is not kept.
            canvas.drawBitmap(wallpaper, null, mBounds, null);
        }
    }
}
