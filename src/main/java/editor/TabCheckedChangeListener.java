/*
 * Swaps what the editor's single image picker shows when a tab is checked. The first three tabs
 * set a tab type string, a layout manager and one of three prebuilt adapters on that shared
 * picker; the live tab hands over to showFilteredTab with the dynamic pictures parsed from the
 * wallpaper cache path. Adapters are reused across switches, only the picker's settings change.
 */
package editor;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renmeria.RenmeRiaEdit;

import app.util2.RenmeRiaPaths;
import launcher.d3d.droid13.launcher.R;

/**
 * The DIY editor's tabs: catalogue backgrounds, built-in backgrounds, built-in stickers and the
 * catalogue's live stickers (first category).
 */
public final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RenmeRiaEdit edit;

    public TabCheckedChangeListener(RenmeRiaEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.diy_tab_wallpaper) {
            edit.imagePicker.setTabType("wallpaper_tab");
            // Span 1 with orientation 0, horizontal, gives a single scrolling row.
            edit.imagePicker.setLayoutManager(new GridLayoutManager(edit, 1, 0, false));
            edit.imagePicker.setAdapter(edit.wallpaperAdapter);
        } else if (checkedId == R.id.diy_tab_background) {
            edit.imagePicker.setTabType("background_tab");
            edit.imagePicker.setLayoutManager(new GridLayoutManager(edit, 1, 0, false));
            edit.imagePicker.setAdapter(edit.backgroundAdapter);
        } else if (checkedId == R.id.diy_tab_sticker) {
            edit.imagePicker.setTabType("sticker_tab");
            // Two spans in horizontal orientation lay the stickers out in two rows.
            edit.imagePicker.setLayoutManager(new GridLayoutManager(edit, 2, 0, false));
            edit.imagePicker.setAdapter(edit.stickerAdapter);
        } else if (checkedId == R.id.diy_tab_live) {
            // Takes backgroundNames[0] as the category, so that array must not be empty; an id
            // matching none of the four tabs leaves the picker unchanged.
            RenmeRiaEdit.showFilteredTab(edit, edit.backgroundNames[0], RenmeRiaPaths.parseDynamicPics(edit.wallpaperCachePath), true);
        }
    }
}
