/*
 * Builds the shadow section as a tab layout linked to a two-page pager, whose pages come from a
 * ShadowConfigAdapter bound back to this controller. The controller holds the state the adapter
 * reads and changes: the option, the selected config and the option manager. It also serves as the
 * callback for the settings sheet and for apply.
 */
package com.android.customization.model.shadow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewpager2.widget.ViewPager2;

import app.picker.WallpaperSection;
import picker.SectionCallback;

import app.ui.common.SuccessCallback;

import preview.ShadowSettingsCallback;

import options.ShadowOptionManager;

import com.android.customization.model.color.PostedAction;
import com.android.customization.picker.shadow.ShadowSectionView;
import com.android.wallpaper.module.x_2;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.SeparatedTabLayout;

/**
 * Handles logic interactions with the view for {@link ShadowSectionView}
 */
public final class ShadowSectionController implements WallpaperSection, ShadowSettingsCallback, SuccessCallback {
    public Activity activity;
    public ShadowSectionView sectionView;
    /**
     * Set by the adapter whenever a shadow option is clicked.
     */
    public IconShadowOption.ShadowConfig selectedConfig;
    public SeparatedTabLayout tabLayout;
    public ViewPager2 pager;
    public ShadowConfigAdapter adapter;
    public ShadowOptionManager optionManager;
    /**
     * May be null; the adapter then binds items without state or listeners.
     */
    public IconShadowOption option;
    public SectionCallback callback;

    @Override
    public final boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public final SectionView createSectionView(Context context) {
        sectionView = (ShadowSectionView) LayoutInflater.from(context)
                .inflate(2131624240, null);
        tabLayout = sectionView.findViewById(R.id.tab_layout);
        pager = sectionView.findViewById(R.id.pager);
        tabLayout.setViewPager(pager);
        adapter = new ShadowConfigAdapter(this);
        pager.setAdapter(adapter);

        // Tabs are added only when the layout has none, one tab per pager page. Page 0 is then
        // selected without a scroll animation.
        if (tabLayout != null && tabLayout.getTabCount() == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(2132017758), 0);
            tabLayout.addTab(tabLayout.newTab().setText(2132017746), 1);
            pager.setCurrentItem(0, false);
        }
        return sectionView;
    }

    @Override
    public final void refresh() {}

    @Override
    public final void onStart2() {}

    @Override
    public final void onSaveInstanceState(Bundle outState) {}

    @Override
    public final void release() {}

    @Override
    public final void onSuccess() {
        // With no callback set this does nothing. Otherwise pager must already exist, so
        // createSectionView has to have run first. The flag is posted to the pager's message queue
        // so that PostedAction runs on the UI thread.
        if (callback != null) {
            boolean isProLicensed = x_2.E().i(pager.getContext()).isEnabled();
            pager.post(new PostedAction(this, isProLicensed, 1));
        }
    }
}
