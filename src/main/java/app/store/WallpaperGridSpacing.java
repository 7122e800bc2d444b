/*
 * Sets item insets for the wallpaper list's RecyclerView from a 12 dp spacing converted to pixels
 * with the list view's context.
 */
package app.store;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

import app.util.ScreenUtils;

public final class WallpaperGridSpacing extends RecyclerView.ItemDecoration
{
    public final WallpaperLatestView view;

    public WallpaperGridSpacing(WallpaperLatestView wallpaperLatestView) {
        this.view = wallpaperLatestView;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        int totalSpacing = ScreenUtils.dpToPx(this.view.getContext(), 12.0F);
        // Even positions get the full spacing on the left and odd ones half; every item gets half
        // above and below and none on the right. If the spacing is 24 px, even items get left 24,
        // top 12, bottom 12. Position -1 gives -1 from %, so it takes the odd branch.
        if (position % 2 == 0) {
            int halfSpacing = totalSpacing / 2;
            rect.set(totalSpacing, halfSpacing, 0, halfSpacing);
        } else {
            int halfSpacing = totalSpacing / 2;
            rect.set(halfSpacing, halfSpacing, 0, halfSpacing);
        }
    }
}
