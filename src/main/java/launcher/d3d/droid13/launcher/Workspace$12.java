/*
 * Mode 0 reads the default wallpaper size from the device profile for the workspace's context and
 * compares it with the wallpaper manager's desired minimum. Other modes hand over to the
 * launcher's delayed exit with no completion runnable.
 */
package launcher.d3d.droid13.launcher;

import android.app.WallpaperManager;
import android.graphics.Point;

// Shared runnable: mode 0 updates the suggested wallpaper size, any other mode leaves spring-loaded mode.
final class Workspace$12 implements Runnable {
    public final int mode;
    final Workspace workspace;
	public Workspace$12(Workspace workspace, int mode) {
		 this.mode = mode;
		this.workspace = workspace;
    }
    @Override
    public void run() {
        switch (mode) {
        case 0: {
            Workspace workspace = this.workspace;
            Point defaultWallpaperSize = LauncherAppState.getIDP(workspace.getContext()).defaultWallpaperSize;
            WallpaperManager mWallpaperManager = workspace.mWallpaperManager;
            // Without a wallpaper manager, the whole size step is skipped.
            if (mWallpaperManager != null) {
                int desiredMinimumWidth = mWallpaperManager.getDesiredMinimumWidth();
                int desiredMinimumHeight = workspace.mWallpaperManager.getDesiredMinimumHeight();
                int width = defaultWallpaperSize.x;
                // A size is suggested only when the width or the height differs. For example, a
                // default of 2160x1920 against a desired 1080x1920 triggers a suggestion, while
                // equal sizes make no call.
                if (width != desiredMinimumWidth || defaultWallpaperSize.y != desiredMinimumHeight)
                    workspace.mWallpaperManager.suggestDesiredDimensions(width, defaultWallpaperSize.y);
            }
            return;
        }
        default:
            workspace.mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
            return;
        }
    }
}
