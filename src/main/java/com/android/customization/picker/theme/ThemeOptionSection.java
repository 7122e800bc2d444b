package com.android.customization.picker.theme;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OptionManager;

import model.SelectableOption;

import optionpicker.ColorSectionHolder;

/**
 * One component step of the custom theme editor: its options in a selector (grid when
 * selectorMode), the manager that says which one is applied, and the one chosen.
 */
public class ThemeOptionSection {
    public RecyclerView optionsContainer;
    public boolean selectorMode;
    public ColorSectionHolder optionController;
    public OptionManager optionManager;
    public SelectableOption selectedOption;
}
