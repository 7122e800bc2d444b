/*
 * Loads each item's previewUrl into a cell through Glide and passes the tapped index to listener,
 * which maps it back to items. Every element of items must be an ImageItem, since binding casts
 * it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import launcher.d3d.droid13.launcher.R;
import model.ImageItem;

/**
 * The catalogue's stickers or live stickers of one category.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List items;
    public ItemPickListener listener;

    public ImageListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.diy_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide.with(context) ties the load to the context's lifecycle, and loading into a reused
        // ImageView replaces the request it had for its former item.
        Glide.with(context).load(((ImageItem) items.get(position)).previewUrl).into((ImageView) holder.itemView.findViewById(R.id.diy_item_image));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Read at tap time; it is -1 while the cell is leaving the list.
                listener.onItemPicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
