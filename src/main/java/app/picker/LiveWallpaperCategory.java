/*
 * Lists the installed live wallpapers. fetchWallpapers asks the PackageManager for every service
 * that answers the WallpaperService action, wraps each one in a LiveWallpaperInfo, and passes the
 * whole list to the receiver in one call. The category's tile shows only its title. Selecting the
 * category opens the system's live wallpaper chooser.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.image.ThumbnailSource;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.module.WallpapersReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The live wallpapers installed on the device: every service that handles the WallpaperService
 * action and describes itself as a wallpaper.
 */
public final class LiveWallpaperCategory extends CategoryCollection {
    public static final String KEY = "live_wallpapers";

    public LiveWallpaperCategory(String title) {
        super(title, KEY, 200);
    }

    @Override
    public void fetchWallpapers(Context context, WallpapersReceiver receiver, boolean forceReload) {
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is required because android.app.WallpaperInfo reads the service's
        // wallpaper meta-data and throws when it is missing or malformed; the catch below then
        // skips that service.
        List<ResolveInfo> services = pm.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        ArrayList<LiveWallpaperInfo> wallpapers = new ArrayList<>();
        for (ResolveInfo info : services) {
            try {
                wallpapers.add(new LiveWallpaperInfo(new android.app.WallpaperInfo(context, info)));
            } catch (Exception e) {
                // Not a valid wallpaper description; it is left out.
            }
        }
        // An empty list is still delivered when no service qualifies.
        receiver.addWallpapers(wallpapers);
    }

    @Override
    public ThumbnailSource createController(Context context) {
        return tile -> {
            if (tile instanceof TextView) {
                ((TextView) tile).setText(title);
            }
        };
    }

    @Override
    public void onSelected(FragmentActivity activity) {
        activity.startActivity(new Intent(android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
