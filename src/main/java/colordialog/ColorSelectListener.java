/*
 * A dialog fragment that receives its swatch colours, selected colour and column count as
 * arguments from newInstance, so they survive re-creation. The selected colour is also saved in
 * instance state, so it outlasts a configuration change. onCreateDialog inflates the palette and
 * draws it with the current selection. onColorSelected records the colour, redraws the palette,
 * notifies the listener and closes the dialog. The listener is a plain field and is not restored,
 * so after re-creation it is null until set again.
 */
package colordialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import com.solririo.preferencelib.preferences.colorpicker.ColorChangedListener;
import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import launcher.d3d.droid13.launcher.R;

/**
 * The colour chooser dialog: a palette of swatches and a "custom" swatch that opens the colour
 * picker (ClickAction mode 8). A chosen colour goes to the listener and closes the dialog.
 */
public class ColorSelectListener extends DialogFragment {
    public static final String ARG_COLORS = "colors";
    public static final String ARG_SELECTED = "selected";
    public static final String ARG_COLUMNS = "columns";

    public int[] colors = new int[0];
    public int selectedColor;
    public int columns = 4;
    public ColorPickerPalette palette;
    public ColorChangedListener listener;

    public static ColorSelectListener newInstance(int[] colors, int selectedColor, int columns) {
        ColorSelectListener dialog = new ColorSelectListener();
        Bundle args = new Bundle();
        args.putIntArray(ARG_COLORS, colors);
        args.putInt(ARG_SELECTED, selectedColor);
        args.putInt(ARG_COLUMNS, columns);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            colors = args.getIntArray(ARG_COLORS);
            selectedColor = args.getInt(ARG_SELECTED);
            // When the key is missing, the default of 4 columns is kept.
            columns = args.getInt(ARG_COLUMNS, columns);
        }
        if (savedInstanceState != null) {
            // A selection saved before re-creation overrides the one from the arguments.
            selectedColor = savedInstanceState.getInt(ARG_SELECTED, selectedColor);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        palette = (ColorPickerPalette) LayoutInflater.from(getActivity()).inflate(R.layout.color_palette, null);
        palette.init(this, columns);
        palette.drawPalette(colors, selectedColor);
        return new AlertDialog.Builder(getActivity()).setView(palette).create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_SELECTED, selectedColor);
    }

    /** A colour was chosen, from the palette or the picker. */
    public void onColorSelected(int color) {
        selectedColor = color;
        if (palette != null) {
            palette.drawPalette(colors, color);
        }
        // With no listener set, the choice only updates the palette and closes the dialog.
        if (listener != null) {
            listener.onColorChanged(color);
        }
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        if (getDialog() != null) {
            dismissAllowingStateLoss();
        }
    }
}
