package com.android.customization.picker.theme;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** One step of building a custom theme; host is the activity that walks through the steps. */
public abstract class CustomThemeStepFragment extends Fragment {
    public Object host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context;
    }
}
