/*
 * Shows the drawable resources in iconIds as a grid of cells and reports the index of a tapped
 * cell to listener; inflater and iconIds must be set before the list is attached.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.R;

/**
 * The DIY editor's built-in backgrounds: one cell per picture of iconIds.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int[] iconIds;
    public ItemPickListener listener;
    public LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.diy_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.diy_item_image)).setImageResource(iconIds[position]);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after the list changes; it is -1 (NO_POSITION) while the cell is being removed.
                listener.onItemPicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }
}
