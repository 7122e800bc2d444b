package androidx.core.content.res;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

/**
 * R8-merged runnable; mode 11 shows a loaded drawable in a view: as the image of an ImageView,
 * else as the view's background. Mode 6 sets a bitmap as the system wallpaper.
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
