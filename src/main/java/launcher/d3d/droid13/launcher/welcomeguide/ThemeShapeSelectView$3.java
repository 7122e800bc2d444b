/*
 * Receiver that, on the installed-theme action, applies the owner's item at the checked index
 * through its zip-theme path; any other action is ignored.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class ThemeShapeSelectView$3 extends BroadcastReceiver {

    final ThemeShapeSelectView outer;

    public ThemeShapeSelectView$3(ThemeShapeSelectView themeShapeSelectView) {
        outer = themeShapeSelectView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.welrovan.themeaction_installed_theme")) {
            // mChecked is read when the broadcast arrives, so a selection changed during the
            // download is the one applied.
            ThemeShapeSelectView.applyThemeBean(outer, (ThemeShapeSelectView$ThemeShapeBean) ThemeShapeSelectView.getItems(outer).get(ThemeShapeSelectView.getChecked(outer)));
        }
    }
}
