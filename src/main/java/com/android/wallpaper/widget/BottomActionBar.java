package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import actionbar.ActionBarButton;
import actionbar.ButtonStateConsumer;
import launcher.d3d.droid13.launcher.R;

/**
 * The picker's bottom bar: a row of action buttons above an expandable sheet whose content views
 * belong to the buttons (tagged with their button).
 */
public class BottomActionBar extends FrameLayout {
    /** The number of items that fragments have added to the bar. */
    public static int itemCount;

    /** The state of the whole bar: while disabled, every button stays disabled. */
    public static final class DisableState {
        public boolean disabled;
    }

    /** Told when the bar's sheet collapses or expands. */
    public interface SheetStateListener {
        void onCollapsed();

        void onExpanded();
    }

    public ViewGroup actionContainer;
    public final Map<ActionBarButton, View> actionViews = new EnumMap<>(ActionBarButton.class);
    public final List<View> contentViews = new ArrayList<>();
    public final DisableState disableState = new DisableState();
    public ActionBarButton lastButton;
    public ActionBarButton selectedButton;
    public SheetStateListener sheetStateListener;

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bottom_action_bar, this, true);
        actionContainer = findViewById(R.id.action_container);
        for (ActionBarButton button : ActionBarButton.values()) {
            View view = findViewById(button.viewId);
            actionViews.put(button, view);
            view.setOnClickListener(v -> updateSelectedState(button, selectedButton != button));
        }
    }

    /** Adds the content view that button shows in the sheet. */
    public void attachContent(ActionBarButton button, View content) {
        content.setTag(button);
        content.setVisibility(View.GONE);
        contentViews.add(content);
    }

    public boolean isButtonEnabled(ActionBarButton button) {
        View view = button == null ? null : actionViews.get(button);
        return view != null && view.isEnabled();
    }

    /** Selects button and shows its content, or, with selected false, hides it. */
    public void updateSelectedState(ActionBarButton button, boolean selected) {
        View view = actionViews.get(button);
        if (view == null) {
            return;
        }
        if (selected && selectedButton != null && selectedButton != button) {
            View previous = actionViews.get(selectedButton);
            if (previous != null) {
                previous.setSelected(false);
            }
        }
        view.setSelected(selected);
        lastButton = selectedButton;
        selectedButton = selected ? button : null;
        contentViews.forEach(new ButtonStateConsumer(selectedButton));
    }
}
