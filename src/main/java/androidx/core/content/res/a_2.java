package androidx.core.content.res;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.List;

import launcher.d3d.droid13.launcher.prime.PrimeActivity;

/**
 * R8-merged runnable; mode 11 shows a loaded drawable in a view: as the image of an ImageView,
 * else as the view's background. Mode 6 sets a bitmap as the system wallpaper. Mode 10: the prime
 * screen shows the prices of the product details that the store returned.
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg;

    public a_2(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                try {
                    ((WallpaperManager) target).setBitmap((Bitmap) arg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                PrimeActivity.applyProductDetails((PrimeActivity) target, (List) arg);
                return;
            case 11: {
                View view = (View) target;
                Drawable drawable = (Drawable) arg;
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }
                return;
            }
        }
    }
}
