/*
 * Keeps one tab's page indicator and its remembered page in step with the grid's scrolling.
 */
package com.android.customization.model.color;

import com.android.wallpaper.widget.PageIndicator;

import java.util.Optional;

/** Follows the page shown in one tab's grid: moves its indicator and remembers the page. */
public final class PopupDismissCallback {
    public final ColorSectionController controller;
    public final int tabIndex;
    public final PageIndicator indicator;

    public PopupDismissCallback(ColorSectionController controller, int tabIndex, PageIndicator indicator) {
        this.controller = controller;
        this.tabIndex = tabIndex;
        this.indicator = indicator;
    }

    public void onPageSelected(int page) {
        indicator.setCurrentPage(page);
        Optional<Integer>[] positions = controller.getPagePositions();
        // An index outside the array still moves the indicator but saves nothing. The array is
        // changed in place, so later binds of this tab scroll back to the page.
        if (tabIndex >= 0 && tabIndex < positions.length) {
            positions[tabIndex] = Optional.of(page);
        }
    }
}
