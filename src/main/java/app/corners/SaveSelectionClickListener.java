/*
 * Saves the adapter's checkbox states when a dialog button is pressed. It joins them as text under
 * pref_corner_selected, asks the MainActivity's serviceState to refresh, and dismisses the dialog.
 */
package app.corners;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import rounded.corners.roundcorner.MainActivity;

public final class SaveSelectionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final RadiusOptionAdapter adapter;

    public SaveSelectionClickListener(MainActivity mainActivity, RadiusOptionAdapter radiusOptionAdapter) {
        this.activity = mainActivity;
        this.adapter = radiusOptionAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StringBuffer buffer = new StringBuffer();
        RadiusOptionAdapter radiusOptionAdapter = this.adapter;
        Boolean[] checked = radiusOptionAdapter.checked;
        int count = checked.length;
        // Every entry is followed by a comma, including the last, and a null entry for an
        // untouched row is appended as "null"; for example {true, null, false} gives
        // "true,null,false,".
        for (int j = 0; j < count; j++) {
            Boolean value = checked[j];
            buffer.append(value).append(",");
        }
        String string = buffer.toString();
        Context context = radiusOptionAdapter.context;
        // commit is synchronous, so the string is stored before refresh is called.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("pref_corner_selected", string).commit();
        MainActivity mainActivity = this.activity;
        mainActivity.serviceState.refresh(true, false, false);
        // A null dialog is accepted, and only the dismissal is skipped.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
