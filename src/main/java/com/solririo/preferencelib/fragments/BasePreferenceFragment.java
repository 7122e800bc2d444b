/*
 * Base preference fragment that keeps its host activity as mContext and works out a title from its
 * arguments; its onCreatePreferences adds no preferences.
 */
package com.solririo.preferencelib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.preference.PreferenceFragmentCompat;

@Keep
public class BasePreferenceFragment extends PreferenceFragmentCompat {

    public Context mContext;

    public String getTitle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(":android:show_fragment_title");
            // A missing bundle, a missing key or an empty string falls back to the fixed string
            // resource.
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return getString(2132017870);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext stays null until onCreate runs.
        this.mContext = this.getActivity();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }
}
