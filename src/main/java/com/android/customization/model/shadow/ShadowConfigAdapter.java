/*
 * Shows the shadow options on two pages, icon shadows on the first and background shadows on the
 * second, reading and toggling the ShadowConfig objects held in the controller's option. A click
 * makes a config the controller's selected one and flips its enabled flag. If the config was
 * switched on, it opens a settings sheet seeded from that config. In either case the whole option
 * is then applied through the controller's option manager, with the controller as callback.
 */
package com.android.customization.model.shadow;

import app.listeners.ActionClickListener;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.ClickHandler;

import app.preview.ShadowSettingsSheet;

import preview.PreviewClickListener;

import options.ShadowOptionClickListener;
import options.ShadowOptionViewHolder;

/**
 * Handles the view operations for the different options of shadow section.
 * Allows user to have 5 options.
 */
public final class ShadowConfigAdapter extends RecyclerView.Adapter {
    public final ShadowSectionController controller;

    public ShadowConfigAdapter(ShadowSectionController controller) {
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        // Position 0 binds iconShadow, iconInnerShadow and longShadow, and position 1 binds
        // bgShadow and bgInnerShadow.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is itself a layout resource, which onCreateViewHolder inflates directly,
        // so both pages share one layout.
        return 2131624241;
    }

    public final void onItemSelected(View view, IconShadowOption.ShadowConfig config) {
        controller.selectedConfig = config;
        controller.selectedConfig.enabled = !controller.selectedConfig.enabled;

        if (controller.selectedConfig.enabled) {
            FragmentManager fragmentManager = ((AppCompatActivity) controller.activity)
                    .getSupportFragmentManager();
            // Style 5, the long shadow, gets sheet mode 5; every other style gets mode 4.
            int type = config.style == 5 ? 5 : 4;
            ShadowSettingsSheet shadowSettings = new ShadowSettingsSheet();
            shadowSettings.mode = 0;
            shadowSettings.color = Color.BLACK;
            shadowSettings.opacity = 20;
            shadowSettings.offsetX = 0;
            shadowSettings.offsetY = 0;
            shadowSettings.show(fragmentManager, "IconShadowBottomSheet");
            // The fields set after show overwrite the defaults above with the selected config's
            // values. For a fresh long shadow (radius 100, dx 45, dy 255) the sheet ends with mode
            // 5, opacity 100, offsetX 45 and offsetY 255. For a fresh icon shadow it ends with
            // mode 4, opacity 20 and both offsets 0.
            shadowSettings.mode = type;
            shadowSettings.callbacks = controller;
            IconShadowOption.ShadowConfig selectedConfig = controller.selectedConfig;
            int radius = selectedConfig.radius;
            int angle = selectedConfig.dx;
            int alpha = selectedConfig.dy;
            shadowSettings.color = selectedConfig.color;
            shadowSettings.opacity = radius;
            shadowSettings.offsetX = angle;
            shadowSettings.offsetY = alpha;
        }

        // Runs whether the config was switched on or off; the clicked view's selected state then
        // mirrors the new enabled flag.
        controller.optionManager.apply(controller.option, controller);
        view.setSelected(controller.selectedConfig.enabled);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShadowOptionViewHolder vh = (ShadowOptionViewHolder) holder;
        // The third slot is visible only on page 0, which has three options, while page 1 has two.
        // It is set before the null check so visibility is right even when no option exists.
        vh.thirdOption.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        // Until the controller's option is set, items are bound with no selection state and no
        // click listeners.
        if (controller.option == null) {
            return;
        }

        if (position == 0) {
            vh.firstOption.setSelected(controller.option.iconShadow.enabled);
            vh.secondOption.setSelected(controller.option.iconInnerShadow.enabled);
            vh.thirdOption.setSelected(controller.option.longShadow.enabled);
            vh.firstOption.setOnClickListener(new ShadowOptionClickListener(this, 0));
            vh.secondOption.setOnClickListener(new ClickHandler(this, 9));
            vh.thirdOption.setOnClickListener(new ActionClickListener(this, 10));
        } else {
            vh.firstOption.setSelected(controller.option.bgShadow.enabled);
            vh.secondOption.setSelected(controller.option.bgInnerShadow.enabled);
            vh.firstOption.setOnClickListener(new PreviewClickListener(this, 6));
            vh.secondOption.setOnClickListener(new ShadowOptionClickListener(this, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ShadowOptionViewHolder holder = new ShadowOptionViewHolder(view);
        holder.firstOption = view.findViewById(R.id.lower_left_option);
        holder.secondOption = view.findViewById(R.id.lower_right_option);
        holder.thirdOption = view.findViewById(R.id.upper_left_option);
        return holder;
    }
}
