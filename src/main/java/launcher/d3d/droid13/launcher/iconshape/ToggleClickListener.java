/*
 * Handles taps on the enable-icon-shape row by flipping the activity's masking switch, passing
 * setChecked the negation of the switch's r field.
 */
package launcher.d3d.droid13.launcher.iconshape;

import android.view.View;

import com.material.widget.Switch;

final class ToggleClickListener implements View.OnClickListener {
    final IconShapeSettingActivity owner;

    public ToggleClickListener(IconShapeSettingActivity t) {
        this.owner = t;
    }

    @Override
    public void onClick(View view) {
        Switch masking = owner.iconshapeLayoutBinding.iconThemeMasking;
        masking.setChecked(!masking.r);
    }
}
