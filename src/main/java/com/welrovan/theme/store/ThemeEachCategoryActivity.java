/*
 * Lists the catalogue themes of one category, named by the "wallpaper_data" extra. loadThemes
 * keeps themes whose category_name array has an entry equal to the trimmed category, ignoring
 * case, and skips any theme that already has a folder under the launcher directory. The list is
 * filled in onCreate before the grid adapter is built on it. A MultiActionReceiver registered for
 * the installed and uninstalled theme actions runs while the screen lives. onDestroy drops the
 * handler's pending work and unregisters the receiver.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.store.MultiActionReceiver;
import app.store.ThemeGridAdapter;
import launcher.d3d.droid13.launcher.R;

/**
 * The themes of one category of the store catalogue (the extra "wallpaper_data" names it).
 */
public class ThemeEachCategoryActivity extends Activity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created with the constructing thread's looper, which is the main thread for an activity.
     */
    public final Handler handler = new Handler();
    public final ArrayList<ThemeItem> themes = new ArrayList<>();
    public ProgressDialog loadingDialog;
    /**
     * Holds the raw config string; loadThemes casts it back to String to parse it.
     */
    public Object storedData;
    public String category;
    public BaseAdapter adapter;
    public MultiActionReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_each_category);
        // String.valueOf turns a missing extra into the text "null", so category is never null and
        // trim() below cannot throw.
        category = String.valueOf(getIntent().getSerializableExtra("wallpaper_data"));
        ((TextView) findViewById(R.id.title_text)).setText(category);
        findViewById(R.id.titlebar_back_img).setOnClickListener(v -> finish());
        loadThemes();
        adapter = new ThemeGridAdapter(this, themes);
        ((GridView) findViewById(R.id.category_grid)).setAdapter(adapter);
        // Kind 0 selects the handling inside MultiActionReceiver for the two theme actions below.
        receiver = new MultiActionReceiver(this, 0);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_installed_theme");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** The catalogue's themes of this category that are not downloaded yet. */
    public void loadThemes() {
        // Cleared first so a reload does not append duplicates; with no config the list stays
        // empty.
        themes.clear();
        storedData = ThemeConfigService.loadConfig();
        if (storedData == null) {
            return;
        }
        // Any JSON error ends the loop; themes added before the failing entry are kept.
        try {
            JSONArray array = new JSONObject((String) storedData).getJSONArray("themes");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // getJSONArray throws when category_name is absent, which stops the load at this
                // entry.
                JSONArray categories = object.getJSONArray("category_name");
                boolean match = false;
                for (int j = 0; j < categories.length(); j++) {
                    // For example, category " Nature " matches "nature"; |= keeps scanning after a
                    // match.
                    match |= categories.getString(j).equalsIgnoreCase(category.trim());
                }
                String name = object.optString("theme_name");
                // Themes outside the category, or already downloaded under defaultLauncher, are
                // skipped.
                if (!match || LauncherUtils.fileExists(LauncherUtils.defaultLauncher + name)) {
                    continue;
                }
                ThemeItem theme = new ThemeItem();
                theme.name = name;
                theme.packageName = "com.welrovan.theme." + name;
                theme.themeId = object.optInt("theme_id");
                theme.likeCount = object.optInt("theme_like");
                // optDouble yields NaN when zip_size is absent.
                theme.zipSize = object.optDouble("zip_size");
                theme.isPrime = object.optInt("prime_tag") == 1;
                theme.zipUrl = object.optString("zip_url");
                JSONArray previews = object.getJSONArray("theme_preview");
                for (int j = 0; j < previews.length(); j++) {
                    theme.previewUrls.add(previews.getString(j));
                }
                // The first preview becomes the cover; with no previews it is null.
                theme.previewUrl = theme.previewUrls.isEmpty() ? null : theme.previewUrls.get(0);
                theme.category = category;
                theme.themePath = LauncherUtils.defaultLauncher;
                theme.isOnline = true;
                // Position is the theme's index within this category list.
                theme.position = themes.size();
                themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
    }
}
