/*
 * Tests the icon editor reached from a home-screen icon's menu. openEditor long-presses the icon,
 * taps Edit in the floating menu and builds EditInfoActivity from the recorded intent. Each edit
 * is checked through the bitmap on the icon's ShortcutInfo tag. The icon pack is compiled on disk
 * with aapt and registered in Robolectric's package manager, and a red PNG written to the cache is
 * returned as the picked photo. Restarts through resetProcess check that edits persist, and that
 * Reset restores the app's own title and picture.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import com.welrovan.editlib.EditInfoActivity;

import launcher.d3d.droid13.launcher.dragndrop.DragLayer;

/**
 * Change an icon's title and picture (mask shape, icon pack, photo) from its menu; the home
 * screen shows the change, also after a restart, until Reset gives the icon back its app's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconEditorJobTest {

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    /**
     * Each event gets its own down time equal to its event time.
     */
    private static void touch(DragLayer layer, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Holds the icon long and lets go where it was; Edit in the menu that shows then opens the editor. */
    private static EditInfoActivity openEditor(Launcher launcher, String label) {
        DragLayer layer = launcher.getDragLayer();
        View icon = HomeTestSupport.icon(launcher, label);
        int[] xy = new int[2];
        // The icon's top-left in DragLayer coordinates; adding half its size targets its centre.
        layer.getLocationInDragLayer(icon, xy);
        touch(layer, MotionEvent.ACTION_DOWN, xy[0] + icon.getWidth() / 2, xy[1] + icon.getHeight() / 2);
        // A second of main-looper time with the finger down lets the long press fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(layer, MotionEvent.ACTION_UP, xy[0] + icon.getWidth() / 2, xy[1] + icon.getHeight() / 2);
        HomeTestSupport.idle();
        // After the loader settles, another second lets the floating menu appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu is its own window, taken as the last view added to the window manager; its Edit
        // entry is found by tag 101.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(launcher.getSystemService(Context.WINDOW_SERVICE))).getViews();
        windows.get(windows.size() - 1).findViewWithTag(101).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The editor is built from the recorded intent, so it receives what the launcher put there
        // for this icon.
        return Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
    }

    /** An installed icon pack whose appfilter draws Mail green, its APK built by aapt as the build does. */
    private static void installIconPack(Context context) throws Exception {
        File dir = new File(context.getCacheDir(), "pack");
        new File(dir, "res/xml").mkdirs();
        new File(dir, "res/values").mkdirs();
        Files.writeString(new File(dir, "AndroidManifest.xml").toPath(), "<manifest package=\"com.example.pack\"/>");
        // The appfilter maps Mail's component to the drawable named mail, and drawables.xml
        // defines that drawable as a plain colour value.
        Files.writeString(new File(dir, "res/xml/appfilter.xml").toPath(), "<resources><item component="
                + "\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\" drawable=\"mail\"/></resources>");
        Files.writeString(new File(dir, "res/values/drawables.xml").toPath(), "<resources><drawable name=\"mail\">#ff00ff00</drawable></resources>");
        // aapt must be on the path; the test fails unless it exits with 0, and inheritIO shows its
        // output.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res", "-F", "pack.apk")
                .directory(dir).inheritIO().start().waitFor());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.pack";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // sourceDir points at the built APK so that the pack's resources can be loaded from that
        // file.
        info.applicationInfo.sourceDir = new File(dir, "pack.apk").getPath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.Icons");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(pack);
        // The intent filter is what makes the editor list this activity; the pick dialog is
        // expected to show exactly this one pack.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
    }

    private static void pickTheIconPack(EditInfoActivity editor) {
        editor.findViewById(R.id.edit_info_icon_pack).performClick();
        ListView packs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, packs.getAdapter().getCount());
        // The click passes a null view and selects the only item.
        packs.performItemClick(null, 0, 0);
    }

    @Test
    public void titleMaskAndPhotoReachTheHomeScreen() throws Exception {
        // the system gives the home screen the window focus that a long press needs
        Launcher launcher = HomeTestSupport.startLauncher().windowFocusChanged(true).get();

        EditInfoActivity editor = openEditor(launcher, "Mail");
        editor.labelInput.setText("Post");
        // Kept so the mask step can be checked to produce a new bitmap.
        Bitmap before = ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap();
        RecyclerView shapes = editor.findViewById(R.id.edit_info_shapes);
        // A RecyclerView creates its children only once measured and laid out; without this
        // getChildAt(0) would be null.
        shapes.measure(0, 0);
        shapes.layout(0, 0, 1000, 200);
        shapes.getChildAt(0).performClick();                       // the circle mask
        Bitmap masked = ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap();
        assertNotSame(before, masked);
        assertEquals(0, Color.alpha(masked.getPixel(0, 0)));     // the corner is cut away
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        BubbleTextView post = HomeTestSupport.icon(launcher, "Post");
        // assertSame shows the home screen holds the very bitmap the editor produced, not a
        // re-rendered copy.
        assertSame(masked, ((ShortcutInfo) post.getTag()).iconBitmap);

        // The editor activity serves as the Context, which gives access to the cache dir and
        // package manager.
        installIconPack(editor);
        editor = openEditor(launcher, "Phone");
        Bitmap phone = ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap();
        pickTheIconPack(editor);                                   // a pack without this app's icon
        assertSame(phone, ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap());
        // Post is the Mail icon renamed, so the pack's mail drawable applies to it.
        editor = openEditor(launcher, "Post");
        pickTheIconPack(editor);                                   // its green icon for Mail
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        Bitmap shown = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Post").getTag()).iconBitmap;
        // The centre pixel is sampled because the corners may be cut away by a mask.
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        editor = openEditor(launcher, "Post");
        editor.findViewById(R.id.edit_info_photo).performClick();
        // The photo button is expected to start a pick request; its intent is reused to deliver
        // the result.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the PNG's file URI as the picked photo.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        shown = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Post").getTag()).iconBitmap;
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // a new process shows the edited title and picture
        HomeTestSupport.resetProcess();
        // Window focus is given again because this launcher is opened for another long press.
        launcher = HomeTestSupport.startLauncher().windowFocusChanged(true).get();
        shown = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Post").getTag()).iconBitmap;
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Reset gives it back its app's title and picture, after the next restart too
        editor = openEditor(launcher, "Post");
        editor.findViewById(R.id.edit_info_reset).performClick();
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        HomeTestSupport.resetProcess();
        launcher = HomeTestSupport.startLauncher().get();
        shown = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Mail").getTag()).iconBitmap;
        // The Mail label is found again and the centre is no longer red, so Reset took effect and
        // persisted.
        assertNotEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
