/*
 * Applies each seek bar position as the corner radius. It stores the progress under
 * pref_corner_radius, asks the MainActivity's serviceState to refresh, and shows the number in the
 * label.
 */
package app.corners;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import rounded.corners.roundcorner.MainActivity;

public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView valueLabel;

    public RadiusSeekBarListener(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.valueLabel = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        MainActivity mainActivity = this.activity;
        Context context = mainActivity.getApplicationContext();
        // commit writes synchronously, so the new radius is stored before refresh runs.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt("pref_corner_radius", i)
                .commit();
        mainActivity.serviceState.refresh(false, true, false);
        String str = "" + i;
        this.valueLabel.setText(str);
    }

    /**
     * Only progress changes matter; touch start and stop do nothing.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }


}
