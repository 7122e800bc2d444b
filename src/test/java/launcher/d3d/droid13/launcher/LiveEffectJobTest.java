/*
 * Drives the home activity under Robolectric with native graphics to check the live effect layer
 * from start to restart. The edge effect preference is seeded before start, the effect's light is
 * drawn into an offscreen bitmap and composed under the window for a saved screenshot, and the
 * main looper is then advanced 21 simulated seconds to see drawing stop and a touch restart it.
 * The effect sheet is then driven through pick to swap edge and live effects and to run the
 * settings activity's Done. Finally the process is restarted to read the choices back. The
 * PrefsHelper handler's looper is drained wherever a saved preference or a message sent through it
 * must have landed first.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.gesture.BitmapUtils;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectSurfaceView;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLight;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLightSettingActivity;
import launcher.d3d.droid13.launcher.views.EffectContainerView;

/**
 * The chosen live effect is drawn over the home screen, pauses when the screen is left
 * untouched and goes on at the next touch; a choice in the effect sheet of the edit mode replaces
 * it at once and is kept; an effect with a settings screen comes back
 * to the home screen and the sheet when that screen is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveEffectJobTest {
    /**
     * Clicks a tab, then the item tagged with the position in the sheet's live effect view; idling
     * after each click runs what the click posted to the main looper before the tagged lookup and
     * before the caller asserts.
     */
    private static void pick(EffectContainerView sheet, int tabId, int position) {
        sheet.findViewById(tabId).performClick();
        HomeTestSupport.idle();
        sheet.getLiveEffectView().findViewWithTag(position).performClick();
        HomeTestSupport.idle();
    }

    @Test
    public void edgeLightIsDrawnOverTheHomeScreenAndTheSheetChangesTheEffects() throws Exception {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        // Written with commit before the launcher starts, so the value is already stored when the
        // effect view is set up during startup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_edge_effect_name", "Marquee").commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();

        // The effect surface is expected at child 0 of the root view, beneath the rest of the
        // window.
        LiveEffectSurfaceView effectView = (LiveEffectSurfaceView) launcher.getRootView().getChildAt(0);
        assertEquals(View.VISIBLE, effectView.getVisibility());
        RGBLight light = effectView.getRGBLight();
        assertNotNull(light);
        View decor = launcher.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The light is told the surface size before it draws. On a 720 x 1280 window, pixel (2,
        // 320) is at the left edge, where the edge light must paint, and (360, 640) is the middle,
        // which must stay transparent.
        light.onSurfaceChanged(frame.getWidth(), frame.getHeight());
        light.draw(new Canvas(frame));
        assertNotEquals(0, Color.alpha(frame.getPixel(2, 320)));
        assertEquals(0, Color.alpha(frame.getPixel(360, 640)));
        // The screen as the system composes it: wallpaper, the effect's surface, the window.
        Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(0xFF37474F);
        canvas.drawBitmap(frame, 0, 0, null);
        decor.draw(canvas);
        // mkdirs creates the folder on a fresh checkout, and try-with-resources closes the stream
        // even if compress throws.
        File out = new File("target/screenshots/LiveEffect.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, os);
        }

        // untouched for 21 s the effect's drawing stops; the next touch starts it again
        assertTrue(ReflectionHelpers.<Boolean>getField(effectView, "mStart"));
        // idleFor moves the simulated clock 21 s ahead and runs every main-looper task due in that
        // span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(ReflectionHelpers.<Boolean>getField(effectView, "mStart"));
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t, with UP 50 ms later, and are dispatched through the
        // activity so the launcher's own touch handling sees them.
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, 320, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 180, 320, 0));
        assertTrue(ReflectionHelpers.<Boolean>getField(effectView, "mStart"));

        // Edit mode must be open for effect_button to be reachable; the sheet it opens is then the
        // top floating view.
        launcher.showOverviewMode(false);
        launcher.findViewById(R.id.effect_button).performClick();
        EffectContainerView sheet = (EffectContainerView) AbstractFloatingView.getTopOpenView(launcher);
        // Position 0 of the edge tab clears the edge effect: the surface is hidden and its light
        // released, as the next two asserts require.
        pick(sheet, R.id.effect_tab_edge, 0);
        assertEquals(View.GONE, effectView.getVisibility());
        assertNull(effectView.getRGBLight());
        // The marquee opens its settings screen; its Done tells the home screen, which draws it again.
        sheet.getLiveEffectView().findViewWithTag(1).performClick();
        // getNextStartedActivity gives the intent the click started; building the settings
        // activity from it and calling setup runs it to resumed so Done can be clicked.
        Robolectric.buildActivity(RGBLightSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup()
                .get().findViewById(R.id.done).performClick();
        // Done's result travels through the PrefsHelper handler, so its looper is drained before
        // the main looper is idled and the light is checked again.
        shadowOf(((Handler) PrefsHelper.getInstance(launcher).handler).getLooper()).idle();
        HomeTestSupport.idle();
        assertNotNull(effectView.getRGBLight());
        // A visible imgSelect on item 1 marks the marquee as the sheet's current edge choice.
        assertEquals(View.VISIBLE, sheet.getLiveEffectView().findViewWithTag(1).findViewById(R.id.imgSelect).getVisibility());
        // Position 8 of the live tab is the effect read back as "water_drop" after the restart.
        pick(sheet, R.id.effect_tab_live, 8);
        assertEquals(View.VISIBLE, effectView.getVisibility());

        // Drained before resetProcess so preference writes posted to that handler run before the
        // process is reset.
        shadowOf(((Handler) PrefsHelper.getInstance(launcher).handler).getLooper()).idle();
        HomeTestSupport.resetProcess();
        launcher = HomeTestSupport.startLauncher().get();
        assertEquals("water_drop", BitmapUtils.getPrefLiveEffectName(launcher));
        // The live choice did not overwrite the edge one: both names survive the restart.
        assertEquals("Marquee", PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_edge_effect_name", ""));
        assertEquals(View.VISIBLE, launcher.getRootView().getChildAt(0).getVisibility());
    }
}
