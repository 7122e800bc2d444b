package com.android.customization.picker.theme;

import android.widget.EditText;

/** The last step of a custom theme: its name. */
public class CustomThemeNameFragment extends CustomThemeStepFragment {
    public EditText nameEditor;
}
