/*
 * Shows the full-screen display preferences from their XML resource and, on each creation, a long
 * toast with a notice about changing full-screen mode.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import launcher.d3d.droid13.launcher.R;

public class FullScreenDisplayFragment extends SettingPreFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_full_screen_display);
        FragmentActivity activity = getActivity();
        // The toast is skipped when the fragment has no activity, because it needs that activity
        // as its context.
        if (activity != null) {
            Toast.makeText(activity, R.string.notify_after_change_full_screen_mode, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
