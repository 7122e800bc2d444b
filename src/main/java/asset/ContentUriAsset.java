package asset;

import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A picture that a content uri gives; its bitmaps are cut on the executor.
 */
public final class ContentUriAsset {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Uri uri;

    public ContentUriAsset(Uri uri) {
        this.uri = uri;
    }
}
