package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import app.launcher.apps.BackgroundExecutor;
import app.listeners.InsetsPaddingListener;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/** Installs apps in Robolectric's package manager and starts the home screen on them. */
public final class HomeTestSupport {
    static final String[] APPS = {"Browser", "Calendar", "Camera", "Clock", "Contacts", "Gallery", "Mail", "Maps",
            "Music", "Notes", "Phone"};

    static ComponentName component(String label) {
        String pkg = "com.example." + label.toLowerCase();
        return new ComponentName(pkg, pkg + ".MainActivity");
    }

    public static void installApps(String... labels) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            ComponentName cn = component(label);
            ActivityInfo info = pm.addActivityIfNotPresent(cn);
            info.nonLocalizedLabel = label;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
    }

    /** A fresh process: no launcher state left from an earlier test. */
    public static void resetProcess() {
        LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
        LauncherModel.sBgDataModel.clear();
        // its preferences of an earlier test's application
        PrefsHelper.instance = null;
        // past the first-run terms, as after the first start
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_first_run_welcome", false).commit();
        // and past the first start's sorting of the apps into folders
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher.pref.launcher.prefs", 0).edit()
                .putBoolean("already_auto_classify_folder", true).commit();
    }

    public static ActivityController<Launcher> startLauncher() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until the condition holds (the work runs on background threads), at most 8 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tap at x, y of the view, sent to its window as a finger's touch; the click it posts runs. */
    public static void tap(Activity activity, View view, float x, float y) {
        int[] p = new int[2];
        view.getLocationInWindow(p);
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0] + x, p[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0] + x, p[1] + y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the middle of the view. */
    public static void tap(Activity activity, View view) {
        tap(activity, view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Runs the loader and the binds it posts, and the database writes. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(LauncherModel.sWorker.getLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Also waits for the tasks of the shared background executor and what they post back. */
    static void idleWithBackground() throws InterruptedException {
        idle();
        for (int i = 0; i < 100 && (BackgroundExecutor.executor.getActiveCount() > 0
                || !BackgroundExecutor.executor.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        idle();
    }

    /** The icons on the pages (page by page) and then in the dock. */
    static List<BubbleTextView> icons(Launcher launcher, boolean includeHotseat) {
        List<BubbleTextView> icons = new ArrayList<>();
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(includeHotseat)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof BubbleTextView) {
                    icons.add((BubbleTextView) child);
                }
            }
        }
        return icons;
    }

    public static BubbleTextView icon(Launcher launcher, String label) {
        for (BubbleTextView icon : icons(launcher, true)) {
            if (label.contentEquals(icon.getText())) {
                return icon;
            }
        }
        return null;
    }

    /** The bitmap that the home screen's icon of the app shows. */
    public static Bitmap iconBitmap(Launcher launcher, String label) {
        return ((FastBitmapDrawable) icon(launcher, label).getIcon()).getBitmap();
    }

    static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0) {
            // as StartTest: the system's wallpaper behind the window, which Robolectric lacks
            canvas.drawColor(StartTest.WALLPAPER_STAND_IN);
        }
        decor.draw(canvas);
        return bmp;
    }

    /** Draws the activity's window into target/screenshots/<name>.png (with native graphics), as StartTest does. */
    static File screenshot(Activity activity, String name) throws IOException {
        Bitmap bmp = draw(activity);
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
