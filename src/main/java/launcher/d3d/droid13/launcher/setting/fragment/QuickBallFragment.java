/*
 * Loads the quick-ball preference screen from its XML resource and, when an activity hosts the
 * fragment, shows a long toast with the quick-ball text on each creation.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.umeng.umzid.R;

public class QuickBallFragment extends SettingPreFragment {
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    addPreferencesFromResource(R.xml.preference_quick_ball);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      Toast.makeText(activity, R.string.quickball_title_on_pie, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
  }
}
