package com.evmeria.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.loader.StoreFetchTask;
import download.WallpaperDownloadTask;
import model.WallpaperItem;
import storeserver.StoreServer;

/** J32: the 3D store reads its catalogue from the server; a parallax wallpaper's layers are downloaded. */
@RunWith(RobolectricTestRunner.class)
public class Wallpaper3dJobTest {

    private static Message await(ArrayList<Message> messages) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return messages.get(0);
    }

    @Test
    public void catalogueIsListedAndLayersAreDownloaded() throws Exception {
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            RuntimeEnvironment.getApplication().getSharedPreferences("store_pref_file", 0).edit()
                    .putString("store_server_url", server.url()).commit();
            ThemeConfigService.init(RuntimeEnvironment.getApplication());
            wallpaper3dStoreMain store = Robolectric.buildActivity(wallpaper3dStoreMain.class).setup().get();
            ArrayList<Message> messages = new ArrayList<>();
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    messages.add(Message.obtain(msg));
                }
            };
            StoreFetchTask fetch = new StoreFetchTask();
            fetch.handler = handler;
            fetch.activityRef = new WeakReference<>(store);
            fetch.execute();
            Message loaded = await(messages);
            assertEquals(1, loaded.what);
            assertEquals(3, loaded.arg1);
            assertEquals(3, store.storeData.wallpapers.size());
            WallpaperItem layered = store.storeData.wallpapers.get(1);
            assertTrue(store.storeData.wallpapers.get(2).isPrime);

            messages.clear();
            WallpaperDownloadTask download = new WallpaperDownloadTask(1);
            download.resultPaths = new ArrayList<>();
            download.sourceUrl = layered.sourceUrl;
            download.savePath = store.getExternalFilesDir(null) + "/wallpaper3d_source";
            download.handler = handler;
            download.execute();
            Message done = await(messages);
            assertEquals(1, done.what);
            assertEquals(3, download.resultPaths.size());
            assertTrue(new File(download.resultPaths.get(2)).getName().startsWith("layer2"));
        }
    }
}
