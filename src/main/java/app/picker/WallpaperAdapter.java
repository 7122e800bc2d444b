/*
 * Binds RecommendSection's uris as card tiles, sizing each card from the measured width of the
 * section's RecyclerView. The item count equals uris.size(), so the null placeholder added outside
 * edit mode becomes the last tile, with its label visible. Each bind attaches a new type 0
 * ItemClickListener that carries the bound position.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for the wallpaper thumbnails of the recommend section.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {

    public final RecommendSection section;

    public WallpaperAdapter(RecommendSection section) {
        this.section = section;
    }

    @Override
    public final int getItemCount() {
        return section.uris.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var itemHolder = (WallpaperViewHolder) holder;
        CardView cardView = (CardView) itemHolder.itemView;

        var s = section;

        // Width W minus three gaps, divided by 4. With W=1000 and a gap of 20, each card is (1000
        // − 60) / 4 = 235 wide and 418 tall, since 235 × 1.78 = 418. With more than four icons,
        // four gaps and 4.3 shares are used instead: (1000 − 80) / 4.3 gives 213.
        var margins = (int) ((float) s.recyclerView.getMeasuredWidth()
                - s.appContext.getResources().getDimension(2131167109) * 3) / 4;
        if (s.iconIds.size() > 4) {
            margins = (int) ((s.recyclerView.getMeasuredWidth()
                    - (s.appContext.getResources().getDimension(2131167109) * 4)) / 4.3);
        }
        cardView.setLayoutParams(new ViewGroup.LayoutParams(margins, (int) (margins * 1.78f)));
        cardView.setRadius(s.appContext.getResources().getDimension(2131167108));
        // The label shows only outside edit mode, and only on the last position.
        int label = !RecommendSection.editMode && position == +s.uris.size() - 1 ? View.VISIBLE : View.GONE;
        itemHolder.label.setVisibility(label);
        // The image is cleared first so a recycled holder drops an earlier tile's icon. Positions
        // beyond iconIds stay empty.
        itemHolder.thumbnail.setImageDrawable(null);
        if (position < s.iconIds.size()) {
            itemHolder.thumbnail.setImageResource(s.iconIds.get(position));
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, itemHolder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        var view = LayoutInflater.from(section.activity)
                .inflate(2131624584, parent, false);

        var holder = new WallpaperViewHolder(view);
        holder.thumbnail = view.findViewById(2131429268);
        holder.label = view.findViewById(2131427617);
        return holder;
    }
}
