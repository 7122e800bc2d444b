/*
 * Holds references to the views of the shadow settings layout, looked up once by id in the
 * constructor, so the sheet's code can read and set seek bars, value texts and the colour swatch
 * without further lookups. No data-binding variables or observable fields exist, so every binding
 * hook does nothing.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;

import launcher.d3d.droid13.launcher.R;

/**
 * The binding of the shadow settings sheet: one row per value (colour, alpha, angle, opacity, x
 * and y offset), each with its seek bar and value text. Nothing is bound to variables.
 */
public class ShadowLayoutBinding extends ViewDataBinding {
    /**
     * Rows exist for colour, alpha, angle and the two offsets; opacity has a seek bar and value
     * text but no row field, and colour has the swatch in place of a seek bar.
     */
    public final View colorRow;
    public final View alphaRow;
    public final View angleRow;
    public final View offsetXRow;
    public final View offsetYRow;
    public final SeekBar alphaSeekBar;
    public final SeekBar angleSeekBar;
    public final SeekBar opacitySeekBar;
    public final SeekBar offsetXSeekBar;
    public final SeekBar offsetYSeekBar;
    public final TextView alphaValue;
    public final TextView angleValue;
    public final TextView opacityValue;
    public final TextView offsetXValue;
    public final TextView offsetYValue;
    public final ColorPickerSwatch colorPreview;

    public ShadowLayoutBinding(DataBindingComponent component, View root) {
        // Zero tells the base class there are no observable fields to track, which is why
        // onFieldChange never reports a change.
        super(component, root, 0);
        // findViewById returns null for an id absent from the inflated layout, so a field is null
        // if the layout lacks that view.
        colorRow = root.findViewById(R.id.shadow_color_row);
        alphaRow = root.findViewById(R.id.shadow_alpha_row);
        angleRow = root.findViewById(R.id.shadow_angle_row);
        offsetXRow = root.findViewById(R.id.shadow_offset_x_row);
        offsetYRow = root.findViewById(R.id.shadow_offset_y_row);
        alphaSeekBar = root.findViewById(R.id.shadow_alpha_seek_bar);
        angleSeekBar = root.findViewById(R.id.shadow_angle_seek_bar);
        opacitySeekBar = root.findViewById(R.id.shadow_opacity_seek_bar);
        offsetXSeekBar = root.findViewById(R.id.shadow_offset_x_seek_bar);
        offsetYSeekBar = root.findViewById(R.id.shadow_offset_y_seek_bar);
        alphaValue = root.findViewById(R.id.shadow_alpha_value);
        angleValue = root.findViewById(R.id.shadow_angle_value);
        opacityValue = root.findViewById(R.id.shadow_opacity_value);
        offsetXValue = root.findViewById(R.id.shadow_offset_x_value);
        offsetYValue = root.findViewById(R.id.shadow_offset_y_value);
        colorPreview = root.findViewById(R.id.shadow_color_preview);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, telling the caller that this binding accepts no variable.
        return false;
    }
}
