/*
 * Drives the theme store end to end against a local StoreServer that serves a file tree, with its
 * URL written into the store preferences first. A fake icon pack is registered by its
 * "org.adw.launcher.THEMES" filter. The single test runs in a fixed order, since each step depends
 * on the previous one. "Blue Sky" is liked, its download refused while a prime theme's is not,
 * then downloaded, unpacked and applied to a freshly started launcher. From the MINE tab the
 * default theme is applied again and Blue Sky is uninstalled, then the icon pack is applied. The
 * helpers share the app field and read its broadcast and started-activity queues.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioButton;

import com.welrovan.theme.DockDefaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import app.gesture.LauncherUtils;
import app.listeners.InsetsPaddingListener;
import app.model.ThemeItem;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.iconshape.IconShapeSettingActivity;
import launcher.d3d.droid13.launcher.prime.PrimeActivity;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;
import storeserver.StoreServer;
import launcher.d3d.droid13.launcher.HomeTestSupport;

/**
 * From the theme preference's entry the store lists the latest themes; one is liked,
 * downloaded, unpacked and applied by the launcher; as an installed theme it is applied again and uninstalled,
 * and an installed icon pack is applied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStoreJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Walks the broadcast list from the newest down, so the latest ACTION_APPLY_THEME (the package
     * name plus ".ACTION_APPLY_THEME") wins; with no such broadcast it returns null and the
     * caller's getStringExtra throws.
     */
    private Intent lastApply() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ((app.getPackageName() + ".ACTION_APPLY_THEME").equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /**
     * Linear search by theme name returning -1 when absent; used both to wait for the
     * asynchronously loaded lists and to prove the uninstall removed the entry.
     */
    private static int indexOf(List<ThemeItem> themes, String name) {
        for (int i = 0; i < themes.size(); i++) {
            if (name.equals(themes.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the adapter's row at position with a throwaway FrameLayout parent, clicks its sticker
     * image, and builds ThemeApplyActivity from the intent that click started; if the click starts
     * nothing, the activity is built from a null intent.
     */
    private ThemeApplyActivity open(MineThemeView installed, int position) {
        installed.adapter.getView(position, null, new FrameLayout(app)).findViewById(R.id.sticker_img).performClick();
        return Robolectric.buildActivity(ThemeApplyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void latestThemeIsLikedDownloadedAppliedAndUninstalled() throws Exception {
        // try-with-resources closes the server even when an assertion fails midway.
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            // commit() writes synchronously, so the store already sees the server URL when it is
            // started below.
            app.getSharedPreferences("store_pref_file", 0).edit().putString("store_server_url", server.url()).commit();
            ActivityInfo pack = new ActivityInfo();
            pack.packageName = "org.example.iconpack";
            pack.name = "org.example.iconpack.Icons";
            // The activity plus its intent filter is what lets the MINE tab list this package as
            // an icon pack; its index is looked up at the end of the test.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pack.packageName, pack.name));
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pack.packageName, pack.name),
                    new IntentFilter("org.adw.launcher.THEMES"));

            KKStoreTabHostActivity.start(app, -1, "THEME");
            KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals("THEME", store.tabHost.getCurrentTabTag());
            // Robolectric hosts no child activities in a TabActivity: each tab is built on its own.
            ThemeLatestView latest = Robolectric.buildActivity(ThemeTabActivity.class).setup().get().latestView;
            // The latest list fills from the server in the background, so the test waits until
            // Blue Sky appears; the card built next is kept and clicked again later for the
            // download.
            HomeTestSupport.await(() -> indexOf(latest.themeList, "Blue Sky") >= 0);
            android.view.View card = latest.adapter.getView(indexOf(latest.themeList, "Blue Sky"), null, new FrameLayout(app));
            card.findViewById(R.id.theme_like).performClick();
            // The like is sent to the server asynchronously; the wait ends once the server has
            // counted exactly one like.
            HomeTestSupport.await(() -> Integer.valueOf(1).equals(server.likes.get(1)));
            assertTrue(DockDefaults.getThemeIsLike(app, "Blue Sky"));

            // a prime theme's download, for a user who is not prime, opens the prime screen
            shadowOf(app).checkActivities(true);
            HomeTestSupport.await(() -> indexOf(latest.themeList, "Gold") >= 0);
            latest.adapter.getView(indexOf(latest.themeList, "Gold"), null, new FrameLayout(app)).findViewById(R.id.theme_preview).performClick();
            Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                    .downloadButton.performClick();
            assertEquals(PrimeActivity.class.getName(), app.getPackageManager()
                    .resolveActivity(shadowOf(app).getNextStartedActivity(), 0).activityInfo.name);

            card.findViewById(R.id.theme_preview).performClick();
            ThemeDownloadActivity download = Robolectric.buildActivity(ThemeDownloadActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            download.downloadButton.performClick();
            // Download and unpack both run in the background: the wallpaper sits in the unpacked
            // "Blue Sky" folder while the zip keeps the URL-encoded name "Blue%20Sky.zip".
            HomeTestSupport.await(() -> new File(LauncherUtils.defaultLauncher + "Blue Sky/wallpaper.jpg").isFile()
                    && new File(LauncherUtils.defaultLauncher + "Blue%20Sky.zip").isFile());
            assertEquals(2, download.downloadButton.state);
            // The launcher state and background model are replaced and cleared before the launcher
            // starts, so it loads from scratch with only Camera installed.
            LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
            LauncherModel.sBgDataModel.clear();
            HomeTestSupport.installApps("Camera");
            Launcher launcher = HomeTestSupport.startLauncher().get();
            // The Camera icon is captured before the theme is applied, so the later wait can see
            // it redrawn.
            Bitmap plain = HomeTestSupport.iconBitmap(launcher, "Camera");
            // With the theme downloaded, the same button now applies it, which broadcasts the
            // theme's package name.
            download.downloadButton.performClick();
            assertEquals("com.welrovan.theme.Blue Sky", lastApply().getStringExtra("EXTRA_THEME_PKG"));
            // the launcher takes the theme, redraws its icons on the theme's background and tells the store it is done
            HomeTestSupport.await(() -> download.progressDialog == null);
            HomeTestSupport.await(() -> !plain.sameAs(HomeTestSupport.iconBitmap(launcher, "Camera")));
            assertEquals("Blue Sky", DockDefaults.getThemeFileName(app));

            store.<RadioButton>findViewById(R.id.tab_setting).performClick();
            assertEquals("MINE", store.tabHost.getCurrentTabTag());
            // the launcher's cached theme package is read again, as in a new process
            LauncherThemeUtil.S_THEME_PKG = "";
            MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
            MineThemeView installed = (MineThemeView) mine.themeView;
            int position = indexOf(installed.themeList, "Blue Sky");
            assertTrue(installed.themeList.get(position).applied);
            // Row 0 of the installed list applies the default package, as the assert below checks;
            // the broadcasts are cleared after opening it so lastApply cannot return the earlier
            // Blue Sky one.
            ThemeApplyActivity own = open(installed, 0);
            shadowOf(app).clearBroadcastIntents();
            own.findViewById(R.id.theme_apply_button).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(MineIconPackView.DEFAULT_PACKAGE, lastApply().getStringExtra("EXTRA_THEME_PKG"));
            ThemeApplyActivity apply = open(installed, position);
            // its Icon shape button opens the icon shape screen
            apply.findViewById(R.id.theme_apply_shape).performClick();
            Intent shape = shadowOf(app).getNextStartedActivity();
            assertEquals(IconShapeSettingActivity.class.getName(), app.getPackageManager().resolveActivity(shape, 0).activityInfo.name);
            // Building the shape screen from the captured intent checks that it starts with what
            // the button sent.
            Robolectric.buildActivity(IconShapeSettingActivity.class, shape).setup();
            // Uninstall deletes both the unpacked folder and the zip and drops the theme from the
            // list, the three asserts below.
            apply.findViewById(R.id.theme_apply_uninstall).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(new File(LauncherUtils.defaultLauncher + "Blue Sky").exists());
            assertFalse(new File(LauncherUtils.defaultLauncher + "Blue%20Sky.zip").exists());
            assertEquals(-1, indexOf(installed.themeList, "Blue Sky"));

            GridView packs = mine.iconPackView.findViewById(R.id.store_theme_grid);
            int packIndex = mine.iconPackView.packageIndexMap.get(pack.packageName);
            // The long-click listener is called directly with a null view at the pack's grid
            // index; choosing the first item of the dialog applies the pack, and idling 200 ms
            // lets its delayed work run.
            packs.getOnItemLongClickListener().onItemLongClick(packs, null, packIndex, packIndex);
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(pack.packageName, lastApply().getStringExtra("EXTRA_THEME_PKG"));
        }
    }
}
