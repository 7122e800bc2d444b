package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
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
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import com.welrovan.editlib.EditInfoActivity;

/** J40: change an icon's title and picture (mask shape, icon pack, photo); the home screen shows the change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconEditorJobTest {

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    private static EditInfoActivity openEditor(Launcher launcher, String label) {
        EditInfoActivity.start(launcher, (ItemInfo) HomeTestSupport.icon(launcher, label).getTag());
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
    }

    /** An installed icon pack whose appfilter draws Mail green, its APK built by aapt as the build does. */
    private static void installIconPack(Context context) throws Exception {
        File dir = new File(context.getCacheDir(), "pack");
        new File(dir, "res/xml").mkdirs();
        new File(dir, "res/values").mkdirs();
        Files.writeString(new File(dir, "AndroidManifest.xml").toPath(), "<manifest package=\"com.example.pack\"/>");
        Files.writeString(new File(dir, "res/xml/appfilter.xml").toPath(), "<resources><item component="
                + "\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\" drawable=\"mail\"/></resources>");
        Files.writeString(new File(dir, "res/values/drawables.xml").toPath(), "<resources><drawable name=\"mail\">#ff00ff00</drawable></resources>");
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res", "-F", "pack.apk")
                .directory(dir).inheritIO().start().waitFor());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.pack";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = new File(dir, "pack.apk").getPath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.Icons");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(pack);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
    }

    private static void pickTheIconPack(EditInfoActivity editor) {
        editor.findViewById(R.id.edit_info_icon_pack).performClick();
        ListView packs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, packs.getAdapter().getCount());
        packs.performItemClick(null, 0, 0);
    }

    @Test
    public void titleMaskAndPhotoReachTheHomeScreen() throws Exception {
        Launcher launcher = HomeTestSupport.startLauncher().get();

        EditInfoActivity editor = openEditor(launcher, "Mail");
        editor.labelInput.setText("Post");
        Bitmap before = ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap();
        RecyclerView shapes = editor.findViewById(R.id.edit_info_shapes);
        shapes.measure(0, 0);
        shapes.layout(0, 0, 1000, 200);
        shapes.getChildAt(0).performClick();                       // the circle mask
        Bitmap masked = ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap();
        assertNotSame(before, masked);
        assertEquals(0, Color.alpha(masked.getPixel(0, 0)));     // the corner is cut away
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        BubbleTextView post = HomeTestSupport.icon(launcher, "Post");
        assertSame(masked, ((ShortcutInfo) post.getTag()).iconBitmap);

        installIconPack(editor);
        editor = openEditor(launcher, "Phone");
        Bitmap phone = ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap();
        pickTheIconPack(editor);                                   // a pack without this app's icon
        assertSame(phone, ((BitmapDrawable) editor.iconView.getDrawable()).getBitmap());
        editor = openEditor(launcher, "Post");
        pickTheIconPack(editor);                                   // its green icon for Mail
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        Bitmap shown = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Post").getTag()).iconBitmap;
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        editor = openEditor(launcher, "Post");
        editor.findViewById(R.id.edit_info_photo).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        editor.findViewById(R.id.edit_info_done).performClick();
        HomeTestSupport.idle();
        shown = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Post").getTag()).iconBitmap;
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
