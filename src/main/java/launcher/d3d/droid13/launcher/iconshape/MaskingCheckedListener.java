/*
 * Reacts to the masking switch changing. It stores the new checked state as the use_icon_shape
 * preference, then has the activity clear any icon theme and rebuild the preview.
 */
package launcher.d3d.droid13.launcher.iconshape;

import app.task.PrefsHelper;

import com.material.widget.Switch;
import com.material.widget.f;

final class MaskingCheckedListener implements f {

    final IconShapeSettingActivity owner;

    MaskingCheckedListener(IconShapeSettingActivity t) {
        this.owner = t;
    }

    @Override
    public void onCheckedChanged(Switch sw, boolean checked) {
        PrefsHelper.getInstance(owner).putBoolean(PrefsHelper.getDefaultPrefsName(owner), "use_icon_shape", checked);
        IconShapeSettingActivity.refreshIcon(owner);
    }
}
