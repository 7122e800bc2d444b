/*
 * Runs the store against a local StoreServer and switches to the wallpaper tab. It builds that
 * tab's activity separately and binds and clicks the second wallpaper card, "Dunes". The wallpaper
 * is set through the dialog's third item, and the test waits until the WallpaperManager shadow
 * holds both a home and a lock bitmap and the local wallpaper list has Dunes.jpg. Then it crops
 * and sets through the first item, checking that only the home bitmap is replaced. The order
 * matters: the crop step compares against the bitmap objects stored by the set step.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.R;
import storeserver.StoreServer;
import launcher.d3d.droid13.launcher.HomeTestSupport;

/**
 * The store's wallpaper tab lists the server's latest wallpapers; one is set for the home
 * and lock screens, then cropped and set for the home screen alone.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the list item at a position in the newest dialog; the cast requires that dialog to be
     * an androidx AlertDialog.
     */
    private static void pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    @Test
    public void storeWallpaperIsSetForBothScreensThenCroppedForHome() throws Exception {
        // The shadow of this manager records one bitmap per flag, which is what the waits and
        // asserts read.
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            app.getSharedPreferences("store_pref_file", 0).edit().putString("store_server_url", server.url()).commit();
            KKStoreTabHostActivity.start(app, -1, "THEME");
            KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            store.<RadioButton>findViewById(R.id.tab_wp).performClick();
            assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
            // Robolectric hosts no child activities in a TabActivity: the tab is built on its own.
            WallpaperLatestView latest = (WallpaperLatestView) Robolectric.buildActivity(WallpaperTabActivity.class)
                    .setup().get().wallpaperView;
            // More than one item is needed because position 1 is bound next.
            HomeTestSupport.await(() -> latest.adapter != null && latest.adapter.getItemCount() > 1);
            // The holder for position 1 is created and bound by hand through the adapter, then its
            // row is clicked to open WallpaperSetActivity.
            RecyclerView.ViewHolder cell = latest.adapter.onCreateViewHolder(latest.recyclerView, latest.adapter.getItemViewType(1));
            latest.adapter.onBindViewHolder(cell, 1);
            cell.itemView.performClick();

            WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals("Dunes", set.wallpaperData.name);
            HomeTestSupport.await(() -> set.imageView.getDrawable() instanceof BitmapDrawable);
            set.findViewById(R.id.wallpaper_set).performClick();
            // The third dialog item sets the wallpaper for both screens, hence the wait on both
            // the system and lock bitmaps.
            pick(2);
            HomeTestSupport.await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                    && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
            // The bitmap objects are kept for identity checks: the crop step must replace the home
            // bitmap with a new object and leave the lock bitmap the same one.
            Bitmap home = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK);
            // Setting also saves the file locally; the wait ends once a listed path ends with
            // Dunes.jpg.
            HomeTestSupport.await(() -> ToastUtils.loadLocalWallpapers().stream().anyMatch(path -> path.endsWith("Dunes.jpg")));

            // the screen takes touches again once the wallpaper is set: a tap on Crop opens the cropper
            HomeTestSupport.await(() -> set.findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
            HomeTestSupport.tap(set, set.findViewById(R.id.left_icon));
            WallpaperCropperActivity crop = Robolectric.buildActivity(WallpaperCropperActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The cropper loads its bitmap in the background; Crop is clicked only once it is
            // there.
            HomeTestSupport.await(() -> crop.bitmap != null);
            crop.findViewById(R.id.crop_btn).performClick();
            // The first item sets the crop for the home screen alone, so FLAG_SYSTEM gets a new
            // bitmap and FLAG_LOCK keeps the old one.
            pick(0);
            HomeTestSupport.await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != home);
            assertSame(lock, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        }
    }
}
