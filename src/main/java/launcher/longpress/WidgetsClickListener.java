/*
 * On long press, opens the full widgets sheet and consumes the event; in safe mode it shows an
 * error toast instead and returns false, leaving the press unconsumed.
 */
package launcher.longpress;

import android.view.View;
import android.widget.Toast;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.widget.WidgetsFullSheet;
import app.util.ToastUtils;

public final class WidgetsClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        final Launcher launcher = Launcher.getLauncher(view.getContext());
        if (launcher.getPackageManager().isSafeMode()) {
            ToastUtils.makeText(launcher, R.string.safemode_widget_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        WidgetsFullSheet.show(launcher);
        return true;
    }
}
