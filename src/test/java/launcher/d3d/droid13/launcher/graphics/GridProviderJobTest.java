/*
 * Talks to GridCustomizationsProvider through a ContentResolver the way the customization picker
 * would. Updates on known paths store a value and return 1, queries answer a one-row cursor with
 * the value in column 0, and unknown paths answer 0 or null. Setting themed icons and colours
 * raises Launcher.mNeedRestart, which the next launcher start clears while it reloads icons;
 * turning themed icons off changes the home icon once the launcher shows again. The call method
 * hands out a SurfacePackage preview together with a Messenger through which the host ends it.
 */
package launcher.d3d.droid13.launcher.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.SurfaceControlViewHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.HomeTestSupport;
import launcher.d3d.droid13.launcher.Launcher;

/**
 * The customization picker's provider stores the icon shape, stroke, shadow, themed icons
 * and colours it is given and answers them back; themed icons and colours make the launcher load
 * its icons again when it next shows, and turning themed icons off gives the home icons back their
 * own style; a live preview is handed out and ended by its host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridProviderJobTest {
    /**
     * Must match the authority that setupContentProvider registers, or every uri() resolves to no
     * provider.
     */
    private static final String AUTHORITY = "launcher.d3d.droid13.launcher.grid_control";

    private static Uri uri(String path) {
        // An empty path gives the bare authority URI used for call().
        return Uri.parse("content://" + AUTHORITY + "/" + path);
    }

    private static String queryString(ContentResolver resolver, String path) {
        try (Cursor c = resolver.query(uri(path), null, null, null, null)) {
            // Each answer is expected as a single row, and moveToFirst fails the test on an empty
            // cursor; try-with-resources closes the cursor.
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    private static void idlePrefs() {
        PrefsHelper helper = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // Stored values pass through the PrefsHelper handler, so its looper is idled before they
        // are read back.
        shadowOf(((android.os.Handler) helper.handler).getLooper()).idle();
    }

    @Test
    public void pathsAreStoredAndAnsweredAndTheLauncherFollows() throws RemoteException {
        // Resets shared launcher state and installs one launchable app labelled Camera, whose home
        // icon is compared later.
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps("Camera");
        Robolectric.setupContentProvider(GridCustomizationsProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        ContentValues shape = new ContentValues();
        shape.put("name", "circle;square");
        // A known path returns the row count 1; the value is taken from the name column.
        assertEquals(1, resolver.update(uri("icon_shape_name"), shape, null, null));
        ContentValues stroke = new ContentValues();
        stroke.put("name", "{\"color\":-1}");
        assertEquals(1, resolver.update(uri("icon_stroke_name"), stroke, null, null));
        ContentValues shadow = new ContentValues();
        shadow.put("name", "{\"iconShadow\":{}}");
        assertEquals(1, resolver.update(uri("icon_shadow_name"), shadow, null, null));
        // The three writes are flushed before the queries read them.
        idlePrefs();
        assertEquals("circle;square", queryString(resolver, "icon_shape_name"));
        assertEquals("{\"color\":-1}", queryString(resolver, "icon_stroke_name"));
        assertEquals("{\"iconShadow\":{}}", queryString(resolver, "icon_shadow_name"));
        // An unknown path updates nothing, and its query gives null rather than an empty cursor.
        assertEquals(0, resolver.update(uri("no_such_path"), shape, null, null));
        assertNull(resolver.query(uri("no_such_path"), null, null, null, null));

        // Cleared first, so the later TRUE can only come from the themed and colour updates.
        Launcher.mNeedRestart = Boolean.FALSE;
        ContentValues themed = new ContentValues();
        themed.put("boolean_value", true);
        assertEquals(1, resolver.update(uri("set_icon_themed"), themed, null, null));
        try (Cursor c = resolver.query(uri("get_icon_themed"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The themed flag is answered as an int, 1 for true.
            assertEquals(1, c.getInt(0));
        }
        ContentValues colors = new ContentValues();
        colors.put("string_value", "{\"android.theme.customization.system_palette\":\"FF1E88E5\"}");
        assertEquals(1, resolver.update(uri("color_cfg"), colors, null, null));
        assertEquals("{\"android.theme.customization.system_palette\":\"FF1E88E5\"}",
                queryString(resolver, "color_cfg"));
        // After the themed and colour updates the restart flag is TRUE.
        assertEquals(Boolean.TRUE, Launcher.mNeedRestart);

        // the launcher loads its icons again when it shows next
        ActivityController<Launcher> launcher = HomeTestSupport.startLauncher();
        // Starting the launcher consumes the flag and sets it back to FALSE.
        assertEquals(Boolean.FALSE, Launcher.mNeedRestart);
        // The Camera icon as drawn with themed icons on, kept to compare after they are turned
        // off.
        Bitmap adapterStyled = HomeTestSupport.iconBitmap(launcher.get(), "Camera");

        // turned off, the provider answers 0 and the home icon leaves the adapter's style
        themed.put("boolean_value", false);
        assertEquals(1, resolver.update(uri("set_icon_themed"), themed, null, null));
        try (Cursor c = resolver.query(uri("get_icon_themed"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
        // Pause and resume make the launcher show again and pick up the new setting; idle lets the
        // reload finish.
        launcher.pause().resume();
        HomeTestSupport.idle();
        // The bitmaps must differ, which shows the icon was redrawn in its own style.
        assertFalse(adapterStyled.sameAs(HomeTestSupport.iconBitmap(launcher.get(), "Camera")));

        // a live preview for the picker; a message from the host ends it
        Bundle request = new Bundle();
        // The request carries a host token plus a width of 360 and a height of 640.
        request.putBinder("host_token", new Binder());
        request.putInt("width", 360);
        request.putInt("height", 640);
        // get_preview goes through call(), not query; the reply bundle holds the surface package
        // and a callback message.
        Bundle reply = resolver.call(uri(""), "get_preview", null, request);
        assertNotNull(reply);
        SurfaceControlViewHost.SurfacePackage surface = reply.getParcelable("surface_package");
        assertNotNull(surface);
        Message callback = reply.getParcelable("callback");
        // The callback's replyTo Messenger is the host's channel; a message sent to it ends the
        // preview once the main looper runs it.
        Messenger host = callback.replyTo;
        host.send(Message.obtain());
        shadowOf(Looper.getMainLooper()).idle();
        // Any method name other than get_preview yields null.
        assertNull(resolver.call(uri(""), "something_else", null, request));
    }
}
