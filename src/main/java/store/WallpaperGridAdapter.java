/*
 * Feeds the local wallpapers grid from view.themeList plus one leading cell: position 0 is the add
 * cell and position p shows themeList entry p-1, so three saved wallpapers give four cells. Each
 * wallpaper cell loads a PNG thumbnail named after the wallpaper's base name and carries that name
 * as its tag.
 */
package store;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.R;

/**
 * The cells of the local wallpapers page: a leading cell to pick pictures, then each saved
 * wallpaper's thumbnail, tagged with its name.
 */
public final class WallpaperGridAdapter extends BaseAdapter {
    public final WallpaperLocalView view;

    public WallpaperGridAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // A null list still yields the add cell, so the count is never below 1.
        return (view.themeList == null ? 0 : view.themeList.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : view.themeList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, which lets the long-press listener recognise the add cell by id 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return LayoutInflater.from(view.activity).inflate(R.layout.wallpaper_add_item, parent, false);
        }
        View cell = LayoutInflater.from(view.activity).inflate(R.layout.wallpaper_item2, parent, false);
        // Only the base name of the entry's file name is kept; it picks the thumbnail file and
        // becomes the cell's tag.
        String name = ToastUtils.baseName(new File(String.valueOf(view.themeList.get(position - 1))).getName());
        Glide.with(view.activity).load(Uri.fromFile(new File(ToastUtils.thumbnailDir + name + ".png")))
                .into((ImageView) cell.findViewById(R.id.thumbnail));
        cell.setTag(name);
        return cell;
    }
}
