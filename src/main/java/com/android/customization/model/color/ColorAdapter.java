package com.android.customization.model.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import launcher.d3d.droid13.launcher.R;

/**
 * The tabs of a colour pager: the wallpaper and basic colours, the presets and the custom colours,
 * each a paged grid of options. The secondary pager of the two-line layout shows the presets alone
 * while the primary one keeps the basic colours.
 */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ColorSectionController controller;
    public int columnCount = 4;
    public boolean secondary;

    public ColorAdapter(ColorSectionController controller) {
        this.controller = controller;
    }

    /** The option lists of the tabs, with their titles, in tab order; empty lists are left out. */
    public List<List<ColorOption>> getPages(List<Integer> titles) {
        List<List<ColorOption>> pages = new ArrayList<>();
        boolean twoLines = controller.getUseTwoPages() && !controller.getHideTabs();
        if (!secondary) {
            addPage(pages, titles, controller.getBasicOptions(), R.string.color_tab_basic);
        }
        if (secondary || !twoLines) {
            addPage(pages, titles, controller.getPresetOptions(), R.string.color_tab_preset);
        }
        if (!secondary) {
            addPage(pages, titles, controller.getCustomOptions(), R.string.color_tab_custom);
        }
        return pages;
    }

    private static void addPage(List<List<ColorOption>> pages, List<Integer> titles,
            List<ColorOption> options, int title) {
        if (!options.isEmpty()) {
            pages.add(options);
            titles.add(title);
        }
    }

    /** The colour options are loaded: both pagers show them (androidx.core.widget.a_2 mode 4). */
    public static void showOptions(ColorSectionController controller) {
        controller.getPrimaryAdapter().showOptions(controller.getPrimaryTabs());
        controller.getSecondaryAdapter().showOptions(controller.getSecondaryTabs());
    }

    /** Shows the loaded options: new pages, one tab per page, and the restored tab. */
    public void showOptions(SeparatedTabLayout tabs) {
        notifyDataSetChanged();
        if (tabs == null) {
            return;
        }
        List<Integer> titles = new ArrayList<>();
        getPages(titles);
        tabs.removeAllTabs();
        for (int title : titles) {
            TabLayout.Tab tab = tabs.newTab().setText(title);
            tabs.addTab(tab, false);
        }
        int selected = secondary ? 0 : controller.getSelectedTab().orElse(0);
        TabLayout.Tab tab = tabs.getTabAt(Math.min(selected, Math.max(0, titles.size() - 1)));
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public int getItemCount() {
        return getPages(new ArrayList<>()).size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_page, parent, false);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<ColorOption> options = getPages(new ArrayList<>()).get(position);
        int tabIndex = secondary ? 1 : position;
        RecyclerView grid = holder.itemView.findViewById(R.id.color_grid);
        PageIndicator indicator = holder.itemView.findViewById(R.id.color_page_indicator);
        int rows = grid.getResources().getInteger(R.integer.color_section_row_line);
        grid.setLayoutManager(new PageGridLayoutManager(grid.getContext(), rows, columnCount));
        ColorSectionController.setupPager(controller, grid, columnCount, tabIndex, options, indicator);
        if (tabIndex < controller.getPagePositions().length) {
            int page = controller.getPagePositions()[tabIndex].orElse(0);
            grid.scrollToPosition(page * rows * columnCount);
            indicator.setCurrentPage(page);
        }
    }
}
