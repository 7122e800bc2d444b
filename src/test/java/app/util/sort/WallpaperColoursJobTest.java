package app.util.sort;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J41: the palette of a wallpaper (Wu, then k-means in L*a*b*) finds its colours and their share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperColoursJobTest {

    @Test
    public void paletteFindsTheWallpapersColours() {
        Bitmap wallpaper = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wallpaper);
        canvas.drawColor(Color.rgb(250, 250, 240));
        canvas.clipRect(0, 0, 100, 200);
        canvas.drawColor(Color.rgb(20, 30, 120));
        List swatches = (List) new PaletteBuilder(wallpaper, new WeightedRanges(0)).generate().swatches;
        Map<Integer, Integer> found = new HashMap<>();
        int total = 0;
        for (Object o : swatches) {
            Swatch s = (Swatch) o;
            found.merge(s.rgb, s.population, Integer::sum);
            total += s.population;
        }
        assertEquals(2, found.size());
        int light = 0;
        for (Map.Entry<Integer, Integer> e : found.entrySet()) {
            int c = e.getKey();
            if (Color.red(c) > 200) {
                light = e.getValue();
                assertEquals(250, Color.red(c), 3);
            } else {
                assertEquals(120, Color.blue(c), 3);
            }
        }
        assertEquals(2f / 3f, light / (float) total, 0.02f);
    }
}
