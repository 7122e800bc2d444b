package com.android.customization.picker.theme;

import app.customtheme.CustomThemeBuilder;

/** The step that picks one component (for example the colour) of a custom theme. */
public class CustomThemeComponentFragment extends CustomThemeStepFragment {

    /** One choice of this step: it writes its overlays into the theme being built. */
    public static final class ComponentOption {
        public final String key;
        public final String value;

        public ComponentOption(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void buildStep(CustomThemeBuilder builder) {
            builder.overlays.put(key, value);
        }
    }

    public ComponentOption selectedOption;
}
