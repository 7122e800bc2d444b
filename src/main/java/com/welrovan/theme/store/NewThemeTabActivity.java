/*
 * Loads the store catalogue JSON and shows the themes in a grid, filtered by labels from four
 * groups read from string arrays. loadThemes keeps only themes with no folder under the launcher
 * directory. It copies each one's tag categories and appends a free or prime price label, so the
 * price group filters like the others. refreshViews sends message 6 to a ThemeFilterHandler on the
 * main looper, which handles the filtering. It also hides the selected-labels row when nothing is
 * picked. The popup opened by the filter button uses initFlowLayout to build each label group,
 * where a previous pick arrives as an index string.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.store.ActionClickListener2;
import app.store.MessageHandler;
import app.store.ThemeFilterHandler;
import app.store.ThemeGridAdapter;
import launcher.d3d.droid13.launcher.R;

/**
 * A theme tab that shows the catalogue's themes filtered by labels: four groups of labels
 * (colour, style, mood, price), at most one picked per group, in a popup.
 */
public class NewThemeTabActivity extends AppCompatActivity {
    public static int sCurrentTab;
    public ViewGroup rootView;
    public final ArrayList<String> firstLabels = new ArrayList<>();
    public final ArrayList<String> secondLabels = new ArrayList<>();
    public final ArrayList<String> thirdLabels = new ArrayList<>();
    public final ArrayList<String> fourthLabels = new ArrayList<>();
    /**
     * Backs the selected-labels grid through an ArrayAdapter that holds this same list, so the
     * list must be changed in place and the adapter notified.
     */
    public final ArrayList<String> selectedLabels = new ArrayList<>();
    public String firstSelected;
    public String secondSelected;
    public String thirdSelected;
    public String fourthSelected;
    /**
     * Every catalogue theme that passed loadThemes; the filter draws from it.
     */
    public final ArrayList<ThemeItem> allThemes = new ArrayList<>();
    /**
     * The grid adapter holds this exact list, so filtering must refill it in place rather than
     * replace it.
     */
    public final ArrayList<ThemeItem> filteredThemes = new ArrayList<>();
    public BaseAdapter adapter;
    public BaseAdapter selectedAdapter;
    public View selectedLayout;
    public View gridView;
    public View emptyView;
    public Handler handler;
    public Handler filterHandler;
    public Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_theme_tab);
        rootView = findViewById(R.id.new_theme_root);
        gridView = findViewById(R.id.new_theme_grid);
        emptyView = findViewById(R.id.new_theme_empty);
        selectedLayout = findViewById(R.id.new_theme_selected);
        handler = new ThemeFilterHandler(this);
        // Bound to the main looper, so messages sent by refreshViews are handled on the UI thread.
        filterHandler = new ThemeFilterHandler(this, Looper.getMainLooper());
        uiHandler = new MessageHandler(this, 0);
        // The four label groups, in the order colour, style, mood and price.
        firstLabels.addAll(Arrays.asList(getResources().getStringArray(R.array.theme_filter_colors)));
        secondLabels.addAll(Arrays.asList(getResources().getStringArray(R.array.theme_filter_styles)));
        thirdLabels.addAll(Arrays.asList(getResources().getStringArray(R.array.theme_filter_moods)));
        fourthLabels.addAll(Arrays.asList(getResources().getStringArray(R.array.theme_filter_prices)));
        // Built after the label lists and before loadThemes; the adapter shows whatever
        // filteredThemes later holds.
        adapter = new ThemeGridAdapter(this, filteredThemes);
        ((GridView) gridView).setAdapter(adapter);
        selectedAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, selectedLabels);
        ((GridView) findViewById(R.id.new_theme_selected_labels)).setAdapter(selectedAdapter);
        findViewById(R.id.new_theme_filter).setOnClickListener(new ActionClickListener2(this, 0));
        // Themes must be loaded before refreshViews asks for the filter, or the filter would work
        // on an empty list.
        loadThemes();
        refreshViews();
    }

    /** The catalogue's themes that are not downloaded yet, with their labels. */
    public void loadThemes() {
        // Cleared first so a reload does not append duplicates; with no config the list simply
        // stays empty.
        allThemes.clear();
        String config = ThemeConfigService.loadConfig();
        if (config == null) {
            return;
        }
        // Any JSON error ends the whole loop; themes parsed before the failing entry stay in
        // allThemes.
        try {
            JSONArray array = new JSONObject(config).getJSONArray("themes");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ThemeItem theme = new ThemeItem();
                theme.name = object.optString("theme_name");
                // A theme that already has a folder under defaultLauncher is treated as downloaded
                // and left out.
                if (LauncherUtils.fileExists(LauncherUtils.defaultLauncher + theme.name)) {
                    continue;
                }
                theme.packageName = "com.welrovan.theme." + theme.name;
                theme.themeId = object.optInt("theme_id");
                theme.likeCount = object.optInt("theme_like");
                // Only prime_tag equal to 1 marks a prime theme; a missing tag reads as 0, which
                // is free.
                theme.isPrime = object.optInt("prime_tag") == 1;
                theme.zipUrl = object.optString("zip_url");
                // getJSONArray throws when theme_preview is absent, which stops the load at this
                // entry.
                JSONArray previews = object.getJSONArray("theme_preview");
                for (int j = 0; j < previews.length(); j++) {
                    theme.previewUrls.add(previews.getString(j));
                }
                // The first preview becomes the cover; with no previews it is null.
                theme.previewUrl = theme.previewUrls.isEmpty() ? null : theme.previewUrls.get(0);
                JSONArray tags = object.optJSONArray("tag_category");
                // optJSONArray returns null for a missing tag_category, and the tags != null test
                // then skips the loop.
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    theme.tagCategories.add(tags.getString(j));
                }
                // Appending the price label lets the price group match through tagCategories like
                // the other groups: index 1 for prime, index 0 for free.
                theme.tagCategories.add(theme.isPrime ? fourthLabelsPrime() : fourthLabelsFree());
                theme.themePath = LauncherUtils.defaultLauncher;
                theme.isOnline = true;
                // Position is the theme's index in allThemes at the time it was added.
                theme.position = allThemes.size();
                allThemes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String fourthLabelsFree() {
        // The prices array must have at least two entries: index 0 is the free label and index 1
        // the prime label.
        return getResources().getStringArray(R.array.theme_filter_prices)[0];
    }

    private String fourthLabelsPrime() {
        return getResources().getStringArray(R.array.theme_filter_prices)[1];
    }

    /** Filters the themes by the picked labels (ThemeFilterHandler, then the UI handler). */
    public void refreshViews() {
        // Message 6 is the one ThemeFilterHandler treats as a filter request; the work happens on
        // the main looper after this call returns.
        filterHandler.sendEmptyMessage(6);
        selectedLayout.setVisibility(selectedLabels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Fills a label group of the filter popup; selected is the index picked before, or null. */
    public void initFlowLayout(ArrayList<String> labels, FlowLayout flow, String selected) {
        // Resets the group before refilling, so reopening the popup does not stack labels or keep
        // a stale selection.
        flow.removeAllViews();
        flow.selectedIndex = null;
        flow.isReset = false;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = (TextView) LayoutInflater.from(this).inflate(R.layout.theme_filter_label, flow, false);
            label.setText(labels.get(i));
            final int index = i;
            // Each label captures its own index, so a tap selects that position in the group.
            label.setOnClickListener(v -> flow.select(index));
            flow.addView(label, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (selected != null) {
            // The selected string must hold an integer index, e.g. "2" selects the third label;
            // other text throws NumberFormatException.
            flow.select(Integer.parseInt(selected));
            // Set false again after the programmatic select, so the group always ends this call
            // with isReset false.
            flow.isReset = false;
        }
    }
}
