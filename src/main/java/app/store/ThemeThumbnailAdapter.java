/*
 * A RecyclerView adapter that shows WallpaperData items as thumbnail cells in a grid.
 * onBindViewHolder picks a source for each item in this order: a bitmap cached under its imageUrl,
 * then the local file at its path decoded by loadThumbnail, then a Glide load of imageUrl, and
 * finally the placeholder. A bitmap decoded from a local file is cached under the imageUrl, so
 * later binds for the same URL skip the disk. Every cell is sized to columnWidth by itemHeight and
 * opens a ThumbnailClickListener for its item when clicked.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.WallpaperData;
import drawables.PlaceholderDrawable;
import app.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ThemeThumbnailAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final PlaceholderDrawable placeholder;
    public final int columnWidth;
    public final int itemHeight;
    public final LayoutInflater inflater;
    public final LruCache bitmapCache;

    public ThemeThumbnailAdapter(Activity activity, ArrayList items) {
        this.context = activity;
        this.items = items;
        this.placeholder = new PlaceholderDrawable(activity);
        // The width is the shorter screen side minus three 12 dp gaps, halved for two columns. If
        // 12 dp is 36 px, a 1080 px side gives (1080 - 108) / 2 = 486.
        this.columnWidth = (Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels) - (ScreenUtils.dpToPx(activity, 12.0F) * 3)) / 2;
        // The height is 1.78 times the width, so 486 gives 865.
        this.itemHeight = (int) (this.columnWidth * 1.78F);
        this.inflater = LayoutInflater.from(activity);
        // LruCache counts entries by default, so at most 12 bitmaps are kept, keyed by image URL.
        this.bitmapCache = new LruCache<String, Bitmap>(12);
    }

    public static void setPlaceholder(ImageView imageView, PlaceholderDrawable placeholderDrawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        imageView.setImageDrawable(placeholderDrawable);
    }

    /**
     * The cache key is the imageUrl of the item at position, not of wp. The two match when this is
     * called from onBindViewHolder. The file is decoded at full size without sampling. A file that
     * fails to decode is deleted, so later binds fall back to Glide or the placeholder. An
     * OutOfMemoryError shows the placeholder instead.
     */
    public final void loadThumbnail(ImageView thumbnail, WallpaperData wp, int position) {
        PlaceholderDrawable placeholderDrawable = this.placeholder;
        try {
            String localPath = wp.path;
            String webUrl = ((WallpaperData) this.items.get(position)).imageUrl;
            LruCache cache = this.bitmapCache;
            Bitmap bitmap = null;
            Bitmap cachedBitmap;
            if (webUrl != null) {
                cachedBitmap = (Bitmap) cache.get(webUrl);
            } else {
                cachedBitmap = null;
            }
            if (cachedBitmap == null) {
                cachedBitmap = BitmapFactory.decodeFile(localPath);
                if (cachedBitmap == null) {
                    // the local file cannot be decoded, drop it
                    try {
                        new File(localPath).delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (webUrl != null) {
                        cache.put(webUrl, cachedBitmap);
                    }
                    bitmap = cachedBitmap;
                }
            } else {
                bitmap = cachedBitmap;
            }
            if (bitmap == null) {
                thumbnail.setImageDrawable(placeholderDrawable);
            } else {
                thumbnail.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError e3) {
            System.gc();
            thumbnail.setImageDrawable(placeholderDrawable);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        final WallpaperData wp = (WallpaperData) this.items.get(position);
        ImageView thumbnail = viewHolder.thumbnail;
        PlaceholderDrawable placeholderDrawable = this.placeholder;
        try {
            // Clearing any pending Glide request on a recycled view stops an older load from
            // overwriting this item.
            Glide.with(this.context).clear(thumbnail);
            String webUrl = wp.imageUrl;
            Object bitmapCache = null;
            if (webUrl != null) {
                bitmapCache = this.bitmapCache.get(webUrl);
            }
            if (bitmapCache == null) {
                String localPath = wp.path;
                File imageFile = new File(localPath);
                // Files under 2 KB are deleted as unusable: 2047 bytes gives 1 and is deleted,
                // while 2048 bytes gives 2 and is kept. The item then falls through to the Glide
                // or placeholder branch.
                if (imageFile.exists() && ((int) imageFile.length()) / 1024 <= 1) {
                    imageFile.delete();
                }
                if (imageFile.exists()) {
                    loadThumbnail(thumbnail, wp, position);
                } else if (TextUtils.isEmpty(wp.imageUrl)) {
                    setPlaceholder(thumbnail, placeholderDrawable);
                } else {
                    Glide.with(this.context).load(wp.imageUrl).placeholder(placeholderDrawable).into(thumbnail);
                }
            } else {
                thumbnail.setImageBitmap((Bitmap) bitmapCache);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            setPlaceholder(thumbnail, placeholderDrawable);
        } catch (Exception e2) {
            setPlaceholder(thumbnail, placeholderDrawable);
        }
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        lp.width = this.columnWidth;
        lp.height = this.itemHeight;
        // A new listener is created on each bind, so a click always refers to the item currently
        // bound.
        viewHolder.itemView.setOnClickListener(new ThumbnailClickListener(this, wp));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(this.inflater.inflate(R.layout.item_thumbnail, parent, false));
    }
}
