package com.android.customization.model.color;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.wallpaper.util.WallpaperColorWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import launcher.d3d.droid13.launcher.R;
import scheme.ColorScheme;
import scheme.Style;
import util.ColorFormat;

/**
 * Loads the colour options: the bundles named by the colour_bundles array (resources looked up by
 * name in packageName), and the options seeded from the wallpaper colours, which come first.
 */
public final class ColorRepositoryHelper {
    private static final int MAX_SEED_COLORS = 4;

    public final Context context;
    public final Resources resources;
    public final String packageName;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public List<ColorOption> colorBundles;
    public WallpaperColorWrap homeWallpaperColors;
    public WallpaperColorWrap lockWallpaperColors;

    public ColorRepositoryHelper(Context context, String packageName) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName = packageName;
    }

    /** The string resource prefix + bundle, or null when there is none. */
    public String getBundleString(String prefix, String bundle) {
        int id = resources.getIdentifier(prefix + bundle, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }

    /** The bundles as custom options, when the section shows custom colours instead of presets. */
    public void loadAlternateBundles() {
        List<ColorOption> options = new ArrayList<>();
        String[] bundles = resources.getStringArray(
                resources.getIdentifier("color_bundles", "array", packageName));
        for (int i = 0; i < bundles.length; i++) {
            int color = resources.getColor(resources.getIdentifier(
                    "color_secondary_" + bundles[i], "color", packageName), null);
            String name = getBundleString("bundle_name_", bundles[i]);
            String styleName = getBundleString("color_style_", bundles[i]);
            Style style = Style.TONAL_SPOT;
            if (!TextUtils.isEmpty(styleName)) {
                try {
                    style = Style.valueOf(styleName);
                } catch (IllegalArgumentException e) {
                    // an unknown style keeps TONAL_SPOT
                }
            }
            options.add(buildOption(new ColorCustomOption(
                    name == null ? context.getString(R.string.default_color_bundle_name) : name, overlays(color), style,
                    i + 1, palette(this, color, style)), color));
        }
        colorBundles = options;
    }

    /**
     * Puts the options seeded from the distinct home wallpaper colours (at most four) before the
     * bundles, in place of the seed options of earlier wallpapers.
     */
    public static void updateSeedColors(ColorRepositoryHelper helper, WallpaperColorWrap home,
            WallpaperColorWrap lock) {
        List<ColorOption> options = new ArrayList<>();
        if (home != null) {
            List<Integer> seeds = new ArrayList<>();
            for (Integer color : home.colorInts) {
                if (!seeds.contains(color) && seeds.size() < MAX_SEED_COLORS) {
                    seeds.add(color);
                }
            }
            for (int i = 0; i < seeds.size(); i++) {
                int color = seeds.get(i);
                options.add(buildOption(new WallpaperOption(ColorFormat.toColorString(color),
                        overlays(color), Style.TONAL_SPOT, i + 1,
                        palette(helper, color, Style.TONAL_SPOT)), color));
            }
        }
        if (helper.colorBundles != null) {
            for (ColorOption option : helper.colorBundles) {
                if (!(option instanceof WallpaperOption)) {
                    options.add(option);
                }
            }
        }
        helper.colorBundles = options;
    }

    /** The primary and secondary preview colours of a scheme, for its light or dark theme. */
    public static int[] getPreviewColors(ColorRepositoryHelper helper, ColorScheme scheme, int color) {
        int shade = scheme.darkTheme ? 2 : 7;
        return new int[]{scheme.accent1.get(shade), scheme.accent3.get(shade)};
    }

    private static HashMap<String, String> overlays(int color) {
        HashMap<String, String> overlays = new HashMap<>();
        overlays.put(ColorOption.SYSTEM_PALETTE, ColorFormat.toColorString(color));
        overlays.put("android.theme.customization.accent_color", ColorFormat.toColorString(color));
        return overlays;
    }

    private static ColorPalette palette(ColorRepositoryHelper helper, int color, Style style) {
        int[] light = getPreviewColors(helper, new ColorScheme(color, false, style), color);
        int[] dark = getPreviewColors(helper, new ColorScheme(color, true, style), color);
        return new ColorPalette(light[1], dark[1], light[0], dark[0], new ArrayList());
    }

    private static ColorOption buildOption(ColorOption option, int color) {
        option.mLightColorScheme = new ColorScheme(color, false, option.mStyle);
        option.mDarkColorScheme = new ColorScheme(color, true, option.mStyle);
        return option;
    }
}
