/*
 * Click handler that closes the icon shape settings screen by calling finish on the activity it
 * holds.
 */
package launcher.d3d.droid13.launcher.iconshape;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final IconShapeSettingActivity owner;

    public FinishClickListener(IconShapeSettingActivity t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
