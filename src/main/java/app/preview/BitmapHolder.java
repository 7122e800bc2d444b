/*
 * Shows a still wallpaper full screen. onCreateView measures the real display, decodes a
 * quarter-size bitmap into the low-resolution image, and asks the asset for its raw dimensions;
 * the answer goes to a DimensionsRequest bound to this fragment. revealImage swaps in the
 * full-resolution view. A failed load shows a toast and closes the activity.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.embedding.ResultForwarder;

import asset.WallpaperAsset;

import com.adcolony.sdk.e0_2;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.widget.LockScreenPreviewer;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import launcher.d3d.droid13.launcher.R;

import preview.DimensionsRequest;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The full-screen preview of a still wallpaper: a low-resolution image at once, then the
 * full-resolution one, which the user can pan and zoom; the lock screen preview over it.
 */
public class BitmapHolder extends PickerFragment {
    /** The full-resolution bitmaps decoded so far, by the wallpaper's cache key. */
    public static final class BitmapCache {
        /**
         * LruCache counts entries here because sizeOf is not overridden. At most four bitmaps are
         * kept, and the least recently used one is dropped first.
         */
        private final LruCache<String, Bitmap> cache = new LruCache<>(4);

        public Bitmap lookup(String key) {
            return cache.get(key);
        }

        public void put(String key, Bitmap bitmap) {
            cache.put(key, bitmap);
        }
    }

    /**
     * The cache is static, so it outlives a single preview and is shared by every BitmapHolder in
     * the process.
     */
    public static final BitmapCache bitmapCache = new BitmapCache();

    public WallpaperAsset asset;
    public WallpaperInfo currentWallpaper;
    public e0_2 colorStore;
    public final AtomicInteger pendingCount = new AtomicInteger();
    public LockScreenPreviewer lockPreviewer;
    public SubsamplingScaleImageView fullResImageView;
    public ImageView previewImage;
    public View container;
    public Point rawWallpaperSize;
    public Point screenSize;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);
        this.container = rootView.findViewById(R.id.container);
        previewImage = rootView.findViewById(R.id.low_res_image);
        fullResImageView = rootView.findViewById(R.id.full_res_image);
        screenSize = new Point();
        // getRealSize includes the system bars. For a 1080x2400 display, the first decode below
        // asks for 270x600.
        requireActivity().getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        currentWallpaper = wallpaper;
        colorStore = new e0_2(requireContext());
        asset = wallpaper.j(requireContext());
        lockPreviewer = new LockScreenPreviewer(requireContext(), (ViewGroup) rootView);
        // A null bitmap means the decode produced nothing, and the low-resolution image is then
        // left empty.
        asset.decodeBitmap(screenSize.x / 4, screenSize.y / 4, bitmap -> {
            if (bitmap != null && previewImage != null) {
                previewImage.setImageBitmap(bitmap);
            }
        });
        asset.decodeRawDimensions(new ResultForwarder(new DimensionsRequest(this), 0));
        rootView.findViewById(R.id.set_wallpaper).setOnClickListener(new app.picker.ClickHandler(this, 5));
        return rootView;
    }

    /** The full image is in place: the low-resolution one fades under it. */
    public void revealImage() {
        // The full image becomes opaque at once while the low-resolution one fades over 300 ms, so
        // no blank frame shows between them.
        fullResImageView.setAlpha(1.0f);
        previewImage.animate().alpha(0.0f).setDuration(300L);
    }

    public void onLoadFailed() {
        showLoadError();
    }

    public void showLoadError() {
        Toast.makeText(requireContext(), R.string.load_wallpaper_error_message, Toast.LENGTH_LONG).show();
        requireActivity().finish();
    }
}
