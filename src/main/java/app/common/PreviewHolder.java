package app.common;

import android.widget.ImageView;

/** The image view that shows a wallpaper preview. */
public final class PreviewHolder {
    public final ImageView imageView;

    public PreviewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
