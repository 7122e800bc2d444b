package app.render;

import android.graphics.Bitmap;
import android.view.View;

import app.store.AnimatorHolder;

/**
 * A view to draw into a bitmap; the bitmap is also left in the BitmapHolder that owner's value
 * holds.
 */
public final class ViewCapture {
    public final View view;
    public final AnimatorHolder owner;
    public Bitmap bitmap;
    public boolean capturing;
    public boolean captured;

    public ViewCapture(View view, AnimatorHolder owner) {
        this.view = view;
        this.owner = owner;
    }
}
