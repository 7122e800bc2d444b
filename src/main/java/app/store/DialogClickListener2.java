/*
 * Routes a dialog button press to one of several actions, chosen by the opcode fixed at
 * construction, with target cast to the type that action needs. Opcodes 0 to 4 call a theme
 * activity's download-and-apply method, apply a wallpaper on a background executor, open this
 * app's permission settings, finish an editor, or delete the shown saved item and show another.
 * Any other opcode cancels the dialog and finishes a video selector. A target of the wrong type
 * for its opcode throws ClassCastException only when a button is pressed, not at construction.
 */
package app.store;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.renmeria.RenmeRiaActivity;
import com.renmeria.RenmeRiaEdit;
import com.renmeria.RenmeRiaSaveActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import app.holder.ContextHolder;
import app.util2.RenmeRiaPaths;

import java.util.List;

import rounded.corners.roundcorner.MainActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int opcode;
    public final Object target;
    public DialogClickListener2(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        Object obj = target;
        // Default wallpaper type, kept when the first button (which 0) is pressed.
        int i = 1;
        switch (opcode) {
            case 0: {
                ((ThemeDownloadActivity) obj).downloadAndApplyTheme();
                return;
            }
            case 1: {
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) obj;
                // Maps the button index to a type for WallpaperApplyTask: which 0 gives 1, which 1
                // gives 2, and any other index, such as 2, gives 3.
                if (which != 0) {
                    if (which == 1) {
                        i = 2;
                    } else {
                        i = 3;
                    }
                }
                // The thread-pool executor lets this task run alongside other AsyncTasks instead
                // of queuing behind them on the serial default executor.
                new WallpaperApplyTask(wallpaperSetActivity, wallpaperSetActivity, i).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            case 2: {
                ContextHolder a = (ContextHolder) obj;
                // On devices whose Build.BRAND matches this string, ignoring case, the app's
                // details screen in the settings package is opened instead of the
                // overlay-permission action.
                if (Build.BRAND.equalsIgnoreCase("meizu")) {
                    intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetailsTop"));
                    intent.setData(Uri.parse("package:" + ((MainActivity) a.activity).getPackageName()));
                } else {
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((MainActivity) a.activity).getPackageName()));
                }
                // startActivity throws if no activity handles the intent, for example when the
                // named settings component is absent; catching it still lets the dialog be
                // dismissed.
                try {
                    ((MainActivity) a.activity).startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                ((RenmeRiaEdit) obj).finish();
                return;
            }
            case 4: {
                RenmeRiaSaveActivity renmeRiaSaveActivity = (RenmeRiaSaveActivity) obj;
                // The path is read from the old list, so the deletion must happen before
                // wallpaperPaths is replaced by the reload.
                RenmeRiaPaths.deleteRenmeRiaFiles(renmeRiaSaveActivity.wallpaperPaths.get(renmeRiaSaveActivity.currentIndex));
                List<String> paths = RenmeRiaPaths.listWallpaperPaths(true);
                renmeRiaSaveActivity.wallpaperPaths = paths;
                // After the list is reloaded, a nonzero index steps back one; for example,
                // deleting item 3 shows item 2. At index 0 the wallpaper now at 0 is shown. With
                // none left, RenmeRiaActivity opens.
                if (renmeRiaSaveActivity.currentIndex > 0 && (renmeRiaSaveActivity.currentIndex = renmeRiaSaveActivity.currentIndex -1) < paths.size()) {
                    renmeRiaSaveActivity.showWallpaper(renmeRiaSaveActivity.wallpaperPaths.get(renmeRiaSaveActivity.currentIndex));
                    return;
                } else if (renmeRiaSaveActivity.wallpaperPaths.size() > renmeRiaSaveActivity.currentIndex) {
                    renmeRiaSaveActivity.showWallpaper(renmeRiaSaveActivity.wallpaperPaths.get(renmeRiaSaveActivity.currentIndex));
                    return;
                } else {
                    renmeRiaSaveActivity.startActivity(new Intent(renmeRiaSaveActivity, RenmeRiaActivity.class));
                    return;
                }
            }
            // Reached by every opcode above 4 and by any negative opcode.
            default: {
                dialogInterface.cancel();
                ((VideoSelectorActivity) obj).finish();
                return;
            }
        }
    }
}
