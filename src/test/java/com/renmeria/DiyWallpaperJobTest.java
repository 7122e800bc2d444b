/*
 * Walks the DIY wallpaper path from the toolbox entry. Each next activity is built from the intent
 * the previous one started. In RenmeRiaEdit, the first background and the first sticker are picked
 * through their adapters' listeners. Saving is awaited by polling the application's broadcasts.
 * The test then checks the saved JSON, the file handed on as extra_path and the system wallpaper.
 */
package com.renmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util2.RenmeRiaPaths;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.ToolboxActivity;

/** From the toolbox's DIY entry, a background and a sticker picked in the editor are saved, set as the wallpaper and handed to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DiyWallpaperJobTest {

    @Test
    public void pickedBackgroundAndStickerAreSavedAndSetAsTheWallpaper() throws Exception {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        ShortcutInfo diy = new ShortcutInfo();
        // The data URI uses the package name as its scheme; a bare View carrying the ShortcutInfo
        // as its tag is passed to onClick in place of a real cell.
        diy.intent = new Intent().setData(Uri.parse(toolbox.getPackageName() + "://diy_wallpaper"));
        View cell = new View(toolbox);
        cell.setTag(diy);
        toolbox.onClick(cell);
        Intent start = shadowOf(toolbox).getNextStartedActivity();
        RenmeRiaActivity home = Robolectric.buildActivity(RenmeRiaActivity.class, start).setup().get();
        home.findViewById(R.id.diy_create).performClick();
        start = shadowOf(home).getNextStartedActivity();
        RenmeRiaEdit edit = Robolectric.buildActivity(RenmeRiaEdit.class, start).setup().get();
        edit.backgroundAdapter.listener.onItemPicked(0);
        edit.stickerAdapter.listener.onItemPicked(0);
        // Picking one sticker leaves exactly one item in the editor view.
        assertEquals(1, edit.editorView.items.size());

        edit.saveText.performClick();
        Intent applied = null;
        // Polls up to 100 times at 50 ms each, idling the main looper, until a broadcast whose
        // action ends in .action_apply_live_sticker_wallpaper appears.
        for (int i = 0; i < 100 && applied == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            applied = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(b -> String.valueOf(b.getAction()).endsWith(".action_apply_live_sticker_wallpaper")).findFirst().orElse(null);
        }
        assertNotNull(applied);
        // The activity started after saving carries the saved image path in extra_path, and that
        // file must exist.
        assertTrue(new File(shadowOf(edit).getNextStartedActivity().getStringExtra("extra_path")).isFile());
        // The broadcast extra keyed by the package name plus .action_diy_wallpaper_jsonpath points
        // at the saved JSON, which must list exactly one sticker.
        JSONObject saved = new JSONObject(RenmeRiaPaths.readFileToString(applied.getStringExtra(edit.getPackageName() + ".action_diy_wallpaper_jsonpath")));
        assertEquals(1, saved.getJSONArray("stickers").length());
        assertNotNull(shadowOf(WallpaperManager.getInstance(edit)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
