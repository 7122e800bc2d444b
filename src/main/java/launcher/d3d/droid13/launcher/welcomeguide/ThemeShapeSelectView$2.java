/*
 * Item decoration that spaces the theme rows horizontally from a base padding and item width given
 * by the owner. It picks the left and right offsets from the item's adapter position and the
 * current item count.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ThemeShapeSelectView$2 extends RecyclerView.ItemDecoration {
    final int padding;
    final int itemWidth;
    final ThemeShapeSelectView outer;

    public ThemeShapeSelectView$2(ThemeShapeSelectView themeShapeSelectView, int i, int i2) {
        outer = themeShapeSelectView;
        padding = i;
        itemWidth = i2;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int size = ThemeShapeSelectView.getItems(outer).size();
        int padding = this.padding;
        // With two items the padding drops to two-thirds: 90 becomes 60, so item 0 gets left 60
        // and right 30, and item 1 gets left 30 and right 60.
        if (size == 2) {
            padding = padding * 2 / 3;
            if (childAdapterPosition != 0) {
                rect.right = padding;
                rect.left = padding / 2;
                return;
            }
            rect.left = padding;
        } else
            if (childAdapterPosition == 0) {
                // Longer lists give the first item an extra third of an item width on its left,
                // e.g. 90 + 450 / 3 = 240.
                rect.left = padding + itemWidth / 3;
            } else {
                if (childAdapterPosition == ThemeShapeSelectView.getItems(outer).size() - 1) {
                    rect.left = padding / 2;
                    rect.right = padding + itemWidth / 3;
                    // The last item mirrors the first on its right and returns early, so the
                    // shared right offset below does not overwrite it.
                    return;
                }
                rect.left = padding / 2;
            }
        rect.right = padding / 2;
    }
}
