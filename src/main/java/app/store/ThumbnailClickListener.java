package app.store;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.model.WallpaperData;

/**
 * Opens an online wallpaper for setting (or cropping, when the store crops).
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThemeThumbnailAdapter adapter;
    public final WallpaperData data;

    public ThumbnailClickListener(ThemeThumbnailAdapter adapter, WallpaperData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context,
                WallpaperTabActivity.useCropper ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
        intent.putExtra("wallpaper_data", data);
        adapter.context.startActivity(intent);
    }
}
