/*
 * Adds a right gap, taken from a dimension resource, after every item of the recommend strip
 * except the last. With four items, positions 0 to 2 get the gap and position 3 gets none.
 */
package app.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final RecommendSection section;

    public SpacingDecoration(RecommendSection section) {
        this.section = section;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) < section.adapter.getItemCount() - 1) {
            outRect.right = (int) section.appContext.getResources().getDimension(2131167109);
        }
    }
}
