/*
 * Handles a pick in a colour grid. The option becomes the controller's static selection and moves
 * to the front of the chosen list. It is written as JSON to the color_cfg setting when a provider
 * client exists. Then it is marked applied and counted in the section title.
 */
package com.android.customization.model.color;

import android.content.ContentValues;

import com.adcolony.sdk.m2_2;
import com.android.wallpaper.module.ProviderClientHolder;

import java.util.List;

import launcher.d3d.droid13.launcher.R;
import optionpicker.ColorSectionHolder;

/**
 * A colour option picked in one grid: it is applied through the launcher's color_cfg setting,
 * shown as applied, and put first among the controller's chosen colours (at most MAX_SELECTED).
 */
public final class ColorListener implements ColorSectionHolder.Listener {
    public static final int MAX_SELECTED = 6;

    public final ColorSectionController controller;
    public final ColorSectionHolder holder;

    public ColorListener(ColorSectionController controller, ColorSectionHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void onOptionSelected(Object selected) {
        ColorOption option = (ColorOption) selected;
        ColorSectionController.sSelectedOption = option;
        List<ColorOption> chosen = controller.getSelectedOptions();
        // Removing before inserting keeps the option in the list only once. Picking the third
        // entry again moves it to the front and leaves the size unchanged.
        chosen.remove(option);
        chosen.add(0, option);
        // A new pick into a full list of six makes seven, so the last and oldest entry is dropped.
        while (chosen.size() > MAX_SELECTED) {
            chosen.remove(chosen.size() - 1);
        }
        ColorProvider provider = controller.getColorProvider();
        m2_2 client = (m2_2) ProviderClientHolder.getInstance(provider.context).providerClient;
        // Without a provider client the setting is not written, but the option is still shown as
        // applied.
        if (client != null) {
            ContentValues values = new ContentValues();
            values.put("string_value", option.toJson());
            provider.contentResolver.update(client.n("color_cfg"), values, null, null);
        }
        holder.setAppliedOption(option);
        updateTitle(controller);
    }

    /** The section title counts the chosen colours. */
    public static void updateTitle(ColorSectionController controller) {
        if (controller.getTitleView() != null) {
            controller.getTitleView().setText(controller.getContext().getString(R.string.color_section_title,
                    controller.getSelectedOptions().size(), MAX_SELECTED));
        }
    }
}
