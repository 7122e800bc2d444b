package preview;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.picker.WallpaperSection;
import app.preview.PermissionRequestListener;
import app.preview.RequestDispatcher;

import com.android.wallpaper.module.LocaleTracker;
import com.android.wallpaper.module.WallpaperComponentModule;
import com.android.wallpaper.module.WallpaperSetter2;

import launcher.d3d.droid13.launcher.R;

import rotation.LaunchRouter;

import java.util.ArrayList;

/**
 * The customization picker's collaborators: the wallpaper setter of picked images, the router of
 * previews, the locale and network tracker, and the listeners waiting for a storage permission.
 */
public final class PickerController {
    public final Activity activity;
    public final Object host;
    public final WallpaperSetter2 setter;
    public final LaunchRouter launchRouter;
    public final LocaleTracker localeTracker;
    public final ArrayList<PermissionRequestListener> permissionCallbacks = new ArrayList<>();

    public PickerController(Activity activity, Object host, WallpaperComponentModule module) {
        this.activity = activity;
        this.host = host;
        this.setter = module.getPreferences(activity);
        this.launchRouter = new LaunchRouter(4);
        this.localeTracker = new LocaleTracker(activity.getApplicationContext(), module.getNetworkMonitor(activity));
    }

    /** The sections of the picker on screen read their state again. */
    public void refresh(boolean force) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment instanceof RequestDispatcher) {
            for (WallpaperSection section : ((RequestDispatcher) fragment).sections) {
                section.refresh();
            }
        }
    }
}
