package com.android.customization.picker.theme;

import model.SelectableOption;

import optionpicker.ColorSectionHolder;

/**
 * Follows the selector of a theme editor step (mode 0): the option the user taps becomes the
 * step's choice.
 */
public final class OptionSelectedListener implements ColorSectionHolder.Listener {
    public final ThemeOptionSection section;
    public final int mode;

    public OptionSelectedListener(ThemeOptionSection section, int mode) {
        this.section = section;
        this.mode = mode;
    }

    @Override
    public void onOptionSelected(Object option) {
        section.selectedOption = (SelectableOption) option;
    }
}
