/*
 * Row click listener that moves the owner's checked index to this holder's position and rebinds
 * the old and new rows so both redraw their check state.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.view.View;

final class ThemeShapeSelectView$ThemeShapeAdapter$1 implements View.OnClickListener {

    final ThemeShapeSelectView$ThemeHolder holder;
    final ThemeShapeSelectView$ThemeShapeAdapter adapter;

    public ThemeShapeSelectView$ThemeShapeAdapter$1(ThemeShapeSelectView$ThemeShapeAdapter themeShapeSelectView$ThemeShapeAdapter, ThemeShapeSelectView$ThemeHolder themeHolder) {
        adapter = themeShapeSelectView$ThemeShapeAdapter;
        holder = themeHolder;
    }

    @Override
    public final void onClick(View view) {
        // The old index must be read before setChecked; otherwise the previously checked row would
        // not be rebound and would stay highlighted.
        int i = ThemeShapeSelectView.getChecked(adapter.outer);
        ThemeShapeSelectView.setChecked(adapter.outer, holder.getBindingAdapterPosition());
        adapter.notifyItemChanged(i);
        adapter.notifyItemChanged(ThemeShapeSelectView.getChecked(adapter.outer));
    }
}
