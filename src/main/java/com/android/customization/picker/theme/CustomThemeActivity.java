package com.android.customization.picker.theme;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.customtheme.CustomTheme;
import app.customtheme.CustomThemeState;

/**
 * Builds a custom theme step by step (currentStep) and applies it; themeManager.provider.themes are
 * the themes offered already.
 */
public class CustomThemeActivity extends FragmentActivity {

    /** The themes that already exist. */
    public static final class ThemeProvider {
        public final ArrayList themes = new ArrayList();
    }

    /** Where the existing themes come from. */
    public static final class ThemeManager {
        public final ThemeProvider provider = new ThemeProvider();
    }

    public final CustomThemeState themeState = new CustomThemeState();
    public final ThemeManager themeManager = new ThemeManager();
    public int currentStep;
    public CustomTheme appliedTheme;

    public void navigateToStep(int step) {
        currentStep = step;
    }

    /** Applies theme and closes the builder. */
    public void applyCustomTheme(CustomTheme theme) {
        appliedTheme = theme;
        setResult(RESULT_OK);
        finish();
    }
}
