package cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The pictures of the DIY editor's lists, by file path, while the editor is open.
 */
public final class BitmapCache {
    public static final Map<String, Bitmap> entries = new HashMap<>();
}
