/*
 * Caches the icon, check mark and title views of one effect cell; the adapter fills these fields
 * after construction.
 */
package launcher.d3d.droid13.launcher.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

final class ItemHolder extends RecyclerView.ViewHolder {
    ImageView item;
    ImageView check;
    TextView text;

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
