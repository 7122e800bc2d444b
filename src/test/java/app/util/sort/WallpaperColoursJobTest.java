package app.util.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The wallpaper's palette (Wu, then k-means in L*a*b*) gives its colours, most of the picture
 * first, so a light wallpaper yields a light main colour and a dark one a dark colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperColoursJobTest {

    private static Bitmap wallpaper(int main, int band) {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(main);
        canvas.clipRect(0, 0, 100, 200);
        canvas.drawColor(band);
        return bitmap;
    }

    @Test
    public void paletteOfTheWallpaperPicksLightOrDark() {
        WallpaperColorWrap light = WallpaperColorWrap.fromBitmap(wallpaper(Color.rgb(250, 250, 240), Color.rgb(20, 30, 120)));
        assertEquals(2, light.colorInts.size());
        assertEquals(250, Color.red(light.getPrimaryColor()), 3);
        assertEquals(120, Color.blue(light.colorInts.get(1)), 3);
        assertTrue(ColorUtils.calculateLuminance(light.getPrimaryColor()) > 0.5);

        WallpaperColorWrap dark = WallpaperColorWrap.fromBitmap(wallpaper(Color.rgb(15, 20, 30), Color.rgb(240, 200, 60)));
        assertTrue(ColorUtils.calculateLuminance(dark.getPrimaryColor()) < 0.1);
    }
}
