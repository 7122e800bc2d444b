/*
 * Callback object that serves three listener roles, with target cast differently in each. A
 * sidebar click opens the sliding menu of the target Workspace. As a workspace item operator, mode
 * 1 refreshes shortcut icons and pending widgets whose info is in a HashSet. Any other mode treats
 * target as a Workspace$DeferredWidgetRefresh and rebinds matching pending widgets. When the terms
 * view hides, the target Launcher runs the first-run step picked by the Utilities build flags.
 */
package launcher.d3d.droid13.launcher;

import android.preference.PreferenceManager;
import android.view.View;

import java.util.HashSet;

import launcher.d3d.droid13.launcher.pageindicators.PageIndicator;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.welcomeguide.CommonAppRankView;
import launcher.d3d.droid13.launcher.welcomeguide.LauncherLoadingTermsView;

final class Launcher$10 implements LauncherLoadingTermsView.OnHideListener, Workspace$ItemOperator, PageIndicator.OnSideBarIndicatorClickListener {
    /**
     * Workspace for the sidebar click, HashSet or Workspace$DeferredWidgetRefresh for evaluate,
     * Launcher for isHide; a mismatched pairing fails with ClassCastException.
     */
    final Object target;
    public final int mode;

    public Launcher$10(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void SideBarIndicatorClick() {
        ((Workspace)this.target).mLauncher.getSlidingMenu().showMenu(true);
    }

    @Override
    public boolean evaluate(View view, ItemInfo itemInfo) {
        switch (this.mode) {
            case 1:
                // Only items present in the set are touched. Shortcuts need a BubbleTextView,
                // widgets a PendingAppWidgetHostView, and every other view is left alone.
                if ((itemInfo instanceof ShortcutInfo) && (view instanceof BubbleTextView) && ((HashSet) this.target).contains(itemInfo)) {
                    ((BubbleTextView) view).applyPromiseState(false);
                } else if ((view instanceof PendingAppWidgetHostView) && (itemInfo instanceof LauncherAppWidgetInfo) && ((HashSet) this.target).contains(itemInfo)) {
                    ((PendingAppWidgetHostView) view).applyState();
                }
                // The result is false whether or not anything was updated.
                return false;
            default:
                if (view instanceof PendingAppWidgetHostView) {
                    // Only pending widget views whose info appears in the refresh's list are
                    // replaced.
                    if (Workspace$DeferredWidgetRefresh.getInfos((Workspace$DeferredWidgetRefresh) this.target).contains(itemInfo)) {
                        Workspace workspace = ((Workspace$DeferredWidgetRefresh) this.target).workspace;
                        // The old view is removed before the widget is bound again from the same
                        // info, so the info ends up with one bound view.
                        workspace.mLauncher.removeItem(view, itemInfo, false);
                        workspace.mLauncher.bindAppWidget((LauncherAppWidgetInfo) itemInfo);
                    }
                }
                return false;
        }
    }

    @Override
    public void isHide() {
        // Both 3D variants take the final else branch, which only binds shortcuts.
        if (!Utilities.IS_3D_EFFECT_LAUNCHER
                && !Utilities.IS_3D_DROID_LAUNCHER) {
            if (Utilities.IS_3D_LAUNCHER) {
                // The flag defaults to false, so shortcuts are bound until it is set. The common
                // or the favourite set is picked by CommonAppRankView.isSelectCommonShortcut.
                if (!PreferenceManager.getDefaultSharedPreferences((Launcher)this.target).getBoolean("key_already_bind_shortcut", false)) {
                    if (CommonAppRankView.isSelectCommonShortcut) {
                        AppUtil.bindCommonShortcut((Launcher)this.target);
                    } else {
                        AppUtil.bindFavoriteShortcut((Launcher)this.target);
                    }
                }
            } else if (Utilities.IS_MI_LAUNCHER
                    || Utilities.IS_PIE_LAUNCHER) {
                Launcher.onTermsHiddenMiPie((Launcher) this.target);
            } else {
                if (Utilities.IS_NOTE_LAUNCHER) {
                    Launcher.onTermsHiddenNote((Launcher) this.target);
                }
                // Runs only when both the workspace and the effect helper exist. It posts a mode-0
                // SwitchRunnable for this listener after 1000 ms.
                if (((Launcher) this.target).mWorkspace != null && ((Launcher) this.target).effectManagerHelper != null) {
                    ((Launcher) this.target).mHandler.postDelayed(new SwitchRunnable(this, 0), 1000);
                }
            }
        } else if (!PreferenceManager.getDefaultSharedPreferences((Launcher)this.target).getBoolean("key_already_bind_shortcut", false)) {
            if (CommonAppRankView.isSelectCommonShortcut) {
                AppUtil.bindCommonShortcut((Launcher)this.target);
            } else {
                AppUtil.bindFavoriteShortcut((Launcher)this.target);
            }
        }
    }
}
