/*
 * Opens a colour picker when the custom-colour cell is tapped, and wires its result back through a
 * listener that updates the activity's colour and the preview clock.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import android.view.View;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerDialog;

final class ClockSettingActivity$4 implements View.OnClickListener {
    final ClockSettingActivity owner;

    public ClockSettingActivity$4(final ClockSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // The dialog starts from -1, which is the same value onCreate uses as the default when no
        // colour is saved.
        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this.owner, -1);
        colorPickerDialog.colorChangedListener = new ClockSettingActivity$4$1(this);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(false);
        colorPickerDialog.show();
    }
}
