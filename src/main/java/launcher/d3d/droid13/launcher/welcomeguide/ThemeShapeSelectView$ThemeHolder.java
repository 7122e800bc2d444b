/*
 * View holder for one theme row; itemsBinding is null until the adapter assigns it right after
 * construction.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import launcher.d3d.droid13.launcher.databinding.ThemeShapeItemsBinding;

final class ThemeShapeSelectView$ThemeHolder extends RecyclerView.ViewHolder {

    ThemeShapeItemsBinding itemsBinding;

    public ThemeShapeSelectView$ThemeHolder(View view) {
        super(view);
    }
}
