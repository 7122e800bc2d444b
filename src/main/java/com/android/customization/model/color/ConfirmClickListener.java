/*
 * Handles the apply-to-all-icons switch. The controller keeps the new state, then the provider
 * setting is updated if a client exists.
 */
package com.android.customization.model.color;

import android.content.ContentValues;
import android.widget.CompoundButton;

import com.adcolony.sdk.m2_2;
import com.android.wallpaper.module.ProviderClientHolder;

/** The "apply to all icons" switch: saves its state to the launcher's icon_color_apply_all_icons. */
public final class ConfirmClickListener implements CompoundButton.OnCheckedChangeListener {
    public final ColorSectionController controller;

    public ConfirmClickListener(ColorSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The controller's state changes first, so it follows the switch even when no client
        // exists and the setting below is not written.
        controller.setApplyAllIcons(checked);
        ColorProvider provider = controller.getColorProvider();
        m2_2 client = (m2_2) ProviderClientHolder.getInstance(provider.context).providerClient;
        if (client != null) {
            ContentValues values = new ContentValues();
            values.put("boolean_value", checked);
            provider.contentResolver.update(client.n("icon_color_apply_all_icons"), values, null, null);
        }
    }
}
