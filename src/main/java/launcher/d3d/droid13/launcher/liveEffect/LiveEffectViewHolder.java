/*
 * Caches the cover image, selection marker, label and container views of one row, and exposes them
 * through static getters for LiveEffectAdapter. Both row layouts need the ids coverImage,
 * imgSelect, text and container. Without the container, the click registration fails.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.R;

final class LiveEffectViewHolder extends RecyclerView.ViewHolder
{
    private final ImageView ivItem;
    private final ImageView ivSelect;
    private final TextView tvItem;
    private final View item;

    public static View getItem(LiveEffectViewHolder holder)
    {
        return holder.item;
    }

    public static ImageView getIvItem(LiveEffectViewHolder holder)
    {
        return holder.ivItem;
    }

    public static ImageView getIvSelect(LiveEffectViewHolder holder)
    {
        return holder.ivSelect;
    }

    public static TextView getTvItem(LiveEffectViewHolder holder)
    {
        return holder.tvItem;
    }

    public LiveEffectViewHolder(LiveEffectAdapter adapter, View parent)
    {
        super(parent);
        ivItem = (ImageView) parent.findViewById(R.id.coverImage);
        ivSelect = (ImageView) parent.findViewById(R.id.imgSelect);
        tvItem = (TextView) parent.findViewById(R.id.text);
        item = parent.findViewById(R.id.container);
        // The adapter itself handles clicks. It tells rows apart by the position tag it sets on
        // this same view during binding.
        item.setOnClickListener(adapter);
    }
}
