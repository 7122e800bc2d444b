/*
 * Shows each entry of colors as a square swatch in a RecyclerView: one item per list entry, each a
 * plain View whose background is that entry's colour.
 */
package helpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A row of colour swatches, one per colour in colors (ARGB ints). */
public final class KeyColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List colors;

    public KeyColorAdapter(List colors) {
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        // The side is 24 density-independent pixels in pixels, e.g. 48 px at density 2.0.
        int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entries are read as Number, and intValue gives the int used as the ARGB colour.
        holder.itemView.setBackgroundColor(((Number) colors.get(position)).intValue());
    }
}
