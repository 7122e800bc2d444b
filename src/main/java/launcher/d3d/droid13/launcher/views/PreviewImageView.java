/*
 * Draws a FolderIcon into an offscreen ARGB bitmap and shows that bitmap as this view's image. The
 * bitmap and its canvas are kept between calls and rebuilt only when the icon's measured size
 * changes. The view can also detach itself from its parent.
 */
package launcher.d3d.droid13.launcher.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import launcher.d3d.droid13.launcher.folder.FolderIcon;

public class PreviewImageView extends ImageView {
    private Bitmap mBitmap;
    private Canvas mCanvas;

    public PreviewImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void copy(FolderIcon folderIcon) {
        int width = folderIcon.getMeasuredWidth();
        int height = folderIcon.getMeasuredHeight();
        // An icon that has not been measured reports 0, so a 200×200 bitmap is used instead,
        // because createBitmap rejects zero dimensions.
        if (width <= 0) {
            width = 200;
        }
        if (height <= 0) {
            height = 200;
        }
        // The bitmap is reallocated only when the size changes. For example, going from 200×200 to
        // 144×168 creates a new bitmap; a second copy at 144×168 reuses it.
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }
        // CLEAR wipes the previous drawing, so transparent parts of the new icon don't show old
        // pixels.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        folderIcon.draw(mCanvas);
        setImageBitmap(mBitmap);
    }

    public final void removeFromParent() {
        // Does nothing when the view has no parent or the parent is not a ViewGroup.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
