/*
 * Drives the gesture app chooser through each of its three tabs and checks what lands in the
 * default shared preferences. The package manager is seeded with one launchable activity and one
 * shortcut-creating activity, and the launcher is started once so its model and preference writer
 * exist. A chooser is then opened for each gesture key. Picks from the action and app tabs are
 * written at once, while the shortcut tab first starts the shortcut activity and writes only after
 * its result arrives. Writes go through the handler of PrefsHelper.instance, so each check idles
 * that handler's looper first.
 */
package launcher.d3d.droid13.launcher.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import app.listeners.InsetsPaddingListener;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/** The chooser writes the chosen action, app or shortcut under the gesture's key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GestureChooserJobTest {

    /** The intent that the gesture settings page sends for a gesture. */
    private static AppChooserActivity chooser(String key) {
        // The preference_key extra is the key the assertions later read back, and fling_gesture is
        // fixed at 0 for every call here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class);
        intent.putExtra("fling_gesture", 0);
        intent.putExtra("preference_key", key);
        // setup() runs create, start and resume, so the tab lists exist before click looks them
        // up.
        return Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
    }

    private static void click(AppChooserActivity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        // The adapter's own item id is passed with the position, so the listener sees the same id
        // a tap on that row would give; the clicked view is null.
        view.performItemClick(null, position, view.getAdapter().getItemId(position));
        // Preference writes are posted to the PrefsHelper handler, so its looper is idled before
        // the caller reads them; this relies on PrefsHelper.instance being set again after the
        // test clears it.
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();
    }

    @Test
    public void chosenActionAppAndShortcutAreWrittenUnderTheGestureKey() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        // nonLocalizedLabel gives the activity the label Mail, which becomes the third field of
        // the stored app string.
        ActivityInfo info = pm.addActivityIfNotPresent(mail);
        info.nonLocalizedLabel = "Mail";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes Mail a launchable app, so it can show up on the app tab.
        pm.addIntentFilterForActivity(mail, filter);
        ComponentName newNote = new ComponentName("com.example.notes", "com.example.notes.NewNoteShortcut");
        pm.addActivityIfNotPresent(newNote).nonLocalizedLabel = "New note";
        // An ACTION_CREATE_SHORTCUT filter with the default category is what puts New note on the
        // shortcut tab.
        IntentFilter shortcuts = new IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        shortcuts.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(newNote, shortcuts);
        // Fresh app state, an empty background model and no cached PrefsHelper keep earlier tests'
        // data out of this one.
        LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
        LauncherModel.sBgDataModel.clear();
        PrefsHelper.instance = null;
        Robolectric.buildActivity(Launcher.class).setup();
        // Draining the model worker and then the main looper lets the launcher finish loading
        // before any chooser opens.
        shadowOf(LauncherModel.sWorker.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        AppChooserActivity actions = chooser("pref_gesture_swipe_up");
        // Position 2 on the action tab must store 1 under the gesture key and finish the chooser.
        click(actions, R.id.tab_loshortcuts, 2);
        assertTrue(actions.isFinishing());
        assertEquals("1", prefs.getString("pref_gesture_swipe_up", ""));

        AppChooserActivity apps = chooser("pref_gesture_pinch_in");
        click(apps, R.id.tab_app, 0);
        assertTrue(apps.isFinishing());
        assertEquals("7", prefs.getString("pref_gesture_pinch_in", ""));
        // The app pick writes two keys: the gesture key holds 7, and the key with _string appended
        // holds package, class and label, each followed by a semicolon.
        assertEquals("com.example.mail;com.example.mail.Main;Mail;", prefs.getString("pref_gesture_pinch_in_string", ""));

        AppChooserActivity shortcut = chooser("pref_gesture_two_fingers_up");
        click(shortcut, R.id.tab_shortcuts, 0);
        // Choosing a shortcut writes nothing yet; it launches the shortcut activity, whose intent
        // must target New note.
        Intent create = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(newNote, create.getComponent());
        Intent made = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("com.example.notes.NEW"))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "New note");
        // Delivering RESULT_OK with EXTRA_SHORTCUT_INTENT and EXTRA_SHORTCUT_NAME completes the
        // flow in place of the shortcut activity.
        shadowOf(shortcut).receiveResult(create, Activity.RESULT_OK, made);
        // The write triggered by the result is posted as well, so the helper's looper is idled
        // before the assertions.
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();
        assertTrue(shortcut.isFinishing());
        assertEquals("8", prefs.getString("pref_gesture_two_fingers_up", ""));
        // The shortcut is saved as an intent URI under the _shortcut_intent suffix; parsing it
        // back shows the action kept and the name stored as the shortcut_extra_name extra.
        Intent saved = Intent.parseUri(prefs.getString("pref_gesture_two_fingers_up_shortcut_intent", ""), 0);
        assertEquals("com.example.notes.NEW", saved.getAction());
        assertEquals("New note", saved.getStringExtra("shortcut_extra_name"));
    }
}
