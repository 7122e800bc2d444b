package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import com.welrovan.cropper.CropImageView;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.model.WallpaperData;
import app.util.ToastUtils;
import app.util.WallpaperUtils;
import storeserver.StoreServer;

/** J31: the online wallpapers come from the catalogue; a picture is cropped to the frame and set for the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreJobTest {

    @Test
    public void catalogueIsReadAndACroppedPictureBecomesTheLockWallpaper() throws Exception {
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            RuntimeEnvironment.getApplication().getSharedPreferences("store_pref_file", 0).edit()
                    .putString("store_server_url", server.url()).commit();
            ThemeConfigService.init(RuntimeEnvironment.getApplication());
            ToastUtils.saveWallpaperJson(ThemeConfigService.request(ThemeConfigService.baseUrl + "wallpaper/config.json"));
        }
        ArrayList<WallpaperData> wallpapers = ToastUtils.parseWallpapers(ToastUtils.loadWallpaperJson());
        assertEquals(4, wallpapers.size());
        WallpaperData dunes = wallpapers.get(1);
        assertEquals("Now", dunes.category);
        assertTrue(dunes.url.endsWith("dunes_thumb.png") && dunes.key.endsWith("dunes.png"));
        assertEquals(ToastUtils.storageDir + "Dunes.jpg", dunes.path);

        CropImageView crop = new CropImageView(RuntimeEnvironment.getApplication(), null);
        crop.setBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        crop.setAspectRatio(1, 2);
        crop.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 800, 400);
        Bitmap cropped = crop.getCroppedBitmap();
        assertEquals(100, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        WallpaperUtils.setWallpaper(RuntimeEnvironment.getApplication(), cropped, new PointF(100, 200), WallpaperManager.FLAG_LOCK);
        assertNotNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
