/*
 * Copies a checkbox's new state into the adapter's checked array at the row index fixed at
 * construction. RadiusOptionAdapter reads that slot when it redraws the row, and
 * SaveSelectionClickListener reads it when saving.
 */
package app.corners;

import android.widget.CompoundButton;

public final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RadiusOptionAdapter adapter;
    public final int index;

    public ItemCheckedChangeListener(RadiusOptionAdapter radiusOptionAdapter, int i) {
        this.adapter = radiusOptionAdapter;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RadiusOptionAdapter radiusOptionAdapter = this.adapter;
        Boolean value = z;
        radiusOptionAdapter.checked[this.index] = value;
    }
}
