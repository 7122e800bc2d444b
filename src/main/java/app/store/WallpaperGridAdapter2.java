/*
 * A grid adapter for MineWallpaperView. Position 0 is a fixed first cell from its own layout.
 * Positions 1 and up show owner.wallpaperPaths[position - 1] through Glide, so the count is the
 * list size plus one. getView reuses a recycled view only when its id matches the kind of cell
 * that position needs, and inflates a fresh one otherwise. bindItem loads the image and tags the
 * view with the file name.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.MineWallpaperView;

import java.io.File;

public final class WallpaperGridAdapter2 extends BaseAdapter {
    public final MineWallpaperView owner;
    public final int itemWidth;
    public final int itemHeight;

    public WallpaperGridAdapter2(MineWallpaperView owner) {
        super();
        this.owner = owner;
        int columns = owner.getContext().getResources().getInteger(R.integer.settings_app_grid_columns);
        // The width is x_2.m minus 6, divided by the column count from resources; for example,
        // 1086 with 3 columns gives 360. The height equals the width, so cells are square.
        this.itemWidth = (com.android.wallpaper.module.x_2.m - 6) / columns;
        this.itemHeight = (int) (this.itemWidth * 1.0f);
    }

    @Override
    public final int getCount() {
        return this.owner.wallpaperPaths.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View recycled, ViewGroup parent) {
        View currentView = recycled;

        // Each new or replaced view gets itemHeight, so first cells and wallpaper cells share one
        // row height.
        if (currentView == null) {
            if (position != 0) {
                currentView = LayoutInflater.from(owner.activity).inflate(R.layout.wallpaper_item2, parent, false);
            } else {
                currentView = LayoutInflater.from(owner.activity).inflate(2131624360, parent, false);
            }
            currentView.getLayoutParams().height = this.itemHeight;
        } else if (position != 0) {
            if (currentView.getId() != 2131428297) {
                currentView = LayoutInflater.from(owner.activity).inflate(R.layout.wallpaper_item2, parent, false);
                currentView.getLayoutParams().height = this.itemHeight;
            }
        } else if (currentView.getId() != 2131428296) {
            currentView = LayoutInflater.from(owner.activity).inflate(2131624360, parent, false);
            currentView.getLayoutParams().height = this.itemHeight;
        }

        // bindItem returns false for position 0, which leaves the inflated first cell as it is. It
        // also returns false when the view has no thumbnail; in that case a fresh wallpaper_item2
        // view is inflated and bound again.
        if (bindItem(position, currentView)) {
            // Item rendered, nothing more to do
        } else if (position != 0) {
            // Fallback: create new view that supports image display
            currentView = LayoutInflater.from(owner.activity).inflate(R.layout.wallpaper_item2, parent, false);
            currentView.getLayoutParams().height = this.itemHeight;

            bindItem(position, currentView);
        }

        return currentView;
    }

    public final boolean bindItem(int position, View view) {
        if (position == 0) {
            return false;
        }

        ImageView imageView = view.findViewById(R.id.thumbnail);
        if (imageView == null) {
            return false;
        }

        MineWallpaperView mineWallpaperView = owner;
        // The image is decoded at the cell size and center-cropped, and the owner's placeholder is
        // shown until it loads.
        Glide.with(mineWallpaperView.activity)
                .load(Uri.fromFile(new File(mineWallpaperView.wallpaperPaths.get(position - 1))))
                .override(this.itemWidth, this.itemHeight)
                .centerCrop()
                .placeholder(mineWallpaperView.placeholder)
                .into(imageView);

        // Every ".png" in the name is removed, so sky.png is tagged as sky.
        String fileName = new File(mineWallpaperView.wallpaperPaths.get(position - 1)).getName()
                .replace(".png", "");
        view.setTag(fileName);

        return true;
    }
}
