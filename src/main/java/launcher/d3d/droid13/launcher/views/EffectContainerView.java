/*
 * Builds and drives the effects sheet: show closes the other floating views, inflates the sheet,
 * adds it to the drag layer, marks it open and selects a tab. A tab's number is its index in
 * TAB_IDS, so a click maps a view id back to that index. selectTab shows one of three content
 * views; the live view is shared by the live, edge and photo tabs, each with its own item list.
 * handleClose removes the sheet again.
 */
package launcher.d3d.droid13.launcher.views;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;

import launcher.d3d.droid13.launcher.AbstractFloatingView;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.fingerslideanim.MagicFingerContainerView;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectContainerView;

/**
 * The effects sheet of edit mode: tabs for the page transitions, the live, edge and photo effects
 * and the magic finger, each showing its own grid; a pick takes effect on the home screen at once.
 */
public class EffectContainerView extends AbstractFloatingView implements View.OnClickListener {
    /** The grids scroll sideways in rows under the pages; a vertical sheet would use columns. */
    public static boolean IS_VERTICAL_LAYOUT = false;
    public static final int TAB_TRANSITION = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_EDGE = 2;
    public static final int TAB_PHOTO = 3;
    public static final int TAB_FINGER = 4;

    /**
     * The order must match the TAB_ constants, since the position of an id is its tab number.
     */
    private static final int[] TAB_IDS = {R.id.effect_tab_transition, R.id.effect_tab_live, R.id.effect_tab_edge,
            R.id.effect_tab_photo, R.id.effect_tab_finger};

    private Launcher mLauncher;
    private View mTransitionView;
    private LiveEffectContainerView mLiveEffectView;
    private MagicFingerContainerView mFingerView;
    /**
     * -1 until the first selectTab.
     */
    private int mTab = -1;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the sheet over the bottom of the home screen on the given tab. */
    public static EffectContainerView show(Launcher launcher, int tab) {
        AbstractFloatingView.closeAllOpenViews(launcher, false);
        EffectContainerView view = (EffectContainerView) LayoutInflater.from(launcher)
                .inflate(R.layout.effect_container_view, launcher.getDragLayer(), false);
        view.mLauncher = launcher;
        launcher.getDragLayer().addView(view);
        view.mIsOpen = true;
        view.selectTab(tab);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTransitionView = findViewById(R.id.transition_effect_view);
        mLiveEffectView = findViewById(R.id.live_effect_container_view);
        mFingerView = findViewById(R.id.magic_finger_container_view);
        for (int id : TAB_IDS) {
            // Every id must exist in the layout, or findViewById returns null here.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one matches.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    public final int getTab() {
        return mTab;
    }

    public final LiveEffectContainerView getLiveEffectView() {
        return mLiveEffectView;
    }

    /**
     * A number outside 0..4 hides all three views and leaves every tab's text white.
     */
    public final void selectTab(int tab) {
        mTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == tab ? 0xFF4FC3F7 : 0xFFFFFFFF);
        }
        mTransitionView.setVisibility(tab == TAB_TRANSITION ? VISIBLE : GONE);
        mFingerView.setVisibility(tab == TAB_FINGER ? VISIBLE : GONE);
        boolean live = tab == TAB_LIVE || tab == TAB_EDGE || tab == TAB_PHOTO;
        mLiveEffectView.setVisibility(live ? VISIBLE : GONE);
        // The first argument, 0, 1 or 2, goes with the LauncherUtils list for that tab.
        if (tab == TAB_LIVE) {
            mLiveEffectView.setItems(0, LauncherUtils.getLiveItems());
        } else if (tab == TAB_EDGE) {
            mLiveEffectView.setItems(1, LauncherUtils.getEdgeItems());
        } else if (tab == TAB_PHOTO) {
            mLiveEffectView.setItems(2, LauncherUtils.getPhotoItems());
        }
    }

    /** An effect screen saved a choice: the shown tab marks it. */
    public final void onLiveEffectItemChanged() {
        // The live tab reads its choice through BitmapUtils; edge and photo read default prefs,
        // with "none" when unset. The other tabs need no refresh.
        if (mTab == TAB_LIVE) {
            mLiveEffectView.updateSelected(BitmapUtils.getPrefLiveEffectName(getContext()));
        } else if (mTab == TAB_EDGE) {
            mLiveEffectView.updateSelected(PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString("pref_edge_effect_name", "none"));
        } else if (mTab == TAB_PHOTO) {
            mLiveEffectView.updateSelected(PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString("pref_photo_effect_name", "none"));
        }
    }

    @Override
    protected void handleClose(boolean animate) {
        // Uses mLauncher, so the sheet must have been created through show; the parent check makes
        // a second close do nothing.
        if (getParent() != null) {
            mLauncher.getDragLayer().removeView(this);
        }
    }

    @Override
    protected boolean isOfType(int type) {
        // Answers yes to any type query that carries the widgets bottom sheet bit, so queries for
        // that type include this sheet.
        return (type & TYPE_WIDGETS_BOTTOM_SHEET) != 0;
    }
}
