/*
 * Auto-advances the image pager. Each run asks the activity's PagerSnapHelper which page is
 * centred and smooth-scrolls to the next page, wrapping at the end. When a snapped page is found,
 * it also reposts itself on the activity's handler after 3000 ms. startLoop, stopLoop and onPause
 * in PrimeActivity post and remove this runnable.
 */
package launcher.d3d.droid13.launcher.prime;

import android.view.View;

final class PrimeActivity$1 implements Runnable {
    final PrimeActivity activity;

    public PrimeActivity$1(PrimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrimeActivity activity = this.activity;
        if (PrimeActivity.getImages(activity).length > 0 && PrimeActivity.getViewPager(activity).getLayoutManager() != null) {
            View snapView = PrimeActivity.getPagerSnapHelper(activity).findSnapView(PrimeActivity.getViewPager(activity).getLayoutManager());
            if (snapView != null) {
                // With 10 images and the snap view at position 9, (9 + 1) % 10 gives 0, so the
                // pager wraps back to the first page.
                int newPosition = (PrimeActivity.getViewPager(activity).getLayoutManager().getPosition(snapView) + 1) % PrimeActivity.getImages(activity).length;
                PrimeActivity.setCurrentPosition(activity, newPosition);
                PrimeActivity.getViewPager(activity).smoothScrollToPosition(PrimeActivity.getCurrentPosition(activity));
                activity.mHandler.postDelayed(activity.mRunnable, 3000);
                PrimeActivity.setCurrentPosition(activity, PrimeActivity.getCurrentPosition(activity) + 1);
            }
        }
    }
}
