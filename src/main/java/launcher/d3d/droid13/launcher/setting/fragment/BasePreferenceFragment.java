/*
 * Base class for preference screens. It takes the title from the fragment arguments, or falls back
 * to the app name, and sets it on the activity once the view exists. A click on a preference that
 * names a fragment is handed to the activity when the activity implements the start-fragment
 * callback. onCreatePreferences is empty, so subclasses load their preferences in onCreate, after
 * super has set mContext.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.umeng.umzid.R;

public  class BasePreferenceFragment extends PreferenceFragmentCompat {
    /**
     * The hosting activity, assigned in onCreate; null before then.
     */
    public Context mContext;

    @Override
    public  void onSaveInstanceState(Bundle bundle) {
    }

    public String getTitle() {
        BaseBundle baseBundle;
        Bundle arguments = getArguments();
        // The argument title is used only when arguments exist and the string is non-null and
        // non-empty; otherwise the app name string is returned.
        if (!(arguments == null || (baseBundle = (BaseBundle) arguments).getString(":android:show_fragment_title") == null || TextUtils.isEmpty(baseBundle.getString(":android:show_fragment_title")))) {
            return baseBundle.getString(":android:show_fragment_title");
        }
        return getString(R.string.app_name);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getTitle());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference p) {
        // Default handling applies when the preference has no fragment or the activity cannot
        // start one.
        if (p.getFragment() == null || !(getActivity() instanceof PreferenceFragmentCompat.OnPreferenceStartFragmentCallback)) {
            return super.onPreferenceTreeClick(p);
        }
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback onCallback = (PreferenceFragmentCompat.OnPreferenceStartFragmentCallback) getActivity();
        return onCallback.onPreferenceStartFragment(this, p);
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String s) {
    }
}
