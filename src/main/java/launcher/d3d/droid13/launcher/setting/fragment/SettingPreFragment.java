/*
 * Base for the settings screens that the search opens, adjusting context and lifecycle on top of
 * BasePreferenceFragment. Most overrides are final and only delegate to super, so subclasses can
 * still customise onCreate and onResume.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import launcher.d3d.droid13.launcher.Utilities;

public class SettingPreFragment extends BasePreferenceFragment {

    @Override
    public final Context getContext() {
        // Before Marshmallow, the host activity is returned instead of the fragment's own context.
        return Utilities.ATLEAST_MARSHMALLOW ? super.getContext() : getActivity();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext, declared outside this class, gets the application context, which outlives the
        // activity.
        mContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getView();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
