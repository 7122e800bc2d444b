package com.android.billingclient.api;

import com.welrovan.select.view.BaseRecyclerViewScrubber;
import com.welrovan.select.view.PagedView;

/**
 * The app's own class that R8 placed in this package: the app picker's page listener, which marks
 * in the A-Z strip the section of the first app on the page now shown.
 */
public final class g0_2 implements PagedView.PageChangeListener {
    public final BaseRecyclerViewScrubber scrubber;
    public final int pageSize;

    public g0_2(BaseRecyclerViewScrubber scrubber, int pageSize) {
        this.scrubber = scrubber;
        this.pageSize = pageSize;
    }

    @Override
    public void onPageChanged(int page) {
        scrubber.onPositionShown(page * pageSize);
    }
}
