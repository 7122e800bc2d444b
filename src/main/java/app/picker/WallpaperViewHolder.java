/*
 * View holder whose thumbnail and label views start null. WallpaperAdapter.onCreateViewHolder
 * assigns them right after construction.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a wallpaper thumbnail.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public WallpaperViewHolder(View mView) {
        super(mView);
    }

    public ImageView thumbnail;
}
