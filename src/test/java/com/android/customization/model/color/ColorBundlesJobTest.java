/*
 * Runs ApplyColorSchemeCoroutine to completion with runBlocking over a solid red wallpaper and
 * captures the option list its ListCallback delivers. It then writes one option's JSON to the
 * launcher provider's color_cfg URI and checks which options report themselves active through a
 * ColorRepository. The second test checks that the default WallpaperOption counts as active before
 * any colour is written. It also checks that ColorScheme swaps a grey seed for FALLBACK_SEED under
 * TONAL_SPOT but keeps it under CONTENT.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.common.ListCallback;
import injection.ColorRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.graphics.GridCustomizationsProvider;
import providers.PreviewProvider;
import scheme.ColorScheme;
import scheme.Style;

/**
 * Colour bundles: the options load from the wallpaper colours and the colour_bundles presets;
 * the one written to the launcher's color_cfg is the active one, and the launcher reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorBundlesJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void bundlesLoadAndTheAppliedOneIsActive() throws Exception {
        // Registers the provider under the grid_control authority, so the content-resolver update
        // further down reaches it.
        Robolectric.setupContentProvider(GridCustomizationsProvider.class,
                "launcher.d3d.droid13.launcher.grid_control");
        Context context = RuntimeEnvironment.getApplication();
        ColorRepositoryHelper helper = new ColorRepositoryHelper(context, context.getPackageName());
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        // Collects each list passed to onListLoaded. runBlocking returns only after the coroutine
        // block ends, so index 0 is read straight after it.
        List<List> loaded = new ArrayList<>();
        ListCallback callback = new ListCallback() {
            @Override
            public void onListLoaded(List list) {
                loaded.add(list);
            }

            @Override
            public void onError(Throwable throwable) {
                // Turns a load error into a test failure instead of leaving loaded empty, which
                // would otherwise show up as an IndexOutOfBoundsException at get(0).
                throw new AssertionError(throwable);
            }
        };
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ApplyColorSchemeCoroutine(helper, true,
                true, WallpaperColorWrap.fromBitmap(wallpaper), null, callback));

        List<ColorOption> options = loaded.get(0);
        assertEquals(5, options.size());
        assertTrue(options.get(0) instanceof WallpaperOption);
        // An all-red 64x64 bitmap gives the wallpaper option a system palette string of FFFF0000,
        // the ARGB hex of Color.RED.
        assertEquals("FFFF0000", options.get(0).mPackages.get(ColorOption.SYSTEM_PALETTE));
        ColorOption green = options.get(2);
        ColorOption purple = options.get(3);
        assertEquals("Green", green.getTitle());
        assertEquals(2, green.mIndex);
        assertEquals(Style.VIBRANT, purple.mStyle);
        assertEquals(0xFF7B1FA2, purple.mPalette.primary);

        // Cleared first, so the assertTrue at the end shows that the color_cfg update set the
        // restart flag.
        Launcher.mNeedRestart = Boolean.FALSE;
        ContentValues values = new ContentValues();
        values.put("string_value", green.toJson());
        context.getContentResolver().update(new PreviewProvider(context).getUri("color_cfg"), values, null, null);
        ColorRepository repository = new ColorRepository(context);
        assertTrue(green.isActive(repository));
        assertFalse(purple.isActive(repository));
        assertFalse(options.get(0).isActive(repository));
        assertTrue(Launcher.mNeedRestart);
    }

    @Test
    public void theDefaultIsActiveUntilAColourIsAppliedAndAGreySeedFallsBackToBlue() {
        Robolectric.setupContentProvider(GridCustomizationsProvider.class,
                "launcher.d3d.droid13.launcher.grid_control");
        Context context = RuntimeEnvironment.getApplication();
        // With no colour written yet, the default option with an empty package map is expected to
        // count as active.
        ColorOption defaultOption = new WallpaperOption("Default", new HashMap<>(), Style.TONAL_SPOT, 0, null);
        assertTrue(defaultOption.isActive(new ColorRepository(context)));

        // Color.GRAY is replaced by FALLBACK_SEED as a TONAL_SPOT seed, while CONTENT keeps it
        // unchanged; the scheme still builds a 12-entry accent1 list.
        ColorScheme grey = new ColorScheme(Color.GRAY, false, Style.TONAL_SPOT);
        assertEquals(ColorScheme.FALLBACK_SEED, grey.seed);
        assertEquals(12, grey.accent1.size());
        assertEquals(Color.GRAY, new ColorScheme(Color.GRAY, false, Style.CONTENT).seed);
    }
}
