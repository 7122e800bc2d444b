package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.task.PrefsHelper;

/**
 * J10, the launcher's side: the shape that the icon shape screen saves draws the home screen's
 * icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShapeJobTest {

    @Test
    public void savedShapeDrawsTheHomeScreenIcons() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        Context context = RuntimeEnvironment.getApplication();
        // as the screen saves a pick of the circle
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putBoolean(PrefsHelper.getDefaultPrefsName(context), "use_icon_shape", true);
        shape.BitmapUtils.setIconShapeString(context, "circle");
        shadowOf(((android.os.Handler) prefs.handler).getLooper()).idle();

        Launcher launcher = HomeTestSupport.startLauncher().get();
        for (String app : new String[]{"Camera", "Phone"}) {
            Bitmap icon = ((FastBitmapDrawable) HomeTestSupport.icon(launcher, app).getIcon()).getBitmap();
            int size = icon.getWidth();
            // clear outside the circle, drawn inside it
            assertEquals(0, icon.getPixel(size / 10, size / 10) >>> 24);
            assertTrue((icon.getPixel(size / 2, size / 2) >>> 24) > 0);
        }
    }
}
