/*
 * Runnable whose actionType picks one small follow-up task on target: removing icon-theme tips,
 * refreshing drop-target-bar visibility, reloading the model, or returning a widget preview bitmap
 * to the unused pool.
 */
package launcher.d3d.droid13.launcher;

import android.view.accessibility.AccessibilityManager;

import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips;
import launcher.d3d.droid13.launcher.shortcuts.DeepShortcutManager;

final class Launcher$50$1 implements Runnable {
    public final int actionType;
    final Object target;

    public Launcher$50$1(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((IconThemeApplyTips) this.target).removeTips();
                return;
            case 1:
                DropTargetBar dropTargetBar = (DropTargetBar) this.target;
                // Visibility is recomputed from whether the accessibility service is currently
                // enabled.
                AlphaUpdateListener.updateVisibility(dropTargetBar, ((AccessibilityManager) dropTargetBar.getContext().getSystemService("accessibility")).isEnabled());
                return;
            case 2:
                LauncherModel launcherModel = (LauncherModel) this.target;
                // Reloads only when the model has loaded and the current shortcut host permission
                // differs from the value cached in the background data model.
                if (LauncherModel.isModelLoaded(launcherModel) && DeepShortcutManager.getInstance(launcherModel.mApp.getContext()).hasHostPermission() != LauncherModel.sBgDataModel.hasShortcutHostPermission) {
                    launcherModel.forceReload();
                    return;
                }
                return;
            default:
                // The bitmap is added while holding the pool's lock; the task's reference is
                // cleared afterwards, so the task no longer holds a bitmap that is now pooled.
                synchronized (((WidgetPreviewLoader$PreviewLoadTask) this.target).owner.mUnusedBitmaps) {
                    WidgetPreviewLoader$PreviewLoadTask previewLoadTask = (WidgetPreviewLoader$PreviewLoadTask) this.target;
                    previewLoadTask.owner.mUnusedBitmaps.add(previewLoadTask.mBitmapToRecycle);
                }
                ((WidgetPreviewLoader$PreviewLoadTask) this.target).mBitmapToRecycle = null;
                return;
        }
    }
}
