package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program: launches an activity by class name under Robolectric and writes its screen
 * as a PNG to target/screenshots/.
 *   mvn test -Dtest=StartTest                       (the start activity)
 *   mvn test -Dtest=StartTest -Dactivity=<class>    (another activity)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    static final int WALLPAPER_STAND_IN = 0xFF37474F;

    @Test
    public void startsAndDrawsItsScreen() throws Exception {
        String name = System.getProperty("activity", Launcher.class.getName());
        // the home screen shows the installed apps: a few are installed for the run
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup()) {
            HomeTestSupport.idle();
            View go = c.get().findViewById(R.id.go);
            if (go != null) {
                // the first start's terms: Go leads to the home screen
                go.performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                HomeTestSupport.idle();
            }
            View decor = c.get().getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            if ((c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0) {
                // the system draws the wallpaper behind such a window; Robolectric has none
                canvas.drawColor(WALLPAPER_STAND_IN);
            }
            decor.draw(canvas);
            File out = new File("target/screenshots/" + cls.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            Set<Integer> colours = new HashSet<>();
            for (int y = 0; y < bmp.getHeight(); y += 4) {
                for (int x = 0; x < bmp.getWidth(); x += 4) {
                    colours.add(bmp.getPixel(x, y));
                }
            }
            System.out.println("screenshot " + out + " " + bmp.getWidth() + "x" + bmp.getHeight()
                    + ", " + colours.size() + " colours");
            assertTrue("expected a drawn screen, got " + colours.size() + " colours", colours.size() > 10);
        }
    }
}
