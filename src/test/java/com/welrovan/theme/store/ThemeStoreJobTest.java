package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.welrovan.theme.DockDefaults;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.util.FileSaveTask;
import launcher.d3d.droid13.launcher.R;
import storeserver.StoreServer;

/** J30: the store opens on the asked tab; a theme of the server's catalogue is liked, downloaded and unpacked. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreJobTest {
    private StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new StoreServer(new File("stubs/storeserver/files"));
        RuntimeEnvironment.getApplication().getSharedPreferences("store_pref_file", 0).edit()
                .putString("store_server_url", server.url()).commit();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private static JSONObject theme(String config, String name) throws Exception {
        org.json.JSONArray themes = new JSONObject(config).getJSONArray("themes");
        for (int i = 0; i < themes.length(); i++) {
            if (themes.getJSONObject(i).getString("theme_name").equals(name)) {
                return themes.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void storeOpensOnTheTabAskedAndAThemeIsLikedDownloadedAndUnpacked() throws Exception {
        KKStoreTabHostActivity.start(RuntimeEnvironment.getApplication(), 1, "MINE");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, started).setup().get();
        assertTrue(((RadioButton) store.findViewById(R.id.tab_setting)).isChecked());
        assertEquals("MINE", store.tabHost.getCurrentTabTag());
        store.<RadioButton>findViewById(R.id.tab_wp).performClick();
        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());

        JSONObject blueSky = theme(ThemeConfigService.getConfig(), "Blue Sky");
        assertEquals(120, blueSky.getInt("theme_like"));
        ThemeItem item = new ThemeItem();
        item.themeId = blueSky.getInt("theme_id");
        item.isOnline = true;
        DockDefaults.setLikeNumAdd(item);
        long end = System.currentTimeMillis() + 5000;
        while (theme(ThemeConfigService.getConfig(), "Blue Sky").getInt("theme_like") != 121 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(121, theme(ThemeConfigService.loadConfig(), "Blue Sky").getInt("theme_like"));

        File zip = new File(LauncherUtils.defaultLauncher, "Blue Sky.zip");
        zip.getParentFile().mkdirs();
        try (InputStream in = new URL(blueSky.getString("zip_url").replace(" ", "%20")).openStream();
             FileOutputStream out = new FileOutputStream(zip)) {
            in.transferTo(out);
        }
        new FileSaveTask(store, zip.getPath(), LauncherUtils.defaultLauncher + "Blue Sky/").execute();
        Intent announced = null;
        end = System.currentTimeMillis() + 5000;
        while (announced == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            announced = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(i -> "com.welrovan.themeaction_installed_theme".equals(i.getAction())).findFirst().orElse(null);
        }
        assertNotNull(announced);
        assertTrue(new File(LauncherUtils.defaultLauncher + "Blue Sky/wallpaper.jpg").isFile());
    }
}
