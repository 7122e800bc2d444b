/*
 * Holds the clickable item view and two image views of one border-type row, found by id once at
 * construction. Static getters let the adapter reach them during binding, and the item view sends
 * its clicks to the owning adapter, which reads the row index from the view's tag.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class BorderTypeAdapter$ViewHolder extends RecyclerView.ViewHolder {

    private final View item;
    private final ImageView ivItem;
    private final ImageView ivSelect;

    public static View getItem(BorderTypeAdapter$ViewHolder holder) {
        return holder.item;
    }

    public static ImageView getIvItem(BorderTypeAdapter$ViewHolder holder) {
        return holder.ivItem;
    }

    public static ImageView getIvSelect(BorderTypeAdapter$ViewHolder holder) {
        return holder.ivSelect;
    }

    public BorderTypeAdapter$ViewHolder(BorderTypeAdapter borderTypeAdapter, View view) {
        super(view);
        item = view.findViewById(2131427949);
        ivItem = view.findViewById(2131428159);
        ivSelect = view.findViewById(2131428167);
        this.item.setOnClickListener(borderTypeAdapter);
    }

}
