package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectSurfaceView;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLight;

/** J23: the chosen live effect is drawn over the home screen and a new choice replaces it at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveEffectJobTest {
    @Test
    public void chosenEdgeEffectLightsTheScreenEdgeUntilNoneIsChosen() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_edge_effect_name", "Marquee").commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();

        LiveEffectSurfaceView effectView = (LiveEffectSurfaceView) launcher.getRootView().getChildAt(0);
        assertEquals(View.VISIBLE, effectView.getVisibility());
        RGBLight light = effectView.getRGBLight();
        assertNotNull(light);
        Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        light.onSurfaceChanged(360, 640);
        light.draw(new Canvas(frame));
        assertNotEquals(0, Color.alpha(frame.getPixel(2, 320)));
        assertEquals(0, Color.alpha(frame.getPixel(180, 320)));

        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_edge_effect_name", "none").commit();
        launcher.effectManagerHelper.changeLiveEffectItem();
        assertEquals(View.GONE, effectView.getVisibility());
        assertNull(effectView.getRGBLight());
    }
}
