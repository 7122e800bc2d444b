/*
 * Handles a dialog button press in one of several ways, chosen by kind, with target holding the
 * object that kind expects. Kind 0 starts a wallpaper crop task, and kinds 1 and 3 open system
 * settings for this app. Kind 2 closes an image selector, and any other kind opens the permission
 * helper screen. A target of the wrong type for its kind fails with a ClassCastException.
 */
package app.store;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import app.holder.ContextHolder;

import rounded.corners.roundcorner.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick, so it must match the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int orientation;
                // Maps the pressed item index to the orientation code for the crop task: 0 gives
                // 1, 1 gives 2, and any other index gives 3.
                switch (which) {
                    case 0: {
                        orientation = 1;
                        break;
                    }
                    case 1: {
                        orientation = 2;
                        break;
                    }
                    default: {
                        orientation = 3;
                        break;
                    }
                }
                CropperClickListener holder = (CropperClickListener) target;
                // The task runs on the shared thread pool rather than the serial default executor,
                // so it does not queue behind other AsyncTasks.
                new WallpaperCropTask(holder.activity, holder.activity, orientation).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            case 1: {
                Intent intent;
                // One brand gets the app details screen through an explicit component, and all
                // others get the overlay permission screen for this package.
                if (Build.BRAND.equalsIgnoreCase("meizu")) {
                    intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetailsTop"));
                    intent.setData(Uri.parse("package:" + ((MainActivity) ((ContextHolder) target).activity).getPackageName()));
                } else {
                    intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((MainActivity) ((ContextHolder) target).activity).getPackageName()));
                }
                // A failed launch is only logged, and the dialog is dismissed either way.
                try {
                    ((MainActivity) ((ContextHolder) target).activity).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.cancel();
                ((ImageSelectorActivity) target).finish();
                return;
            }
            case 3: {
                dialog.cancel();
                VideoSelectorActivity activity = (VideoSelectorActivity) target;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent2);
                // Set after startActivity returns, so the flag is raised only when the launch did
                // not throw.
                activity.openedSettings = true;
                return;
            }
            default: {
                AppStatsApplicationActivity activity = (AppStatsApplicationActivity) target;
                Intent intent = new Intent(activity, PermissionHelperActivity.class);
                // NEW_TASK lets the helper start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }
}
