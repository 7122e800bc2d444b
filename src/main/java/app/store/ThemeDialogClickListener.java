/*
 * Handles a dialog click in one of two ways, chosen by kind. Kind 0 treats data as an int array of
 * sort values, saves the chosen one and reloads the latest-themes view if it exists. Any other
 * kind reads the color from the picker in data and passes it to the listener in target, without
 * dismissing the dialog.
 */
package app.store;

import android.content.DialogInterface;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;

import colordialog.ColorSelectListener;

public final class ThemeDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ThemeDialogClickListener(int i, Object target, Object obj) {
        super();
        kind = i;
        this.target = target;
        this.data = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        Object data = this.data;
        switch (kind) {
            case 0:
                int[] sortValues = (int[]) data;
                // which is the tapped item's position and indexes the array, e.g. which 1 saves
                // sortValues[1]; commit stores the value synchronously before reload runs.
                int sortValue = sortValues[which];
                int sortType = ThemeLatestView.sortType;
                ThemeTabActivity activity = (ThemeTabActivity) target;
                activity.getSharedPreferences("store_pref_file", 0).edit().putInt("theme_latest_sort", sortValue).commit();
                ThemeLatestView latestView = activity.latestView;
                if (latestView != null) {
                    latestView.reload();
                }
                dialog.dismiss();
                return;
            default:
                int color = ((ColorPickerLayout) data).colorPickerView.getColor();
                ((ColorSelectListener) target).onColorSelected(color);
                return;
        }
    }
}
