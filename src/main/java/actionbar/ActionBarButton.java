package actionbar;

import launcher.d3d.droid13.launcher.R;

/**
 * The buttons of the picker's bottom action bar, with the pane titles that accessibility announces
 * when the bar's sheet collapses or expands.
 */
public enum ActionBarButton {
    INFORMATION(R.id.action_information, R.string.action_information_collapsed, R.string.action_information_expanded),
    EDIT(R.id.action_edit, R.string.action_edit_collapsed, R.string.action_edit_expanded),
    APPLY(R.id.action_apply, 0, 0);

    public final int viewId;
    public final int collapsedTitleRes;
    public final int expandedTitleRes;

    ActionBarButton(int viewId, int collapsedTitleRes, int expandedTitleRes) {
        this.viewId = viewId;
        this.collapsedTitleRes = collapsedTitleRes;
        this.expandedTitleRes = expandedTitleRes;
    }
}
