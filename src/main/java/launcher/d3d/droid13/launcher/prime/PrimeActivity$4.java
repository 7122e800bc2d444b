/*
 * Keeps the page indicator dots in step with the pager. On every scroll callback, and again when
 * scrolling settles, it asks the activity's PagerSnapHelper which child is snapped and passes that
 * child's adapter position to PageIndicator.onPageSelected.
 */
package launcher.d3d.droid13.launcher.prime;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class PrimeActivity$4 extends RecyclerView.OnScrollListener {
    final PrimeActivity activity;
    final PageIndicator pageIndicator;

    public PrimeActivity$4(PrimeActivity activity, PageIndicator pageIndicator) {
        super();
        this.activity = activity;
        this.pageIndicator = pageIndicator;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The idle check catches the final page once a fling, or the smooth scroll from the
        // auto-scroll runnable, has come to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = PrimeActivity.getPagerSnapHelper(this.activity).findSnapView(recyclerView.getLayoutManager());
            if (snapView != null) {
                int position = recyclerView.getLayoutManager().getPosition(snapView);
                this.pageIndicator.onPageSelected(position);
            }
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs for each scroll step, so the dots switch as soon as another child becomes the snap
        // target mid-swipe; a null snap view is skipped.
        View snapView = PrimeActivity.getPagerSnapHelper(this.activity).findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            int position = recyclerView.getLayoutManager().getPosition(snapView);
            this.pageIndicator.onPageSelected(position);
        }
    }
}
