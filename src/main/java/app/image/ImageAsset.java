package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import app.asset.BitmapReceiver;
import asset.WallpaperAsset;

/**
 * An image read through the content resolver (content:, file: and android.resource: Uris), with a
 * small cache of decoded thumbnails.
 */
public class ImageAsset extends WallpaperAsset {
    private static final int THUMB_SIZE = 512;
    private static final LruCache<String, Bitmap> THUMBS = new LruCache<>(8);

    public final Context context;
    public final Uri uri;

    public ImageAsset(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public InputStream open() throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }

    public String getKey() {
        return uri.toString();
    }

    private Bitmap thumbnail() {
        // one decode at a time: a prefetch and a load of the same image read it once, not at once
        synchronized (THUMBS) {
            Bitmap bitmap = THUMBS.get(getKey());
            if (bitmap == null) {
                bitmap = decode(THUMB_SIZE, THUMB_SIZE);
                if (bitmap != null) {
                    THUMBS.put(getKey(), bitmap);
                }
            }
            return bitmap;
        }
    }

    /** Decodes the thumbnail in the background so that a later loadInto finds it cached. */
    public void prefetch() {
        EXECUTOR.execute(this::thumbnail);
    }

    /**
     * Shows placeholderColor in imageView, then the thumbnail once decoded; listener, if any,
     * gets the bitmap (null on failure).
     */
    public void loadInto(Activity activity, ImageView imageView, int placeholderColor,
            BitmapReceiver listener) {
        Bitmap cached = THUMBS.get(getKey());
        if (cached != null) {
            imageView.setImageBitmap(cached);
            if (listener != null) {
                listener.onBitmapLoaded(cached);
            }
            return;
        }
        imageView.setImageDrawable(new ColorDrawable(placeholderColor));
        EXECUTOR.execute(() -> {
            Bitmap bitmap = thumbnail();
            activity.runOnUiThread(() -> {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                if (listener != null) {
                    listener.onBitmapLoaded(bitmap);
                }
            });
        });
    }
}
