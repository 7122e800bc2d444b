package com.android.customization.model.color;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.ui.common.OptionManager;
import app.ui.common.WallpaperTile;
import injection.ColorRepository;
import launcher.d3d.droid13.launcher.R;
import scheme.ColorScheme;
import scheme.Style;

/**
 * One colour choice of the colour section: the theme overlay settings it applies (mPackages, keyed
 * like "android.theme.customization.system_palette"), its style and its tile colours. It is
 * applied by writing toJson() to the launcher's color_cfg setting, and is active when that setting
 * holds its source, style and overlay colours.
 */
public abstract class ColorOption implements WallpaperTile {
    public static final String COLOR_SOURCE = "android.theme.customization.color_source";
    public static final String THEME_STYLE = "android.theme.customization.theme_style";
    public static final String COLOR_INDEX = "android.theme.customization.color_index";
    public static final String SYSTEM_PALETTE = "android.theme.customization.system_palette";

    public String mTitle;
    public final HashMap<String, String> mPackages;
    public final Style mStyle;
    public final int mIndex;
    public final ColorPalette mPalette;
    public ColorScheme mLightColorScheme;
    public ColorScheme mDarkColorScheme;

    protected ColorOption(String title, HashMap<String, String> packages, Style style, int index,
            ColorPalette palette) {
        mTitle = title;
        mPackages = packages;
        mStyle = style;
        mIndex = index;
        mPalette = palette;
    }

    /** The value of COLOR_SOURCE that this kind of option writes. */
    public abstract String getSource();

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.color_option_item;
    }

    @Override
    public void bindThumbnailTile(View view) {
        int primary = Color.LTGRAY;
        int accent = Color.GRAY;
        if (mPalette != null) {
            primary = mPalette.primary;
            accent = mPalette.accent;
        } else if (mLightColorScheme != null) {
            primary = mLightColorScheme.accent1.get(7);
            accent = mLightColorScheme.accent3.get(3);
        }
        view.findViewById(R.id.option_tile).setBackground(new ColorOptionDrawable(primary, accent));
        ((TextView) view.findViewById(R.id.option_label)).setText(mTitle);
    }

    /** Active when the applied settings name this option's source, style and colours. */
    @Override
    public boolean isActive(OptionManager manager) {
        // the colour section's pages hand in the shared ColorProvider, the others the repository
        ColorRepository repository = manager instanceof ColorProvider
                ? new ColorRepository(((ColorProvider) manager).context) : (ColorRepository) manager;
        JSONObject applied = parse(repository.getAppliedOverlays());
        if (mPackages.isEmpty()) {
            return !applied.has(SYSTEM_PALETTE);
        }
        for (Map.Entry<String, String> entry : mPackages.entrySet()) {
            if (!entry.getValue().equalsIgnoreCase(applied.optString(entry.getKey()))) {
                return false;
            }
        }
        return getSource().equals(applied.optString(COLOR_SOURCE))
                && mStyle.name().equals(applied.optString(THEME_STYLE, Style.TONAL_SPOT.name()));
    }

    /** The settings that applying this option writes to color_cfg. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : mPackages.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            if (!mPackages.isEmpty()) {
                json.put(COLOR_SOURCE, getSource());
                json.put(THEME_STYLE, mStyle.name());
                json.put(COLOR_INDEX, String.valueOf(mIndex));
            }
            json.put("_applied_timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static JSONObject parse(String overlays) {
        try {
            return overlays == null ? new JSONObject() : new JSONObject(overlays);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + mTitle + ", " + mPackages + ")";
    }
}
