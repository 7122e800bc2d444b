package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.iconshape.IconShapeSettingActivity;

/**
 * Picking a shape on the icon shape screen saves it and redraws the four preview icons with
 * it; leaving the screen makes the launcher apply the theme again, which redraws its icons with
 * the shape, and the saved shape draws the home screen's icons at the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShapeJobTest {

    private static void runPreviewJob(IconShapeSettingActivity activity) {
        HandlerThread thread = ReflectionHelpers.getField(activity, "mThread");
        shadowOf(thread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    /** The pixel near the top left corner of each preview icon. */
    private static int[] cornerPixels(IconShapeSettingActivity activity) {
        ViewGroup previews = activity.findViewById(R.id.preview_icons);
        int[] pixels = new int[previews.getChildCount()];
        for (int i = 0; i < pixels.length; i++) {
            Bitmap icon = ((FastBitmapDrawable) ((BubbleTextView) previews.getChildAt(i)).getIcon()).getBitmap();
            pixels[i] = icon.getPixel(icon.getWidth() / 10, icon.getHeight() / 10);
        }
        return pixels;
    }

    @Test
    public void pickedShapeIsSavedRedrawsThePreviewsAndReachesTheLauncher() throws InterruptedException {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        Launcher launcher = HomeTestSupport.startLauncher().get();

        ActivityController<IconShapeSettingActivity> controller =
                Robolectric.buildActivity(IconShapeSettingActivity.class).setup();
        IconShapeSettingActivity activity = controller.get();
        // the loader and the first preview job are done before the pick
        HomeTestSupport.idle();
        runPreviewJob(activity);
        int[] before = cornerPixels(activity);
        assertEquals(4, before.length);
        assertNotEquals(0, before[0] >>> 24);

        // the preview job of the pick waits until the pick is written on the preferences' thread
        HandlerThread previewThread = ReflectionHelpers.getField(activity, "mThread");
        shadowOf(previewThread.getLooper()).pause();
        activity.findViewById(R.id.shape_circle).performClick();
        shadowOf(((Handler) PrefsHelper.getInstance(activity).handler).getLooper()).idle();
        runPreviewJob(activity);
        assertEquals("circle", shape.BitmapUtils.getIconShapeString(activity));
        assertTrue(shape.BitmapUtils.isUseIconShape(activity));
        // the corner lies outside the circle: each preview is now clear there
        for (int pixel : cornerPixels(activity)) {
            assertEquals(0, pixel >>> 24);
        }

        assertNotEquals(0, cornerAlpha(launcher, "Camera"));
        controller.pause().stop().destroy();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("launcher.d3d.droid13.launcher.ACTION_APPLY_THEME", sent.get(sent.size() - 1).getAction());
        // the launcher takes the broadcast, resets its icons off the main thread and redraws them
        long deadline = System.currentTimeMillis() + 10000;
        while (cornerAlpha(launcher, "Camera") != 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(0, cornerAlpha(launcher, "Camera"));
    }

    private static int cornerAlpha(Launcher launcher, String app) {
        Bitmap icon = ((FastBitmapDrawable) HomeTestSupport.icon(launcher, app).getIcon()).getBitmap();
        return icon.getPixel(icon.getWidth() / 10, icon.getHeight() / 10) >>> 24;
    }

    /** With exactly four apps installed, each of the four preview icons shows one of them. */
    @Test
    public void fourInstalledAppsFillTheFourPreviews() {
        HomeTestSupport.resetProcess();
        String[] apps = {"Camera", "Clock", "Maps", "Phone"};
        HomeTestSupport.installApps(apps);
        HomeTestSupport.startLauncher();

        IconShapeSettingActivity activity = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup previews = activity.findViewById(R.id.preview_icons);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < previews.getChildCount(); i++) {
            BubbleTextView preview = (BubbleTextView) previews.getChildAt(i);
            assertTrue(preview.getIcon() instanceof FastBitmapDrawable);
            shown.add(String.valueOf(preview.getText()));
        }
        assertEquals(new HashSet<>(Arrays.asList(apps)), shown);
    }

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
