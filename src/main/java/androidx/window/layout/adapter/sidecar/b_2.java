package androidx.window.layout.adapter.sidecar;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

import app.util.WallpaperUtils;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.allapps.AllAppsContainerView;
import launcher.d3d.droid13.launcher.util.ComponentKey;
import launcher.d3d.droid13.launcher.util.ComponentKeyMapper;

/**
 * Runnables that the app posts, one per mode, each acting on its target with one argument.
 */
public final class b_2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg;

    public b_2(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5:
                // CommonAppRankView: the guide step leaves its parent once it is hidden
                ((ViewGroup) arg).removeView((View) target);
                return;
            case 6: {
                // ThemeShapeSelectView: the chosen theme's wallpaper.jpg becomes the wallpaper
                View view = (View) target;
                WallpaperUtils.setWallpaper(view.getContext(), BitmapFactory.decodeFile(((File) arg).getPath()), null);
                return;
            }
            case 7:
                // DispatchRunnable: the launcher's preview provider answered, on the main thread
                ((androidx.window.embedding.PreviewCallback) target).onPreview((Bundle) arg);
                return;
            case 11: {
                // AllAppsContainerView: the newly installed apps become the suggestions of the
                // paged drawer, newest first
                AllAppsContainerView appsView = (AllAppsContainerView) target;
                ArrayList<AppInfo> apps = new ArrayList<>();
                for (Object mapper : (ArrayList<?>) arg) {
                    ComponentKey key = ((ComponentKeyMapper<?>) mapper).getComponentKey();
                    for (AppInfo info : appsView.mApps.getApps()) {
                        if (key.equals(info.toComponentKey())) {
                            apps.add(info);
                            break;
                        }
                    }
                }
                appsView.mAppsCustomizePagedView.updateSuggestAppInfos(apps, true);
                return;
            }
            default:
                throw new IllegalArgumentException("b_2 mode " + mode);
        }
    }
}
