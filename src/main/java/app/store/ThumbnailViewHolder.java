/*
 * Keeps the thumbnail ImageView of an inflated item so that each bind reuses it without searching
 * the layout again.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        ImageView deleteButton = (ImageView) itemView.findViewById(R.id.delete_btn);
    }
}
