/*
 * On long press, launches the wallpaper picker. If wallpaper changes are not allowed, it shows a
 * toast instead and returns false, so the press is not consumed.
 */
package launcher.longpress;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import app.util.ToastUtils;

public final class SetWallpaperClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        Launcher launcher = Launcher.getLauncher(v.getContext());
        if (!Utilities.isWallpaperAllowed(launcher)) {
            ToastUtils.makeText(launcher, R.string.msg_disabled_by_admin, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Passes the workspace's center-page wallpaper offset as an extra and clears the task the
        // activity is started in.
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER)
                .putExtra("launcher.pref.launcher.WALLPAPER_OFFSET", launcher.getWorkspace().getWallpaperOffsetForCenterPage())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String className = launcher.getString(R.string.wallpaper_picker_class_name);
        // A non-empty configured picker value is set as the intent's package; with none, an extra
        // asking to skip the launch animation is added instead.
        if (!TextUtils.isEmpty(className)) {
            intent.setPackage(className);
        } else {
            intent.putExtra("com.android.launcher3.intent.extra.shortcut.INGORE_LAUNCH_ANIMATION", true);
        }
        // The long click counts as handled only if startActivitySafely reports success.
        return launcher.startActivitySafely(v, intent, null);
    }
}
