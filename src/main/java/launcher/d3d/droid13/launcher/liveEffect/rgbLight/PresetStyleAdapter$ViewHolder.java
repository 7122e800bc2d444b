/*
 * Caches the clickable item view, preview image, label and select mark of one preset row, looked
 * up by id once when the row is created. The adapter reads them through the static getters while
 * binding. Clicks on the item view go to the adapter, which finds the row from the position stored
 * in the view's tag.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

final class PresetStyleAdapter$ViewHolder extends RecyclerView.ViewHolder {

    private final ImageView iVItem;
    private final View item;
    private final ImageView ivSelect;
    private final TextView tvItem;

    public static ImageView getIvItem(PresetStyleAdapter$ViewHolder holder) {
        return holder.iVItem;
    }

    public static View getItem(PresetStyleAdapter$ViewHolder holder) {
        return holder.item;
    }

    public static ImageView getIvSelect(PresetStyleAdapter$ViewHolder holder) {
        return holder.ivSelect;
    }

    public static TextView getTvItem(PresetStyleAdapter$ViewHolder holder) {
        return holder.tvItem;
    }

    public PresetStyleAdapter$ViewHolder(PresetStyleAdapter presetStyleAdapter, View view) {
        super(view);
        ivSelect = view.findViewById(2131428167);
        iVItem = view.findViewById(2131428159);
        item = view.findViewById(R.id.item);
        tvItem = view.findViewById(2131429154);
        item.setOnClickListener(presetStyleAdapter);
    }

}
