/*
 * Turns seek bar progress into the X parallax sensitivity of a 3D preview. The value goes to three
 * places: the preview's field, the default shared preferences and the live renderer, when one
 * exists.
 */
package preview;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.evmeria.store.Wallpaper3dPreview;

import glwallpaper.WallpaperRenderer;

/**
 * The X sensitivity bar of a 3D preview (0-20 for 0-1): kept in the preference
 * parallax_wallpaper_sensitivity_x and given to the preview's renderer.
 */
public final class PopupCloseListener implements SeekBar.OnSeekBarChangeListener {
    public final Wallpaper3dPreview preview;
    public final int mode;

    public PopupCloseListener(Wallpaper3dPreview preview, int mode) {
        this.preview = preview;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Divides by 20, so a progress of 10 gives 0.5 and a progress of 20 gives 1.0.
        float value = progress / 20f;
        preview.sensitivityX = value;
        PreferenceManager.getDefaultSharedPreferences(preview).edit().putFloat("parallax_wallpaper_sensitivity_x", value).apply();
        // When the renderer is null, only the preview's field and the stored preference change.
        WallpaperRenderer renderer = preview.glSurfaceView.renderer;
        if (renderer != null) {
            renderer.sensitivityX = value;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
