/*
 * Drives the icon layout settings screen through Robolectric, first for the desktop and then for
 * the drawer, and checks the effect on the running launcher after a pause and resume. Each change
 * is flushed through the main looper and then the preferences helper's handler looper before the
 * launcher is resumed. The desktop pass changes icon size, label size, shadow, line count and
 * colour, then reads them back from the first home-screen icon. The drawer pass reuses the same
 * intent and sets the column count on the settings page's list dialog. It then checks the vertical
 * list and afterwards the paged drawer against the icon width measured before any change.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.task.PrefsHelper;
import androidx.preference.PreferenceFragmentCompat;

import launcher.d3d.droid13.launcher.allapps.AllAppsContainerView;
import launcher.d3d.droid13.launcher.setting.IconLayoutActivity;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

/** Icon size, label size, colour, shadow and lines chosen on the icon layout screen show on the home screen; the drawer's icon size, labels and columns in the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconLayoutJobTest {
    /**
     * One test covers every pass, so the drawer checks can compare against iconWidth, which is
     * taken from the untouched layout.
     */
    @Test
    public void desktopIconLayoutShowsOnTheHomeScreen() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        ActivityController<Launcher> home = HomeTestSupport.startLauncher();
        Launcher launcher = home.get();
        BubbleTextView icon = HomeTestSupport.icons(launcher, false).get(0);
        // Width of the drawn icon bounds before any setting changes. Each later size check expects
        // 0.8 times this, truncated to int, within 1 px; for example, 96 px gives 76.
        int iconWidth = icon.getIcon().getBounds().width();

        // the intent of the desktop settings page's icon entry
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconLayoutActivity.class)
                .putExtra("AppearanceType", "desktop");
        // setup() creates, starts and resumes the screen, so its seek bars and check boxes are
        // inflated before they are changed.
        IconLayoutActivity layout = Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();
        ((SeekBar) layout.findViewById(R.id.icon_size_seekbar)).setProgress(0);
        ((SeekBar) layout.findViewById(R.id.texttype_text_size_seekbar)).setProgress(4);
        ((CompoundButton) layout.findViewById(R.id.texttype_text_shadow_checkbox)).setChecked(false);
        ((CompoundButton) layout.findViewById(R.id.texttype_text_double_line_checkbox)).setChecked(true);
        // The colour panel opens an AlertDialog picker, which getLatestDialog returns because it
        // is the most recently shown dialog.
        layout.findViewById(R.id.texttype_icons_color_panel).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The hex field is taken as child 1 of the dialog's custom view, so the test depends on
        // that position in the picker's layout.
        EditText hex = (EditText) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1);
        hex.setText("#FF112233");
        // The done action is sent on the field before the positive button is pressed, the same
        // order a user would follow to confirm a typed value.
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // UI work posted by the picker runs first; the preferences looper is idled next so the
        // saved values are written before the launcher reads them.
        ShadowLooper.idleMainLooper();
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();

        // The same icon view taken at the start is checked below, so the resume is expected to
        // update that view rather than replace it.
        home.pause().resume();
        HomeTestSupport.idle();
        // Progress 0 on the size bar is expected to give 80% of the starting width.
        assertEquals((int) (iconWidth * 0.8f), icon.getIcon().getBounds().width(), 1);
        // Progress 4 on the label bar is expected to scale the device profile's base label size by
        // 1.2, within half a pixel.
        assertEquals(launcher.getDeviceProfile().iconTextSizePx * 1.2f, icon.getTextSize(), 0.5f);
        assertEquals(0f, icon.getShadowRadius(), 0f);
        // The double line box raises the label's line limit to 2.
        assertEquals(2, icon.getMaxLines());
        // The label colour equals the hex value typed into the picker.
        assertEquals(0xFF112233, icon.getCurrentTextColor());

        // the drawer's own: icon size and label switch here, columns on the drawer page
        intent.putExtra("AppearanceType", "drawer");
        // Only the extra changes, so this second screen edits the drawer's settings rather than
        // the desktop's.
        layout = Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();
        ((SeekBar) layout.findViewById(R.id.icon_size_seekbar)).setProgress(0);
        ((CompoundButton) layout.findViewById(R.id.texttype_visible_checkbox)).setChecked(false);
        // The fragment_title extra opens the settings activity on its drawer page, where the
        // column count lives.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(launcher, SettingsActivity.class).putExtra("fragment_title", "Draw")).setup().get();
        // Idling lets the fragment transaction finish, so content_frame holds the drawer page.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat drawerPage = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        drawerPage.findPreference("ui_vertical_drawer_column").performClick();
        ShadowLooper.idleMainLooper();
        // "5"
        ListView columns = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position and id 2 select the third entry of the list dialog, which the assertion below
        // expects to mean five columns.
        columns.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        // The column choice is flushed through the preferences looper before the launcher resumes.
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();

        home.pause().resume();
        HomeTestSupport.idle();
        AllAppsContainerView appsView = launcher.getAppsView();
        assertEquals(5, appsView.mApps.getNumAppsPerRow());
        // The first child of app_list is expected to be an app icon rather than a header.
        BubbleTextView drawerIcon = (BubbleTextView) ((ViewGroup) appsView.findViewById(R.id.app_list)).getChildAt(0);
        assertEquals((int) (iconWidth * 0.8f), drawerIcon.getIcon().getBounds().width(), 1);
        // With labels switched off, the label is drawn in transparent text rather than being
        // hidden as a view.
        assertEquals(Color.TRANSPARENT, drawerIcon.getCurrentTextColor());

        // and the paged drawer
        drawerPage.findPreference("ui_drawer_style").performClick();
        ShadowLooper.idleMainLooper();
        // "Horizontal"
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // After the style pick, the launcher is paused and resumed so it rebuilds the drawer in
        // the paged style.
        ShadowLooper.idleMainLooper();
        home.pause().resume();
        HomeTestSupport.idle();
        // the pages are filled when they are first measured
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pane's first child is the first page, and child 1 of that page holds the icons; its
        // first icon gets the same size and label checks as the vertical list.
        ViewGroup page = (ViewGroup) ((ViewGroup) appsView.findViewById(R.id.apps_customize_pane_content)).getChildAt(0);
        drawerIcon = (BubbleTextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        assertEquals((int) (iconWidth * 0.8f), drawerIcon.getIcon().getBounds().width(), 1);
        assertEquals(Color.TRANSPARENT, drawerIcon.getCurrentTextColor());
    }
}
