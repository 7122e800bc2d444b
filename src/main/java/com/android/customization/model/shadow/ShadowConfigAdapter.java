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
        // Two pages hold the five options. Page 0 has none, light and custom; page 1 has medium
        // and strong.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position shares one layout. This value is used directly as the layout to inflate
        // in onCreateViewHolder.
        return 2131624241;
    }

    /**
     * Toggles the tapped config's selected flag. The flags of the other configs are not touched
     * here. The settings sheet opens only when the flag turns on, but the option is applied in
     * both cases.
     */
    public final void onItemSelected(View view, IconShadowOption.ShadowConfig config) {
        controller.selectedConfig = config;
        controller.selectedConfig.selected = !controller.selectedConfig.selected;

        if (controller.selectedConfig.selected) {
            FragmentManager fragmentManager = ((AppCompatActivity) controller.activity)
                    .getSupportFragmentManager();
            // Sheet type 5 is used for the custom style; every other style gets 4.
            int type = config.style == 5 ? 5 : 4;
            ShadowSettingsSheet shadowSettings = new ShadowSettingsSheet();
            // These defaults are set before show(). Type, callback and the config's own values
            // replace them right after show() returns.
            shadowSettings.type = 0;
            shadowSettings.color = Color.BLACK;
            shadowSettings.radius = 20;
            shadowSettings.angle = 0;
            shadowSettings.alpha = 0;
            shadowSettings.show(fragmentManager, "IconShadowBottomSheet");
            shadowSettings.type = type;
            shadowSettings.callback = controller;
            IconShadowOption.ShadowConfig selectedConfig = controller.selectedConfig;
            int radius = selectedConfig.radius;
            int angle = selectedConfig.angle;
            int alpha = selectedConfig.alpha;
            shadowSettings.color = selectedConfig.color;
            shadowSettings.radius = radius;
            shadowSettings.angle = angle;
            shadowSettings.alpha = alpha;
        }

        // The controller is passed as the callback for the apply result.
        controller.optionManager.apply(controller.option, controller);
        view.setSelected(controller.selectedConfig.selected);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShadowOptionViewHolder vh = (ShadowOptionViewHolder) holder;
        // Only page 0 has a third option. INVISIBLE keeps its space so both pages line up.
        vh.thirdOption.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        // With no option loaded, the selection state and click listeners are left unbound.
        if (controller.option == null) {
            return;
        }

        if (position == 0) {
            vh.firstOption.setSelected(controller.option.noShadow.selected);
            vh.secondOption.setSelected(controller.option.lightShadow.selected);
            vh.thirdOption.setSelected(controller.option.customShadow.selected);
            vh.firstOption.setOnClickListener(new ShadowOptionClickListener(this, 0));
            vh.secondOption.setOnClickListener(new ClickHandler(this, 9));
            vh.thirdOption.setOnClickListener(new ActionClickListener(this, 10));
        } else {
            vh.firstOption.setSelected(controller.option.mediumShadow.selected);
            vh.secondOption.setSelected(controller.option.strongShadow.selected);
            vh.firstOption.setOnClickListener(new PreviewClickListener(this, 6));
            vh.secondOption.setOnClickListener(new ShadowOptionClickListener(this, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType carries the layout from getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ShadowOptionViewHolder holder = new ShadowOptionViewHolder(view);
        holder.firstOption = view.findViewById(R.id.lower_left_option);
        holder.secondOption = view.findViewById(R.id.lower_right_option);
        holder.thirdOption = view.findViewById(R.id.upper_left_option);
        return holder;
    }
}
