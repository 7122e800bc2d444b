/*
 * Keeps a bottom action bar's buttons, selection and accessibility pane title in step with its
 * bottom sheet as the sheet moves between states. All state lives on the BottomActionBar it is
 * given; this callback only reads and changes it. When the bar is disabled, each button stays
 * disabled and the sheet state listener is not told anything. When the bar is enabled, the
 * listener is told of each full collapse or expand, all buttons are re-enabled, and the selected
 * button's selected look follows the sheet.
 */
package com.android.wallpaper.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import actionbar.ButtonStateConsumer;
import actionbar.ActionBarButton;

public final class BottomActionBarSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * The bar whose action views, content views, selected and last buttons and sheet listener this
     * callback reads and changes.
     */
    public final BottomActionBar actionBar;

    public BottomActionBarSheetCallback(BottomActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onStateChanged(View bottomSheetView, int newState) {
        // If action bar is disabled, keep buttons disabled.
        if (actionBar.disableState.disabled) {
            // Keep each button disabled regardless of state of bottom sheet.
            for (ActionBarButton button : ActionBarButton.values()) {
                // Expects actionViews to hold a view for every ActionBarButton value, since get()
                // is called on each one.
                actionBar.actionViews.get(button).setEnabled(false);
            }
            ActionBarButton buttonToSelect = actionBar.selectedButton;
            // On a collapse while disabled, each content view is still passed to a
            // ButtonStateConsumer built from the selected button, so content keeps tracking the
            // selection.
            if (buttonToSelect != null && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                actionBar.contentViews.forEach(new ButtonStateConsumer(buttonToSelect));
            }
            // Returning here skips the listener, the pane title and the re-enabling below, so a
            // disabled bar reports no collapse or expand.
            return;
        }

        if (actionBar.sheetStateListener != null) {
            CharSequence paneTitle = null;
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // The collapsed title comes from lastButton, not selectedButton; a resource id of
                // 0 means the button has no title, and paneTitle stays null.
                if (actionBar.lastButton != null && actionBar.lastButton.collapsedTitleRes != 0) {
                    paneTitle = actionBar.getContext().getText(actionBar.lastButton.collapsedTitleRes);
                }
                // isEmpty is true for null too, so the pane title is left unchanged when no title
                // was found.
                if (!TextUtils.isEmpty(paneTitle)) {
                    ViewCompat.setAccessibilityPaneTitle(actionBar, paneTitle);
                }

                actionBar.sheetStateListener.onCollapsed();
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                if (actionBar.selectedButton != null && actionBar.selectedButton.expandedTitleRes != 0) {
                    paneTitle = actionBar.getContext().getText(actionBar.selectedButton.expandedTitleRes);
                }
                if (!TextUtils.isEmpty(paneTitle)) {
                    ViewCompat.setAccessibilityPaneTitle(actionBar, paneTitle);
                }

                actionBar.sheetStateListener.onExpanded();
            }
        }

        // If action bar is enabled, enable all of the buttons.
        for (ActionBarButton button : ActionBarButton.values()) {
            // This runs for every new state, including dragging and settling, not only for
            // collapsed and expanded.
            actionBar.actionViews.get(button).setEnabled(true);
        }

        // Stop here if the selected button is not enabled.
        if (!actionBar.isButtonEnabled(actionBar.selectedButton)) {
            return;
        }

        // States other than collapsed and expanded leave the selected look as it is.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // When the sheet has collapsed, un-select the selected button.
            actionBar.updateSelectedState(actionBar.selectedButton, false);
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // When the sheet has expanded, select the selected button.
            actionBar.updateSelectedState(actionBar.selectedButton, true);
        }

    }

    @Override
    public final void onSlide(View bottomSheetView, float slideOffset) {
    }
}
