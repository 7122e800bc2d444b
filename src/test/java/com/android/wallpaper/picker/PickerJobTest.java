package com.android.wallpaper.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.mode.DarkModeSectionController;
import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.customization.picker.mode.DarkModeSectionView;
import com.android.wallpaper.module.DailyLoggingAlarm;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.task.PrefsHelper;
import iconpicker.IconShapeStore;
import launcher.d3d.droid13.launcher.HomeTestSupport;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.graphics.GridCustomizationsProvider;

/**
 * The picker's wallpaper section previews the home and lock wallpapers, its dark mode row
 * switches the night mode (not while the power saver is on), and a stroke preset and a shadow option are saved through the
 * launcher's provider; the home screen's icons take the picked stroke.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerJobTest {

    @After
    public void forgetThisApplication() {
        // the singletons hold this test's application
        PrefsHelper.instance = null;
        IconShapeStore.instance = null;
    }

    @Test
    public void previewsDarkModeStrokeAndShadow() throws Exception {
        HomeTestSupport.resetProcess();
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, "launcher.d3d.droid13.launcher.grid_control");
        Application app = RuntimeEnvironment.getApplication();
        // the home screen shows an app in the wallpaper adapter's style, which the picker's icon options set
        HomeTestSupport.installApps("Camera");
        ContentValues themed = new ContentValues();
        themed.put("boolean_value", true);
        app.getContentResolver().update(Uri.parse("content://launcher.d3d.droid13.launcher.grid_control/set_icon_themed"), themed, null, null);
        ActivityController<Launcher> launcher = HomeTestSupport.startLauncher();
        shadowOf(app).grantPermissions("android.permission.MODIFY_DAY_NIGHT_MODE");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_icon_shape", "circle").commit();
        Bitmap home = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        home.eraseColor(Color.RED);
        Bitmap lock = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        lock.eraseColor(Color.BLUE);
        WallpaperManager.getInstance(app).setBitmap(home, null, true, WallpaperManager.FLAG_SYSTEM);
        WallpaperManager.getInstance(app).setBitmap(lock, null, true, WallpaperManager.FLAG_LOCK);

        CustomizationPickerActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        ImageView homePreview = picker.findViewById(R.id.home_preview_card).findViewById(R.id.preview_image);
        ImageView lockPreview = picker.findViewById(R.id.lock_preview_card).findViewById(R.id.preview_image);
        // the wallpapers are read on the picker's own threads
        for (int i = 0; i < 250 && !(homePreview.getDrawable() instanceof BitmapDrawable
                && lockPreview.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Bitmap shown = ((BitmapDrawable) homePreview.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        shown = ((BitmapDrawable) lockPreview.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // the dark mode switch is off while the power saver is on
        View toggle = picker.findViewById(R.id.dark_mode_toggle);
        DarkModeSectionController.sExecutor.submit(() -> { }).get();
        for (boolean saver : new boolean[] {true, false}) {
            shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(saver);
            app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
            ShadowLooper.idleMainLooper();
            assertEquals(!saver, toggle.isEnabled());
        }
        // a tap on the dark mode row turns the night mode on after the short animation
        ((View) picker.findViewById(R.id.dark_mode_toggle).getParent()).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(UiModeManager.MODE_NIGHT_YES, app.getSystemService(UiModeManager.class).getNightMode());

        launcher.pause().resume();
        HomeTestSupport.idle();
        Bitmap plain = HomeTestSupport.iconBitmap(launcher.get(), "Camera");
        // the third stroke preset is saved for the preview of the chosen circle
        RecyclerView strokes = picker.findViewById(R.id.stroke_list);
        strokes.getLayoutManager().findViewByPosition(2).findViewById(R.id.stroke_icon).performClick();
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        shadowOf(((Handler) prefs.handler).getLooper()).idle();
        IconStrokeOption stroke = new Gson().fromJson(prefs.getString2(PrefsHelper.getDefaultPrefsName(app),
                "theme_icon_stroke_preview", null), IconStrokeOption.class);
        assertTrue(stroke.enabled);
        assertEquals(-15494146, stroke.color);
        // back on the home screen its icon has the picked stroke
        launcher.pause().resume();
        HomeTestSupport.idle();
        assertFalse(plain.sameAs(HomeTestSupport.iconBitmap(launcher.get(), "Camera")));

        // the icon shadow option is switched on and saved
        ViewPager2 shadowPager = picker.findViewById(R.id.pager);
        RecyclerView pages = (RecyclerView) shadowPager.getChildAt(0);
        pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.lower_left_option).performClick();
        ShadowLooper.idleMainLooper();
        IconShadowOption shadow = DailyLoggingAlarm.parseIconShadowOption(
                Utilities.getPrefs(app).getString("theme_icon_shadow", null));
        assertTrue(shadow.iconShadow.enabled);
    }
}
