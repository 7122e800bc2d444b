/*
 * On long press, opens this launcher's own app preferences screen in a new task, limited to its
 * package, and consumes the event.
 */
package launcher.longpress;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import launcher.d3d.droid13.launcher.Launcher;

public final class AppSettingsClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        Context launcher = Launcher.getLauncher(view.getContext());
        launcher.startActivity(new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(launcher.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
