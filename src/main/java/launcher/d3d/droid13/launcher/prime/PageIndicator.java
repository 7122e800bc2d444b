/*
 * Fills a LinearLayout with one 8dp square ImageView per page, replacing whatever the layout held.
 * Selecting a page swaps each dot's drawable between the selected and the unselected image, and
 * the first dot starts selected.
 */
package launcher.d3d.droid13.launcher.prime;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import launcher.d3d.droid13.launcher.R;

/**
 * A row of dots, one per page, in the given parent; the dot of the selected page is highlighted.
 */
public final class PageIndicator {
    private final ImageView[] mDots;

    public PageIndicator(Context context, LinearLayout parent, int count) {
        mDots = new ImageView[count];
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Old dots are cleared so that building on the same parent again does not stack rows.
        parent.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            parent.addView(dot, lp);
            mDots[i] = dot;
        }
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < mDots.length; i++) {
            // The position is taken modulo the dot count, so pages past the last dot wrap around;
            // position 5 with 3 dots selects dot 2.
            mDots[i].setImageResource(i == position % Math.max(1, mDots.length)
                    ? R.drawable.prime_dot_selected : R.drawable.prime_dot_unselected);
        }
    }
}
