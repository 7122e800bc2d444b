/*
 * Shows a list of ImageItem previews loaded by Glide and reports a tapped index to listener. The
 * caller sets items, context, inflater and listener; an index from listener refers to this same
 * items list.
 */
package adapter;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import launcher.d3d.droid13.launcher.R;
import model.ImageItem;

/**
 * The DIY editor's backgrounds: the pictures picked from the gallery, then the catalogue's.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemPickListener listener;
    public List items;
    public Context context;
    public LruCache cache;
    public LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.diy_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw list is cast per element, so a non-ImageItem entry fails here with
        // ClassCastException.
        ImageItem item = (ImageItem) items.get(position);
        Glide.with(context).load(item.previewUrl).into((ImageView) holder.itemView.findViewById(R.id.diy_item_image));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // With a null listener taps are ignored; the index is read at tap time and is -1
                // while the cell is being removed.
                listener.onItemPicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
