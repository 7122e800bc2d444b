/*
 * Supplies grid cells for a list of wallpaper items: each cell is a wallpaper_item layout sized to
 * itemHeight, with its image loaded by Glide from the item's url and the item kept as the view's
 * tag. items, inflater and itemHeight must be set before the grid asks for views. release() resets
 * every item's fields, empties and drops the list and evicts the cache, after which getCount
 * returns 0.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.ironsource.sdk.mediation.R;

import app.model.WallpaperData;

import java.util.List;

public final class WallpaperGridAdapter extends BaseAdapter {
    public List items;
    public Context context;
    public LayoutInflater inflater;
    public int itemHeight;
    public LruCache cache;

    public final void release() {
        this.inflater = null;

        // Every field is reset to null, false or 0 except enabled, which is set to true.
        for (WallpaperData wd : (List<WallpaperData>) items) {
            wd.name = null;
            wd.url = null;
            wd.imageUrl = null;
            wd.path = null;
            wd.category = null;
            wd.enabled = true;
            wd.size = null;
            wd.progress = 0;
            wd.tags = null;
            wd.selected = false;
        }
        items.clear();
        this.items = null;
        if (this.cache != null) {
            this.cache.evictAll();
        }
    }

    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        int height = itemHeight;
        // Recycled views are reused, but the height is set on new and recycled cells alike, so a
        // change to itemHeight reaches every cell shown afterwards.
        if (view == null) {
            view = inflater.inflate(R.layout.wallpaper_item, viewGroup, false);
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;

        WallpaperData wallpaperItem = (WallpaperData) items.get(position);
        ImageView wallpaperImage = (ImageView) view.findViewById(R.id.wallpaperImage);
        // Glide ties the load to the view's lifecycle and replaces any earlier request on a
        // recycled ImageView, so a reused cell does not end up showing the previous item's image;
        // the loading drawable shows until the image arrives.
        Glide.with(wallpaperImage).load(wallpaperItem.url).placeholder(R.drawable.loading).into(wallpaperImage);
        view.setTag(wallpaperItem);
        return view;
    }
}
