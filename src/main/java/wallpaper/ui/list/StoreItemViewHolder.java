/*
 * Holds one store list cell's views; the adapter fills badge, container and thumbnail after
 * inflating, so they stay null until then.
 */
package wallpaper.ui.list;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.util.RoundRectImageView;

public final class StoreItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView badge;
    public ConstraintLayout container;
    public RoundRectImageView thumbnail;

    public StoreItemViewHolder(View view) {
        super(view);
    }
}
