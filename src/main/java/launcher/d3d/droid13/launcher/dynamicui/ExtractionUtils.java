package launcher.d3d.droid13.launcher.dynamicui;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.List;

/** Reads from the colours of the wallpaper whether white or black text stays legible on it. */
public class ExtractionUtils {
    private static final float MIN_CONTRAST_RATIO = 2f;

    /** White text is not legible on most of the wallpaper. */
    public static boolean isSuperLight(Palette p) {
        return !isLegibleOnWallpaper(Color.WHITE, p.getSwatches());
    }

    /** Black text is not legible on most of the wallpaper. */
    public static boolean isSuperDark(Palette p) {
        return !isLegibleOnWallpaper(Color.BLACK, p.getSwatches());
    }

    private static boolean isLegibleOnWallpaper(int color, List<Palette.Swatch> wallpaperSwatches) {
        int legiblePopulation = 0;
        int illegiblePopulation = 0;
        for (Palette.Swatch swatch : wallpaperSwatches) {
            if (ColorUtils.calculateContrast(color, ColorUtils.setAlphaComponent(swatch.getRgb(), 255)) >= MIN_CONTRAST_RATIO) {
                legiblePopulation += swatch.getPopulation();
            } else {
                illegiblePopulation += swatch.getPopulation();
            }
        }
        return legiblePopulation > illegiblePopulation;
    }
}
